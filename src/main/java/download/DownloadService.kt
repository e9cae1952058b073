package download

/** The foreground service that the splash starts: the app's ongoing notification with open and stop. */
typealias DownloadService = app.service.ForegroundService

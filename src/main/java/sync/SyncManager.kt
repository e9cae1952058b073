package sync

import app.response.Clock

/** Brings the server clock up to date at start. */
object SyncManager {
    fun start() {
        Clock.refreshIfStale(true)
    }
}

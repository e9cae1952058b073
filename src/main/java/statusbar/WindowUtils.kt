package statusbar

typealias WindowUtils = app.window.WindowUtils

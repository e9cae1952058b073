package app.checkin

/* The check-in store and its helpers under the names that the screen and its dialogs use. */
typealias SignRepairManager = CheckInUtils
typealias TimeUtils = CheckInUtils

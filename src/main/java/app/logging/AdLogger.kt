/*
 * Two aliases and two holder objects, all reaching the same logging.AdLogger.
 */
package app.logging

typealias AdLogger = logging.AdLogger

typealias AdLogging = logging.AdLogger

object Loggers {
    val AdLogger: logging.AdLogger = logging.AdLogger
}

object Logging {
    val AdLogger: logging.AdLogger = logging.AdLogger
}

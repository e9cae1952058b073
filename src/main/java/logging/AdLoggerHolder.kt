/*
 * Several holder objects each expose the one AdLogger object as a property, so any of them reaches
 * the same logger.
 */
package logging

object AdLoggerHolder {
    val AdLogger: logging.AdLogger = logging.AdLogger
}

object LoggerHolder {
    val AdLogger: logging.AdLogger = logging.AdLogger
}

object Loggers {
    val AdLogger: logging.AdLogger = logging.AdLogger
}

object AdLogs {
    val AdLogger: logging.AdLogger = logging.AdLogger
}

object Logs {
    val AdLogger: logging.AdLogger = logging.AdLogger
    val logger: logging.AdLogger = logging.AdLogger
}

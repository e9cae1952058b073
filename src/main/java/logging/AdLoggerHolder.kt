package logging

object AdLoggerHolder {
    val AdLogger: logging.AdLogger = logging.AdLogger
}

object LoggerHolder {
    val AdLogger: logging.AdLogger = logging.AdLogger
}

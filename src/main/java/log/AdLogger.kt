package log

typealias AdLogger = logging.AdLogger

/** The debug log by tag. */
object Logger {
    fun debug(tag: String): logging.AdLogger.TaggedLogger = logging.AdLogger.getLogger(tag)
}

package logging

/** The Java spelling of [AdLogger] (Java callers can't see a type alias). */
object Logger {
    @JvmStatic
    fun getLogger(tag: String): AdLogger.TaggedLogger = AdLogger.getLogger(tag)

    @JvmStatic
    fun log(message: String?) = AdLogger.log(message)

    @JvmStatic
    fun debug(message: String?) = AdLogger.debug(message)
}

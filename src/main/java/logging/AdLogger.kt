/*
 * Sends each message to every tree in the planted list; the list stays empty until plant is
 * called, so nothing is written before that. Every tagged and untagged call goes through dispatch
 * with a fixed priority, and the methods differ only in name and level. The base LogTree writes to
 * Logcat with the caller's priority, adds the stack trace when there is a throwable, and uses
 * AdLogger as the tag when none is given.
 */
package logging

import android.util.Log

/**
 * The app's logger: messages go to every planted [LogTree] (none until LogConfig installs one).
 * [getLogger] and its other spellings give a logger bound to a tag.
 */
object AdLogger {

    private const val DEFAULT_TAG = "AdLogger"

    private val trees = mutableListOf<LogTree>()

    /**
     * Open, so a tree can override log; the default prints through Log.println.
     */
    open class LogTree {
        open fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
            // With a throwable, the stack trace follows the message on a new line.
            val text = if (t == null) message else message + '\n' + Log.getStackTraceString(t)
            Log.println(priority, tag ?: DEFAULT_TAG, text)
        }
    }

    /**
     * Holds only the tag; every getter below returns a new one, and all of them write to the same
     * planted trees.
     */
    class TaggedLogger(private val tag: String) {
        fun log(message: String?) = dispatch(Log.DEBUG, tag, message, null)
        fun d(message: String?) = dispatch(Log.DEBUG, tag, message, null)
        fun debug(message: String?) = dispatch(Log.DEBUG, tag, message, null)
        fun track(message: String?) = dispatch(Log.DEBUG, tag, message, null)
        fun write(message: String?) = dispatch(Log.DEBUG, tag, message, null)
        fun print(message: String?) = dispatch(Log.DEBUG, tag, message, null)
        fun i(message: String?) = dispatch(Log.INFO, tag, message, null)
        fun info(message: String?) = dispatch(Log.INFO, tag, message, null)
        fun w(message: String?) = dispatch(Log.WARN, tag, message, null)
        fun warn(message: String?) = dispatch(Log.WARN, tag, message, null)
        fun e(message: String?) = dispatch(Log.ERROR, tag, message, null)
        fun error(message: String?) = dispatch(Log.ERROR, tag, message, null)
        /**
         * Logs the throwable's message, which becomes empty text when it is null; the tree appends
         * the stack trace.
         */
        fun logError(t: Throwable) = dispatch(Log.ERROR, tag, t.message, t)
        fun report(t: Throwable) = dispatch(Log.ERROR, tag, t.message, t)
    }

    @JvmStatic
    fun plant(tree: LogTree) {
        // Uses the same lock as dispatch; planting one tree twice makes it write each message
        // twice.
        synchronized(trees) { trees.add(tree) }
    }

    private fun dispatch(priority: Int, tag: String?, message: String?, t: Throwable?) {
        // Copies the list under the lock, so a tree can be planted while other threads are
        // logging.
        val planted = synchronized(trees) { trees.toList() }
        // A null message becomes empty text, and the trees receive it in the order they were
        // planted.
        planted.forEach { it.log(priority, tag, message.orEmpty(), t) }
    }

    @JvmStatic
    fun getLogger(tag: String): TaggedLogger = TaggedLogger(tag)

    @JvmStatic
    fun tag(tag: String): TaggedLogger = TaggedLogger(tag)

    @JvmStatic
    fun forTag(tag: String): TaggedLogger = TaggedLogger(tag)

    @JvmStatic
    fun withTag(tag: String): TaggedLogger = TaggedLogger(tag)

    @JvmStatic
    fun getWriter(tag: String): TaggedLogger = TaggedLogger(tag)

    @JvmStatic
    fun track(tag: String): TaggedLogger = TaggedLogger(tag)

    @JvmStatic
    fun begin(tag: String): TaggedLogger = TaggedLogger(tag)

    @JvmStatic
    fun event(tag: String): TaggedLogger = TaggedLogger(tag)

    /**
     * Untagged calls pass a null tag, which the base LogTree turns into AdLogger.
     */
    @JvmStatic
    fun log(message: String?) = dispatch(Log.DEBUG, null, message, null)

    @JvmStatic
    fun d(message: String?) = dispatch(Log.DEBUG, null, message, null)

    @JvmStatic
    fun debug(message: String?) = dispatch(Log.DEBUG, null, message, null)

    @JvmStatic
    fun i(message: String?) = dispatch(Log.INFO, null, message, null)

    @JvmStatic
    fun warn(message: String?) = dispatch(Log.WARN, null, message, null)

    @JvmStatic
    fun e(message: String?) = dispatch(Log.ERROR, null, message, null)

    @JvmStatic
    fun error(message: String?) = dispatch(Log.ERROR, null, message, null)

    @JvmStatic
    fun logError(t: Throwable) = dispatch(Log.ERROR, null, t.message, t)

    /**
     * Unlike logError(t), this takes its tag and message from the caller.
     */
    @JvmStatic
    fun logError(tag: String, message: String?, t: Throwable?) = dispatch(Log.ERROR, tag, message, t)
}

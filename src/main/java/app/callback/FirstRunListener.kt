/*
 * Declares a callback that reports whether this is the first run.
 */
package app.callback

fun interface FirstRunListener {
    fun onFirstRun(isFirst: Boolean)
}

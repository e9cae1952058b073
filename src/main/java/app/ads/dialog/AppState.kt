/*
 * Holds one process-wide flag, false until some code sets it.
 */
package app.ads.dialog

object AppState {
    var started = false
}

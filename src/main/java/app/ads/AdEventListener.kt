/*
 * Declares a callback that receives each ad event as a plain string.
 */
package app.ads

interface AdEventListener {
    fun onEvent(event: String)
}

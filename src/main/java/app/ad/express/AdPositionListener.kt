/*
 * Notified with a position number and its feed when the position changes.
 */
package app.ad.express

interface AdPositionListener {
    fun onPositionChanged(adPosition: Int, expressFeed: AdFeed<*>)
}

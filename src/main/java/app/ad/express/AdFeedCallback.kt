/*
 * Notified when a feed is clicked, dismissed or shown; the feed may be null.
 */
package app.ad.express

interface AdFeedCallback {

    fun onFeedClicked(expressFeed: AdFeed<*>?)

    fun onFeedDismissed(expressFeed: AdFeed<*>?)

    fun onFeedShown(expressFeed: AdFeed<*>?)

}

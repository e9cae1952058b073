package app.ad.express

interface AdFeedCallback {

    fun onFeedLoaded(expressFeed: AdFeed<*>?)

    fun onFeedDismissed(expressFeed: AdFeed<*>?)

    fun onFeedShown(expressFeed: AdFeed<*>?)

}

/*
 * Gives the feed callbacks and the generic AdListener extra names for express ad code.
 */
package app.ad.express

typealias AdRenderCallback = AdPositionListener
typealias AdFeedListener = AdFeedCallback
typealias AdEventListener = AdFeedCallback
typealias FeedLoadCallback<T> = AdListener<T>

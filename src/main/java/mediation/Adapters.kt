package mediation

/** GroMore's interstitial and videos are its full-screen video; its draw feed is the feed adapter. */
typealias InterstitialAdapter = FullScreenVideoAdapter
typealias VideoAdapter = FullScreenVideoAdapter
typealias FeedAdImpl = adapter.TtFeedAdapter

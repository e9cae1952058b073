package sdk

/** The host side of the ad reports. */
typealias AdListener = ads.sdk.TrackListener

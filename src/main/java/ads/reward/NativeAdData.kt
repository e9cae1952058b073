/*
 * Names TopOn's NativeAd type NativeAdData for the reward package.
 */
package ads.reward

typealias NativeAdData = com.anythink.nativead.api.NativeAd

/*
 * Gives ads.SplashAwareAd the name AdSource in the adcore package.
 */
package adcore

typealias AdSource = ads.SplashAwareAd

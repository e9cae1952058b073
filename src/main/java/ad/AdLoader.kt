/*
 * Gives core.NativeAdContract the name AdLoader in the ad package.
 */
package ad

typealias AdLoader = core.NativeAdContract

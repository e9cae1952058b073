/*
 * Lets adtype call the native ad contract NativeAdFlyweight.
 */
package adtype

typealias NativeAdFlyweight = core.NativeAdContract

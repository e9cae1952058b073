/*
 * Names the ad adapter and the ad event listener for show code.
 */
package adshow

typealias AdFlyweight = adbase.AdAdapter
typealias AdShowListener = adbase.AdEventListener

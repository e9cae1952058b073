/*
 * In app.adunit, AdFlyweight names the ad adapter type adbase.AdAdapter.
 */
package app.adunit

typealias AdFlyweight = adbase.AdAdapter

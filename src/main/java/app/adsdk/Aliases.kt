/*
 * Names the ad adapter, API error and event listener for app.adsdk.
 */
package app.adsdk

typealias AdBase = adbase.AdAdapter
typealias AdError = api.errors.ApiError
typealias AdEventListener = adbase.AdEventListener
typealias AdShowCallback = adbase.AdEventListener

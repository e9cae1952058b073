/*
 * Names api.errors.ApiError AdError and makes adbase.AdEventListener available here under its own
 * name.
 */
package adcore

typealias AdError = api.errors.ApiError
typealias AdEventListener = adbase.AdEventListener

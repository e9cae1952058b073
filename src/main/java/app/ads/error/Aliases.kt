/*
 * In app.ads.error, AdError names the API's ApiError type.
 */
package app.ads.error

typealias AdError = api.errors.ApiError

/*
 * Lets adresult code refer to api.errors.ApiError as AdError.
 */
package adresult

typealias AdError = api.errors.ApiError

/*
 * Lets adnetwork code call api.errors.ApiError by the name AdError.
 */
package adnetwork

typealias AdError = api.errors.ApiError

/*
 * Gives api.errors.ApiError the name AdError in the ad.error package.
 */
package ad.error

typealias AdError = api.errors.ApiError

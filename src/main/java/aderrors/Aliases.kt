/*
 * Gives api.errors.ApiError the name AdError in the aderrors package.
 */
package aderrors

typealias AdError = api.errors.ApiError

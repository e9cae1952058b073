/*
 * Gives api.errors.ApiError two names here, AdError and AdErrorEntity.
 */
package aderror

typealias AdError = api.errors.ApiError
typealias AdErrorEntity = api.errors.ApiError

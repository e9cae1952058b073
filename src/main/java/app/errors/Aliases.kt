/*
 * Exposes the API error type as ApiErrorInfo in this package.
 */
package app.errors

typealias ApiErrorInfo = api.errors.ApiError

package errors

/** The ad layer's errors are the api.errors types. */
typealias AdError = api.errors.ApiError
typealias ApiError = api.errors.ApiError
typealias ApiError7002 = api.errors.ApiError7002

/** The platform SDK did not start. */
class SdkNotReadyError : api.errors.ApiError(-7004, "")

/** The platform did not answer in time. */
class LoadTimeoutError : api.errors.ApiError(408, "")

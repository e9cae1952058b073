package api.errors

typealias AdError = ApiError

/** An empty fill is the platform's "no ad". */
typealias NoAdError = ApiError9003

/** An exposure that failed is a render failure. */
typealias ExposureFailedError = ApiError7005

package adbase

import api.errors.ApiError

/** The outcome of one ad's load. */
interface LoadCallback {
    fun onSuccess()
    fun onError(adError: ApiError)
}

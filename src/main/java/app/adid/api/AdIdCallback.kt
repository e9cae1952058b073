/*
 * Receives the result of an ad id request: the id, or an AdIdException.
 */
package app.adid.api

interface AdIdCallback {
    fun onSuccess(adId: String)
    fun onError(error: AdIdException)
}

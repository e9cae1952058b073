package app.adid.api

/**
 * Vendor-neutral contract: query availability, then fetch the ID through an optional callback.
 */
interface AdIdProvider {
    fun isAvailable() : Boolean
    fun fetchAdId(getter : AdIdCallback?)
}

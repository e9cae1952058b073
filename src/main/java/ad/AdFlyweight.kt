package ad

import D4eDeee648e.AdEventListener

typealias AdFlyweight = D4eDeee648e.AdAdapter

/** An ad show listener that names the ad's report onLoaded. */
interface AdShowListener : AdEventListener {
    fun onLoaded(uuid: String, slotId: Int, platformId: Int, adId: String, price: Long, adActivityTime: Long, requestId: String)

    override fun reportAdEvent(uuid: String, slotId: Int, platformId: Int, adId: String, price: Long, adActivityTime: Long, requestId: String) =
        onLoaded(uuid, slotId, platformId, adId, price, adActivityTime, requestId)
}

/*
 * Base class that gives four AdEventListener callbacks empty bodies, so subclasses override only
 * the events they need.
 */
package adbase

import errors.AdError

open class AdEventAdapter : AdEventListener {
    override fun onShow() {}

    override fun onClosed() {}

    override fun onFail(adError: AdError) {}

    override fun reportAdEvent(
        uuid: String,
        slotId: Int,
        platformId: Int,
        adId: String,
        price: Long,
        adActivityTime: Long,
        requestId: String
    ) {
    }
}

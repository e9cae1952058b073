package D4eDeee648e

import errors.AdError

interface AdEventListener {
    fun onShow()
    fun onClick() {}
    fun onClose() {}
    fun onClosed() {}
    fun onDismiss() {}
    fun onFail(adError: AdError)
    fun reportAdEvent(uuid: String, slotId: Int, platformId: Int, adId: String, price: Long, adActivityTime: Long, requestId: String)
}

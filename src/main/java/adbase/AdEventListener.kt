package adbase

import errors.AdError

/**
 * What a shown ad tells its caller. Implementers write each event under one of several names (onClose, onClosed,
 * onDismiss, onAdClose, adClose ...): the ad calls every name of the event, and each is empty unless overridden.
 */
interface AdEventListener {
    fun onShow() {}
    fun onAdShow() {}
    fun onAdShowed() {}
    fun adShow() {}
    fun onImpression() {}
    fun onAdReady() {}
    fun onLoaded() {}
    fun onClick() {}
    fun onClicked() {}
    fun onAdClicked() {}
    fun onClose() {}
    fun onClosed() {}
    fun onDismiss() {}
    fun onAdClose() {}
    fun adClose() {}
    fun onReward() {}
    fun onFail(adError: AdError) {}
    fun onAdError(adError: AdError) {}
    fun onAdFailed(error: AdError) {}
    fun reportAdEvent(uuid: String, slotId: Int, platformId: Int, adId: String, price: Long, adActivityTime: Long, requestId: String) {}
    fun onAdImpression(uuid: String, slotId: Int, platformId: Int, adId: String, price: Long, adActivityTime: Long, requestId: String) {}
}

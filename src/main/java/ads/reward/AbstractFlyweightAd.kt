/*
 * Turns TopOn ATAdInfo callbacks into the base ad's reports. Each onX entry forwards to a notifyX
 * or report method. Those methods compute the price from the eCPM and pass it as a string to
 * onLoadedWithPrice, onReadyWithPrice or onShownWithPrice. A close goes to onDismissed, and errors
 * go to reportLoadError or reportRenderError.
 */
package ads.reward

import adbase.AdInfo
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.ATAdSourceStatusListener

typealias ChatRpClickListener = AbstractFlyweightAd

/**
 * TopOn's ads: the price is the filled source's eCPM (in cents, as the other platforms report it), and the load,
 * exposure and click report it with the request id.
 */
abstract class AbstractFlyweightAd(adInfo: AdInfo) : adbase.AbstractFlyweightAd(adInfo) {

    val adSourceStatusListener = object : ATAdSourceStatusListener {}

    val status: Int get() = state

    /**
     * Scales by 100, so an ecpm of 1.25 gives 125.0; a null info gives 0.0.
     */
    fun priceOf(atAdInfo: ATAdInfo?): Double = (atAdInfo?.ecpm ?: 0.0) * 100

    fun ecpmOf(atAdInfo: ATAdInfo?): Double = priceOf(atAdInfo)

    open fun getEcpm(): Int = super.price

    /**
     * price reads getEcpm, which by default returns the base class's price. Because super.price
     * names the base getter, price → getEcpm → super.price does not loop. A subclass may override
     * getEcpm.
     */
    override val price: Int get() = getEcpm()

    /**
     * The price goes on as Double.toString, for example "125.0".
     */
    fun notifyLoaded(atAdInfo: ATAdInfo?, gatherEntry: Map<*, *>?, gatherId: String?) =
        onLoadedWithPrice(priceOf(atAdInfo).toString(), gatherEntry, gatherId)

    fun onAdLoaded(atAdInfo: ATAdInfo?, gatherEntry: Map<*, *>?, gatherId: String?) = notifyLoaded(atAdInfo, gatherEntry, gatherId)

    /**
     * A show is reported through onReadyWithPrice.
     */
    fun notifyShow(atAdInfo: ATAdInfo?, requestId: String?) = onReadyWithPrice(priceOf(atAdInfo).toString(), requestId)

    fun onAdShown(atAdInfo: ATAdInfo?, requestId: String?) = notifyShow(atAdInfo, requestId)

    /**
     * A click is reported through onShownWithPrice.
     */
    fun notifyClicked(atAdInfo: ATAdInfo?, requestId: String?) = onShownWithPrice(priceOf(atAdInfo).toString(), requestId)

    fun onAdClick(atAdInfo: ATAdInfo?, requestId: String?) = notifyClicked(atAdInfo, requestId)

    fun onAdClosed() = onDismissed()

    fun onAdLoadFailed(errorCode: Int?, errorMessage: String?) = reportLoadError(errorCode, errorMessage)

    /**
     * Play errors and video errors both end in reportRenderError.
     */
    fun reportPlayError(errorCode: Int?, errorMessage: String?) = reportRenderError(errorCode, errorMessage)

    fun onAdVideoError(errorCode: Int?, errorMessage: String?) = reportRenderError(errorCode, errorMessage)

    fun Any.collectFields() = declaredFieldsOf(this)
}

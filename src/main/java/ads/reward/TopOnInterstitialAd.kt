/*
 * Wraps a TopOn interstitial as an AdController. The ATInterstitial is built with the object and
 * registers this class as its listener, and load starts the request. The SDK callbacks are then
 * forwarded to the inherited onAdLoaded, onAdShown, onAdClick, onAdClosed and error handlers. The
 * show callback records the shown ad's info so close can later resolve the underlying network ad
 * through GatherEntry and dismiss it.
 */
package ads.reward

import ads.baidu.adapter.AdEventLogger
import ads.core.AdController
import adbase.AdEventListener
import adbase.AdInfo
import ads.log.AdLogger
import ads.sdk.AppEnv
import ZenmeTix.StringUtils
import android.app.Activity
import android.app.Dialog
import android.view.ViewGroup
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError
import com.anythink.interstitial.api.ATInterstitial
import com.anythink.interstitial.api.ATInterstitialListener
import com.b.w.core.detail.GatherEntry
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD

class TopOnInterstitialAd(adInfo: AdInfo) : ChatRpClickListener(adInfo), AdController,
    ATInterstitialListener {
    /**
     * Created eagerly at construction, using the current Activity when one is set and otherwise
     * the application context.
     */
    var interstitialAd: ATInterstitial? = run {
        val ad = AppEnv.shared.currentActivity
            ?: AppEnv.shared.context
        ATInterstitial(ad, adInfo.placementId).apply {
            setAdListener(this@TopOnInterstitialAd)
        }
    }

    override fun load() {
        super.load()
        // Attached before load so the source-status listener is in place when the request starts.
        interstitialAd?.setAdSourceStatusListener(adSourceStatusListener)
        interstitialAd?.load()
    }

    override fun getEcpm(): Int {
        // If the ad is gone or has no top ad, ecpmOf receives null.
        val atTopAdInfo = interstitialAd?.checkAdStatus()?.atTopAdInfo
        return ecpmOf(atTopAdInfo).toInt()
    }

    /**
     * Set only by onInterstitialAdShow, and read by close.
     */
    var lastShownAdInfo: ATAdInfo? = null
    override fun showAd(activity: Activity, container: ViewGroup, listener: AdEventListener?) {
        AdEventLogger.log("", "", activity, "", "", container)
        // The listener parameter is unused; show events arrive through the ATInterstitialListener
        // callbacks below.
        interstitialAd?.show(activity)
    }

    override fun close() {
        // Closing happens only in status 4 and only after a show callback has stored an ATAdInfo;
        // otherwise close returns without doing anything.
        if (status == 4) {
            val lastShownAdInfo = lastShownAdInfo ?: return
            // The result's first value selects how to close, and its second is the ad object; a
            // null result means there is nothing to close.
            when (val realAdFromTopon = GatherEntry.getRealAdFromTopon(lastShownAdInfo)) {
                null -> {}
                else -> {
                    // 8 wraps a UnifiedInterstitialAD, 28 keeps its Dialog in one of its fields
                    when (realAdFromTopon.first) {
                        8 -> {
                            (realAdFromTopon.second as? UnifiedInterstitialAD)?.close()
                        }

                        28 -> {
                            val scailAd = realAdFromTopon.second ?: return
                            // Each field is forced accessible, and the first one whose value is a
                            // Dialog wins; a field that throws is logged and skipped.
                            val dialog = scailAd.collectFields()
                                .firstNotNullOfOrNull {
                                    it.isAccessible = true
                                    try {
                                        it.get(scailAd) as? Dialog
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                        null
                                    }
                                }
                            dialog?.dismiss()
                        }

                        else -> {
                            // Any other code finishes the reporter's current Activity instead of
                            // closing an ad object.
                            reporter.currentActivity?.finish()
                        }
                    }
                }
            }


        }
    }

    override fun onActivityDestroy() {
        super.onActivityDestroy()
        // After this, load and show do nothing, and getEcpm passes null to ecpmOf.
        interstitialAd = null
    }

    override fun onInterstitialAdLoaded() {
        onAdLoaded(
            interstitialAd?.checkAdStatus()?.atTopAdInfo, GatherEntry.gather(interstitialAd),
            GatherEntry.getRequestId(interstitialAd)
        )
    }

    override fun onInterstitialAdLoadFail(error: AdError) {
        // Error codes arrive as strings, and a code that isn't numeric is reported as 0.
        onAdLoadFailed(error.code.toIntOrNull() ?: 0, error.desc)
    }

    override fun onInterstitialAdClicked(info: ATAdInfo) {
        onAdClick(info, GatherEntry.getRequestId(interstitialAd))
    }

    override fun onInterstitialAdShow(info: ATAdInfo) {
        // Stored before onAdShown runs so a later close can find the ad that was shown.
        lastShownAdInfo = info
        AdLogger.getLogger(StringUtils.process("", "")).log(info.toString())
        onAdShown(info, GatherEntry.getRequestId(interstitialAd))
    }

    override fun onInterstitialAdClose(info: ATAdInfo) {
        onAdClosed()
    }

    /**
     * Video start and end need no handling; only video errors are forwarded.
     */
    override fun onInterstitialAdVideoStart(info: ATAdInfo) {

    }

    override fun onInterstitialAdVideoEnd(info: ATAdInfo) {

    }

    override fun onInterstitialAdVideoError(error: AdError) {
        onAdVideoError(error.code.toIntOrNull() ?: 0, error.desc)
    }

}

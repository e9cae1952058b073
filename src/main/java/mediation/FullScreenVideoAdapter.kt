/*
 * Adapts a mediated full-screen video ad from the TTAdNative SDK to the app's AdLifecycle. loadAd
 * passes this adapter as the load listener, and the ad is kept only once onFullScreenVideoCached
 * arrives, which logs per-network load info and reports success. showAd registers this adapter as
 * the interaction listener, so shows, clicks and closes come back here and are reported with the
 * winning network, slot id and scaled eCPM. destroy releases the mediation manager and clears the
 * ad, after which showAd does nothing.
 */
package mediation

import ads.sdk.toDoubleOrZero

import adbase.AbstractFlyweightAd
import adbase.AdEventListener
import adbase.AdInfo
import adbase.AdLifecycle

import logging.AdLogger

import strings.Strings

import ads.baidu.adapter.AdEventLogger

import android.app.Activity
import android.view.ViewGroup

import com.b.w.core.detail.GatherEntry
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot

import java.text.DecimalFormat

class FullScreenVideoAdapter(adInfo: AdInfo) : MediationLoadAdapter(adInfo),
    AdLifecycle,
    TTAdNative.FullScreenVideoAdListener,
    TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {

    /**
     * Null before caching and after destroy; showAd and the show and click callbacks then do
     * nothing.
     */
    @JvmField
    var fullScreenVideoAd: TTFullScreenVideoAd? = null

    override fun showAd(activity: Activity, parentView: ViewGroup,
                        flyweightShowCallback: AdEventListener?) {
        AdEventLogger.log("", "", activity,
            "", "", parentView)
        // The listener is set before showing so that onAdShow, onAdVideoBarClick and onAdClose
        // reach this adapter; flyweightShowCallback is not used here.
        fullScreenVideoAd?.run {
            setFullScreenVideoAdInteractionListener(this@FullScreenVideoAdapter)
            showFullScreenVideoAd(activity)
        }
    }

    override fun getAdSlot() = AdSlot.Builder()
        .setCodeId(adInfo.codeId)
        .setOrientation(1)
        .setMediationAdSlot(
            MediationAdSlot.Builder()
                .setMuted(false) //βιδεο μούτε το ήχο
                .setVolume(0.7f ) //αν ήχος είναι ανοιχτος πόσο δυνατός
                .setExtraObject(Strings.decode("", ""), true)
                .setBidNotify(true)
                .build()
        ).build()

    override fun loadAd() {
        // A new slot is built on every load, and this adapter receives both the error and the
        // cached callbacks.
        adNative.loadFullScreenVideoAd(getAdSlot(), this)
    }

    override fun destroy() {
        super.destroy()
        // The manager is destroyed before the reference is cleared, since it is reachable only
        // through the ad.
        fullScreenVideoAd?.mediationManager?.destroy()
        fullScreenVideoAd = null
    }

    override fun onAdClose() {
        onDismissed()
    }

    /**
     * Nothing is stored here; success is reported only after caching.
     */
    override fun onFullScreenVideoAdLoad(ttFullScreenVideoAd: TTFullScreenVideoAd) {}

    @Deprecated("Deprecated in Java")
    override fun onFullScreenVideoCached() {
    }

    override fun onFullScreenVideoCached(ttFullScreenVideoAd: TTFullScreenVideoAd) {
        fullScreenVideoAd = ttFullScreenVideoAd
        AdLogger.log("${Strings.decode("", "")}${fullScreenVideoAd?.mediationManager?.adLoadInfo?.size}")
        fullScreenVideoAd?.mediationManager?.adLoadInfo?.forEach {
            AdLogger.log("${Strings.decode("", "")}${it.mediationRit}${Strings.decode("", "")}${it.adnName}${Strings.decode("", "")}${it.adType}${Strings.decode("", "")}${it.errCode}${Strings.decode("", "")}${it.errMsg}")
        }

        // Uses the callback argument directly rather than re-reading the field.
        onAdLoadedSuccess(GatherEntry.gatherTTValue(ttFullScreenVideoAd), GatherEntry.gather(ttFullScreenVideoAd), null, ttFullScreenVideoAd.mediationManager)
    }

    override fun onAdShow() {
        fullScreenVideoAd?.run {
            val adnName = mediationManager?.showEcpm?.sdkName.mapSdkNameToType()
            val placementName = mediationManager?.showEcpm?.slotId
            val nf = DecimalFormat(Strings.decode("", ""))
            // The eCPM is scaled by 100 before formatting, so 12.5 becomes 1250.0, and a missing
            // eCPM gives 0.0.
            val ecpm = ((mediationManager?.showEcpm?.ecpm?.toDoubleOrZero() ?: 0.0) * 100)
            AbstractFlyweightAd.reportAdShow(
                this@FullScreenVideoAdapter, adnName, placementName, nf.format(ecpm)
            )
        }
        // Outside the run block, so it is still called, with null, when no ad is held.
        fullScreenVideoAd?.mediationManager?.showEcpm.reportShowEcpm()
    }

    override fun onAdVideoBarClick() {
        fullScreenVideoAd?.run {
            val adnName = mediationManager?.showEcpm?.sdkName.mapSdkNameToType()
            val placementName = mediationManager?.showEcpm?.slotId
            val nf = DecimalFormat(Strings.decode("", ""))
            val ecpm = ((mediationManager?.showEcpm?.ecpm?.toDoubleOrZero() ?: 0.0) * 100)
            // Reports the same network, slot and scaled eCPM values as onAdShow.
            AbstractFlyweightAd.reportAdClick(
                this@FullScreenVideoAdapter, adnName, placementName, nf.format(ecpm)
            )
        }
    }

    override fun onSkippedVideo() {
    }

    override fun onVideoComplete() {
    }

    //失败回调
    override fun onError(code: Int, message: String) {
        // Logs load info from the currently held ad, which is null until a load has been cached,
        // so usually only the null count is logged.
        AdLogger.log("${Strings.decode("", "")}${fullScreenVideoAd?.mediationManager?.adLoadInfo?.size}")
        fullScreenVideoAd?.mediationManager?.adLoadInfo?.forEach {
            AdLogger.log("${Strings.decode("", "")}${it.mediationRit}${Strings.decode("", "")}${it.adnName}${Strings.decode("", "")}${it.adType}${Strings.decode("", "")}${it.errCode}${Strings.decode("", "")}${it.errMsg}")
        }
        onAdLoadedError(code, message)
    }
}

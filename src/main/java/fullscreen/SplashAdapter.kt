/*
 * Wraps the SDK's SplashAD as a fullscreen flyweight ad, built from the app context, the position
 * id and a duration taken from the parsed ad config. load() only fetches, and showAd() places the
 * ad into the given parent view. Exposure is reported on present and clicks while the ad is held.
 * Dismissal follows a close or a countdown reaching zero. A load failure is reported as fatal when
 * the base state equals 3.
 */
package fullscreen

import textcodec.Strings
import ads.baidu.adapter.AdEventLogger
import ads.sdk.AppEnv
import api.model.AdConfig
import adbase.AdEventListener
import adbase.AdInfo
import adcore.AdSource

import android.app.Activity
import android.view.ViewGroup

import com.b.w.core.detail.GatherEntry
import com.qq.e.ads.splash.SplashAD
import com.qq.e.ads.splash.SplashADListener
import com.qq.e.comm.util.AdError

/**
 * 优量汇（GDT）开屏广告适配器：构造时创建并持有开屏广告
 */
internal class SplashAdapter(adInfo: AdInfo) : FullscreenAdapter(adInfo), AdSource, SplashADListener {

    /**
     * Parsed from the JSON carried by adInfo; it may be null, which the init block allows for.
     */
    val adConfig = AdConfig.fromJson(adInfo.adConfigJson)
    private var splashAd: SplashAD? = null

    /**
     * A config with duration 3000 passes 3000; a null config or a null duration passes 5000.
     */
    init {
        // 构造时提前创建 SplashAd 对象，未配置时长时默认 5000
        splashAd = SplashAD(AppEnv.shared.context, adInfo.posId, this, adConfig?.duration ?: 5000)
    }

    override fun load() {
        super.load()
        // Fetches without displaying; showing happens later in showAd with a caller-supplied
        // container.
        splashAd?.fetchAdOnly()
    }

    override fun showAd(activity: Activity, parentView: ViewGroup, flyweightShowCallback: AdEventListener?) {
        AdEventLogger.logShow("","",activity,"","",parentView)
        splashAd?.showAd(parentView)
    }

    override fun destroy() {
        super.destroy()
        // Only the reference is cleared, with no SDK destroy call; afterwards click and present
        // callbacks no longer report.
        splashAd = null
    }

    /**
     * 广告点击回调
     */
    override fun onADClicked() {
        if (splashAd != null) {
            reportClick()
        }
    }

    /**
     * 广告被关闭回调
     */
    override fun onADDismissed() {
        onDismissed()
    }

    /**
     * 广告曝光回调，曝光在 onADPresent 中上报
     */
    override fun onADExposure() {

    }

    /**
     * 广告展示回调
     */
    override fun onADPresent() {
        if (splashAd != null) {
            reportExposure()
        }
    }

    /**
     * 倒计时回调，返回广告还将被关闭的剩余时间。
     *
     * @param millisUntilFinished 剩余的时间 (ms)
     */
    override fun onADTick(millisUntilFinished: Long) {
        // 如果剩余时间为0，说明广告已经结束
        if (millisUntilFinished == 0L) {
            onDismissed()
        }
    }

    /**
     * 广告数据加载成功回调
     */
    override fun onADLoaded(expireTimestamp: Long) {
        // Reports a load event, then passes the held ad to GatherEntry.gather separately; the
        // gathered result is not attached to the report.
        reportEvent(Strings.process("", ""))
        GatherEntry.gather(splashAd)
    }

    /**
     * 广告加载失败或无广告回调
     */
    override fun onNoAD(error: AdError?) {
        // State 3 in the base class selects the fatal report, and any other state gives an
        // ordinary load error.
        if (state == 3) {
            reportFatalLoadError(error?.errorCode, error?.errorMsg)
        } else {
            reportLoadError(error?.errorCode, error?.errorMsg)
        }
    }

}

/*
 * Adapts the Baidu splash SDK to the flyweight ad base class. The SDK object is built lazily with
 * request parameters sized from the ad info and extras partly taken from the parsed ad config,
 * then loaded by load() and shown inside the given parent view. Its callbacks become the base
 * class's load, show, click and dismiss reports, and destroy() releases it after the base cleanup.
 */
package ads.baidu.adapter

import adbase.AbstractFlyweightAd
import ads.sdk.AppEnv
import adbase.AdEventListener
import adbase.AdInfo
import ads.SplashAwareAd
import text.Strings
import android.app.Activity
import android.view.ViewGroup
import api.model.AdConfig
import com.baidu.mobads.sdk.api.RequestParameters
import com.baidu.mobads.sdk.api.SplashAd
import com.baidu.mobads.sdk.api.SplashInteractionListener

class SplashAdapter(adInfo: AdInfo) : AbstractFlyweightAd(adInfo), SplashInteractionListener,
    SplashAwareAd {
    val splashAd by lazy {
        val params = run {
            // 构建开屏请求参数
            RequestParameters.Builder().run {
                // A width or height of 0 means unset and falls back to the screen size, e.g. width
                // 0 with a screen width of 1080 requests 1080.
                setWidth(adInfo.width.takeIf { it != 0 } ?: AppEnv.shared.getScreenWidth())
                setHeight(adInfo.height.takeIf { it != 0 } ?: AppEnv.shared.getScreenHeight())

                // Reading extraInfo here parses the config on first use; if it is null, the
                // decoded default string is sent in place of the duration.
                addExtra(
                    Strings.decode("", ""),
                    extraInfo?.run {
                        duration.toString()
                    } ?: Strings.decode("", "")
                )
                addExtra(
                    Strings.decode("", ""),
                    Strings.decode("", "")
                );

                build()
            }
        }
        SplashAd(
            AppEnv.shared.context,
            adInfo.placementId,
            params,
            this
        )
    }

    override fun load() {
        super.load()
        splashAd.load()
    }

    override fun showAd(
        activity: Activity,
        parentView: ViewGroup,
        flyweightShowCallback: AdEventListener?
    ) {

        // Only parentView is used; the splash is rendered into it.
        splashAd.show(parentView);
    }

    val extraInfo by lazy {
        AdConfig.fromJson(adInfo.configJson)
    }

    override fun onADLoaded() {
        // A missing or empty ecpmLevel is reported as "0.0"; otherwise the value is scaled by 100,
        // e.g. "2" gives "200.0".
        reportLoadSuccess(ecpm = ((splashAd.ecpmLevel?.takeIf { it.isNotEmpty() }?.toFloat() ?: 0f) * 100).toString())
    }

    override fun onAdCacheFailed() {
        // 开屏缓存失败
    }

    override fun onAdCacheSuccess() {
        // 开屏缓存成功
    }

    override fun onAdClick() {
        // 响应点击开屏
        reportClick(ecpm = kotlin.run {
            var ecpm = Strings.decode("", "")
            // Show and click fall back to the decoded default string instead of "0.0" when
            // ecpmLevel is null or empty.
            if (!splashAd.ecpmLevel.isNullOrEmpty()) {
                ecpm = ((splashAd.ecpmLevel?.toFloat() ?: 0f) * 100).toString()
            }
            ecpm
        })
    }

    override fun onAdDismissed() {
        // 开屏广告关闭
        onDismissed()
    }

    override fun onAdExposed() {
        reportShow(ecpm = kotlin.run {
            var ecpm = Strings.decode("", "")
            if (!splashAd.ecpmLevel.isNullOrEmpty()) {
                ecpm = ((splashAd.ecpmLevel?.toFloat() ?: 0f) * 100).toString()
            }
            ecpm
        })
    }

    override fun onAdFailed(error: String?) {
        // The SDK passes only a message, so the code reported is always -1.
        reportLoadError(-1, error)
        // 响应开屏页广告请求失败事件，error为错误信息
    }

    override fun onAdPresent() {
    }

    override fun onAdSkip() {
        // 点击跳过
    }

    /**
     * Closing the landing page also ends the ad for the base class, as onAdDismissed does.
     */
    override fun onLpClosed() {
        // 落地页关闭
        onDismissed()
    }
    override fun destroy() {
        super.destroy()
        // Reading splashAd here creates the SDK object if load never ran.
        splashAd.destroy()
    }
}

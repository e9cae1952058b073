/*
 * Maps each ad format request to a Kuaishou presenter or wrapper built around the given AdInfo,
 * and sets up the Kuaishou SDK once an app id is present. Each load call returns a new adapter
 * that has not loaded yet; loading and showing happen later through that adapter.
 */
package app.ads.kuaishou

import adbase.AdAdapter
import adbase.AdInfo
import adbase.AdProvider
import ads.sdk.AppEnv
import android.content.Context
import com.kwad.sdk.api.KsAdSDK
import com.kwad.sdk.api.SdkConfig

class KsAdPresenterFactory : AdProvider() {

    /**
     * Banner and feed requests share the feed presenter, so both render as a feed view.
     */
    override fun loadBanner(
        adInfo: AdInfo
    ): AdAdapter {
        return KsFeedAdPresenter(adInfo)
    }

    override fun loadFeed(
        adInfo: AdInfo
    ): AdAdapter {
        return KsFeedAdPresenter(adInfo)
    }

    override fun loadInterstitial(
        adInfo: AdInfo
    ): AdAdapter {
        return InterstitialAdWrapper(adInfo)
    }

    override fun loadSplash(
        adInfo: AdInfo
    ): AdAdapter {
        return SplashAdWrapper(adInfo)
    }

    /**
     * Full-screen and video requests both use the full-screen video presenter.
     */
    override fun loadFullScreen(
        adInfo: AdInfo
    ): AdAdapter {
        return KsFullScreenAdPresenter(adInfo)
    }

    /**
     * Native requests reuse the interstitial wrapper.
     */
    override fun loadNative(
        adInfo: AdInfo
    ): AdAdapter {
        return InterstitialAdWrapper(adInfo)
    }

    override fun loadDraw(
        adInfo: AdInfo
    ): AdAdapter {
        return RewardVideoAdWrapper(adInfo)
    }

    override fun loadVideo(
        adInfo: AdInfo
    ): AdAdapter {
        return KsFullScreenAdPresenter(adInfo)
    }

    override val platformId: Int
        get() = 5

    override fun onInit(
        context: Context
    ) {
        // Without an app id, SDK initialisation is skipped entirely.
        if (appId.isNullOrEmpty()) {
            return
        }

        KsAdSDK.init(
            context,
            SdkConfig.Builder()
                .appId(appId)
                .debug(
                    AppEnv.shared.requireConfig().debug
                )
                .build()
        )
    }
}

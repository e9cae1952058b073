/*
 * Shows a splash screen that keeps a rotating loading dialog up while an interstitial ad is
 * requested, and requests a fixed-width banner alongside it. setUpContent drives everything: it
 * fills the countdown text, wires both buttons to finish, shows the dialog, then starts the banner
 * request at once and the interstitial after one second. Either interstitial outcome dismisses the
 * dialog. On destroy, two follow-up objects are subscribed on the event bus.
 */
package app.ads.dialog

import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import app.ads.AdLoader
import app.ads.AdRequestCallback
import app.analytics.Analytics
import app.base.BaseActivity
import app.base.ConfigManager
import app.base.BaseViewModel
import app.loading.RotatingLoadingDialog
import app.reward3.ReviewPrompt
import app.ads.core.AdBase
import app.services.EventBus
import app.services.ServiceLocator
import app.databinding.ActivitySplashBinding
import app.ui.window.WindowUtils
import app.util.setVisible
import app.strings.Strings
import com.b.w.mobile.ui.core.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Splash activity showing ads in a loading dialog, reporting events for analytics.
 */
class AdSplashActivity : BaseActivity() {
    override val binding: ActivitySplashBinding by lazy { ActivitySplashBinding.inflate(layoutInflater) }
    val dialog by lazy { RotatingLoadingDialog() }
    override val adViewModel: BaseViewModel by viewModels()

    override fun getPlacementName(): String = Strings.decode("", "")

    override fun setUpContent() {
        WindowUtils.setVisible(this@AdSplashActivity, true)
        binding.run {
            // Float division, e.g. amount 30 and ratio 10 give "3.0"; a ratio of zero yields
            // Infinity rather than throwing.
            countdownText.text = (ConfigManager.getSettings().amount.toFloat() / ConfigManager.getSettings().ratio).toString()
            closeButton.setOnClickListener { finish() }
            skipButton.setOnClickListener { finish() }
        }
        binding.progressView.isIndeterminate = true
        dialog.show(supportFragmentManager, Strings.decode("", ""))

        lifecycleScope.launch {
            // Runs in lifecycleScope, so the request is skipped if the activity is destroyed
            // within this second.
            delay(1000)
            loadInterstitialAd()
        }

        loadBannerAd()
    }

    fun loadInterstitialAd() {
        AdLoader.instanceHolder.requestAd(
            1020,
            callback = object : AdRequestCallback {
                override fun onAdLoaded(adFlyweight: AdBase) {
                    adFlyweight.show2(this@AdSplashActivity, binding.adContainer, null)
                    // Allowing state loss lets the dismiss succeed even if the activity state was
                    // already saved.
                    dialog.dismissAllowingStateLoss()
                }

                // Dismissing on failure too keeps the spinner from staying up when no interstitial
                // arrives.
                override fun onAdFailed() {
                    dialog.dismissAllowingStateLoss()
                }
            },
            scope = lifecycleScope
        )
    }


    fun loadBannerAd() {
        Analytics.trackEvent(
            getPlacementName() + Strings.decode("", "")
        )

        AdLoader.instanceHolder.requestSizedAd(
            1040,
            resources.getDimension(R.dimen.express_ad_width).toInt(),
            0,
            object : AdRequestCallback {
                override fun onAdLoaded(adFlyweight: AdBase) {
                    // The banner container is shown only once an ad has loaded.
                    binding.bannerContainer.setVisible()
                    adFlyweight.show2(this@AdSplashActivity, binding.bannerContainer, null)
                }

                override fun onAdFailed() {
                }
            },
            lifecycleScope
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Subscriptions happen after super.onDestroy, keyed by each class name.
        ServiceLocator.getService(EventBus::class.java)
            .subscribe(FollowUpDialog::class.java.name, FollowUpDialog(), 0L)

        ServiceLocator.getService(EventBus::class.java)
            .subscribe(ReviewPrompt::class.java.name, ReviewPrompt(), 0L)
    }
}

/*
 * Shows a full-screen ad and then closes itself with a fixed result code. showAd either finishes
 * at once, for premium users or when the availability check passes, or requests an ad whose
 * listener leads to display in the binding's adContainer. Display waits until the activity is
 * resumed, and the ad's report or failure callbacks call finishWithResult. Back presses are
 * ignored, so finishWithResult is the only way out, and every outcome returns the same code.
 */
package app.ads.dialog

import android.graphics.Color
import adbase.AdAdapter
import app.adcore.AdEventListener
import app.adcore.AdReportParams
import app.databinding.RewardDialogFactory
import app.strings.string
import premium.PremiumState
import api.errors.AdError
import app.WindowUtils
import app.ads.AdLoader
import app.ads.AdRequestListener
import app.analytics.Analytics
import app.base.BaseUi
import app.base.BaseViewModel
import app.coinreward.AdAvailabilityChecker
import events.AdEventLogger
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch

class AdInterstitialActivity : BaseUi() {
    /**
     * The property's default getter would be named getViewModel and clash with the override below,
     * so it gets a different JVM name.
     */
    @get:JvmName("viewModelValue")
    private val viewModel: BaseViewModel by viewModels()
    /**
     * Inflated once on first use, so provideBinding and the ad container passed to show2 refer to
     * the same views.
     */
    private val binding: RewardDialogFactory by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        RewardDialogFactory.inflate(layoutInflater)
    }

    override fun getViewModel(): BaseViewModel = viewModel

    override fun provideBinding(): RewardDialogFactory = binding

    override fun showAd() {
        WindowUtils.setStatusBarColor(this, Color.WHITE, true)
        // Registering with this activity as owner removes the callback when the activity is
        // destroyed.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            // Back presses are swallowed while this screen is open.
            override fun handleOnBackPressed() {
            }
        })
        val req = AdEventLogger.getInstance()
        req.initialize()
        // An ad is requested only when the user is not premium and the checker reports
        // unavailable; otherwise the screen closes at once.
        if (!PremiumState.isPremium() && !AdAvailabilityChecker.isAvailable()) {
            Analytics.trackRequest(getAdKey() + "".string(""))
            AdLoader.getInstance().requestAd(1012, listener = object : AdRequestListener {
                override fun onAdFailed() {
                    Analytics.trackLoadResult(getAdKey() + "".string(""))
                    finishWithResult()
                }

                override fun onLoaded(adFlyweight: AdAdapter) {
                    Analytics.trackLoadResult(getAdKey() + "".string(""))
                    AdLoader.getInstance().findAdTypeSized(1020)
                    lifecycleScope.launch {
                        // The block runs each time the activity reaches RESUMED and is cancelled
                        // when it leaves that state, so show2 can run again after the activity
                        // comes back.
                        lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                            adFlyweight.show2(this@AdInterstitialActivity, provideBinding().adContainer, object : AdEventListener {
                                override fun onDismiss() {
                                    Analytics.trackClose(getAdKey() + "".string(""))
                                }

                                override fun onShow() {
                                    Analytics.trackShow(getAdKey() + "".string(""))
                                }

                                override fun onFail(adError: AdError) {
                                    Analytics.trackShow(getAdKey() + "".string(""))
                                    finishWithResult()
                                }

                                override fun reportAdEvent(
                                    uuid: String,
                                    slotId: Int,
                                    platformId: Int,
                                    adId: String,
                                    price: Long,
                                    adActivityTime: Long,
                                    requestId: String
                                ) {
                                    // Only uuid, adId and requestId are passed on; the other
                                    // arguments are blank strings.
                                    AdReportParams.checkReportParams("", "", uuid, "", "", adId, "", "", requestId)
                                    Analytics.trackReport(getAdKey() + "".string(""))
                                    finishWithResult()
                                }
                            })
                        }
                    }
                }

            }, scope = lifecycleScope)
        } else {
            finishWithResult()
        }
    }

    /**
     * Every exit sets 1012, so the caller cannot tell from the code whether an ad was shown.
     */
    private fun finishWithResult() {
        setResult(1012)
        finish()
    }

    override fun getAdKey(): String = "".string("")
}

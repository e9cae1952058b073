/*
 * Shows a list of stops fetched by a search view model and, when some flags allow it, a delayed
 * ad. onCreate reads two intent extras and starts the search. It wires the close button and the
 * recycler, then collects the stops flow into the adapter. If the flag checks pass, loadAd runs
 * after 2000 ms and requests ad slot 1020. When the ad loads, it is shown in the ad container, and
 * each ad callback is reported through EventReporter.
 */
package app.ads3

import SolviVia.BooleanFlagProxy
import adbase.AdAdapter
import app.adcore.AdEventListener
import app.adcore.ReportValidator
import app.premium.PremiumState
import app.coinreward.AdAvailabilityChecker
import app.window.WindowUtils
import app.databinding.ActivityAdDemoBinding
import app.list.TimelineAdapter
import api.response.TrainStop
import app.strings.Strings
import app.errors.ApiErrorInfo
import app.ads.AdLoader
import app.ads.AdRequestCallback
import app.analytics.EventReporter
import app.base.BaseUi
import app.search.SearchViewModel
import android.os.Build
import androidx.activity.viewModels
import androidx.annotation.RequiresApi
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class AdDemoActivity : BaseUi() {

    /**
     * Lazy, so inflation waits for first access, and getBinding always returns this same instance.
     */
    private val viewBinding by lazy { ActivityAdDemoBinding.inflate(layoutInflater) }
    private val searchViewModel by viewModels<SearchViewModel>()
    private val timelineAdapter by lazy { TimelineAdapter(this) }

    override fun getBinding(): ActivityAdDemoBinding = viewBinding
    override fun getViewModel(): SearchViewModel = searchViewModel
    fun getAdapter(): TimelineAdapter = timelineAdapter
    override fun getLogTag(): String = Strings.decode("", "")

    @RequiresApi(Build.VERSION_CODES.O)
    override fun onCreate() {
        val firstExtra = intent.getStringExtra(Strings.decode("", ""))
        val secondExtra = intent.getStringExtra(Strings.decode("", ""))

        // Either extra is null if the intent lacks it, and both are passed on unchanged.
        getViewModel().searchPages(firstExtra, secondExtra)

        WindowUtils.setLightStatusBar(this, true)

        getBinding().closeButton.setOnClickListener { finish() }
        getBinding().recycler.adapter = getAdapter()

        // Collection runs in lifecycleScope, so it ends with the activity. A null emission is
        // skipped and leaves the previous items in the adapter.
        lifecycleScope.launch {
            getViewModel().stops.collect { tasks ->
                if (tasks != null) {
                    getAdapter().setItems(tasks)
                }
            }
        }

        // An ad is scheduled only when BooleanFlagProxy is ready, the user is not premium and
        // AdAvailabilityChecker reports unavailable. In any other case no ad is requested.
        if (BooleanFlagProxy.isReady() && !PremiumState.isPremium() && !AdAvailabilityChecker.isAvailable()) {
            lifecycleScope.launch {
                // Because the delay runs in lifecycleScope, the request never happens if the
                // activity is destroyed within 2000 ms.
                delay(2000)
                loadAd()
            }
        }
    }

    /**
     * Slot 1020 appears in both loadAd and cancelAd, so the two numbers must stay equal.
     */
    fun loadAd() {
            AdLoader.AdType.get().loadAd(
                1020,
                callback = object : AdRequestCallback {
                    override fun onLoaded(adFlyweight: AdAdapter) {
                        EventReporter.trackEvent(getLogTag() + Strings.decode("", ""))
                        // cancelAd runs for the same slot after the ad has been delivered and
                        // before show2.
                        AdLoader.AdType.get().cancelAd(1020)
                        adFlyweight.show2(
                            this@AdDemoActivity,
                            getBinding().adContainer,
                            object : AdEventListener {
                                override fun onShow() {
                                    EventReporter.trackShow(getLogTag() + Strings.decode("", ""))
                                }
                                override fun onClose() {
                                    EventReporter.trackClose(getLogTag() + Strings.decode("", ""))
                                }
                                override fun onFail(adError: ApiErrorInfo) {
                                    EventReporter.trackError(getLogTag() + Strings.decode("", ""))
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
                                    // Of the callback values, only uuid, adId and requestId are
                                    // passed. The rest are empty strings, and slotId, platformId,
                                    // price and adActivityTime go unused.
                                    ReportValidator.checkReportParams("", "", uuid, "", "", adId, "", "", requestId)
                                    EventReporter.trackReport(getLogTag() + Strings.decode("", ""))
                                }
                            })
                    }

                    override fun onAdFailed() {
                        EventReporter.trackEvent(getLogTag() + Strings.decode("", ""))
                    }
                },
                scope = lifecycleScope)
    }
}

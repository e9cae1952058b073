/*
 * Shows a full-screen list of item records loaded by the search view model, and may show an ad
 * below it after a short delay. setupView reads two intent extras and passes them to searchItems,
 * then streams the pages flow into the adapter through ListCollector. It requests an ad only when
 * three flags allow it, and AdListener reports each ad callback to EventReporter under a name that
 * starts with the screen name.
 */
package app.ads3

import adbase.AdAdapter
import adbase.AdEventListener
import adcore.ReportValidator
import app.ads.AdLoader
import ads.AdRequestListener
import app.analytics.EventReporter
import android.os.Build
import androidx.activity.viewModels
import androidx.annotation.RequiresApi
import androidx.lifecycle.lifecycleScope
import base.BaseUi
import app.coinreward.AdAvailabilityChecker
import databinding.ActivityAdDemo2Binding
import errors.AdError
import SolviVia.BooleanFlagProxy
import app.list.TrainScheduleAdapter2
import premium.PremiumState
import api.response.ItemRecord
import app.search.SearchViewModel
import ui.WindowUtils
import ZenmeTix.StringUtils
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class AdDemoActivity2 : BaseUi() {
    /**
     * Lazy, so getBinding and setupView share one inflated binding.
     */
    private val viewBinding by lazy { ActivityAdDemo2Binding.inflate(layoutInflater) }
    private val searchViewModel by viewModels<SearchViewModel>()
    override fun getBinding() = viewBinding
    override fun getViewModel() = searchViewModel
    override fun getScreenName()= StringUtils.decode("", "")
    val adapter by lazy { TrainScheduleAdapter2(this) }

    /**
     * The annotation means setupView is only meant to run on API 26 or higher.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    override fun setupView() {
        val screen = intent.getStringExtra(StringUtils.decode("", ""))
        val url= intent.getStringExtra(StringUtils.decode("", ""))
        // The search starts before the collector below is attached to pages.
        searchViewModel.searchItems(screen,url)

        WindowUtils.setFullScreen( this,true)
        viewBinding.btnClose.setOnClickListener { finish() }
        viewBinding.recyclerView.adapter = adapter
        // Collection runs in lifecycleScope, so it stops when the activity is destroyed.
        lifecycleScope.launch {
            searchViewModel.pages.collect(ListCollector())
        }
        val re =BooleanFlagProxy.isReady()
        // All three checks must pass. For example, ready=true, premium=false and available=false
        // loads the ad, while any premium user skips it.
        if (re&&!PremiumState.isPremium()  && !AdAvailabilityChecker.isAvailable()
        ) {
            lifecycleScope.launch {
                // If the activity is destroyed within 2000 ms, the coroutine is cancelled and
                // loadAd never runs.
                delay(2000)
                loadAd()
            }
        }
    }

    inner class ListCollector : FlowCollector<List<ItemRecord>?> {
        override suspend fun emit(items: List<ItemRecord>?) {
            // A null emission is ignored, so the adapter keeps its previous items.
            items?.let { adapter.updateItems(it) }
        }
    }

    fun loadAd() {
        // The slot id 1020 must match the one passed to resetAd below.
        AdLoader.getInstanceHolder().requestAd(1020, listener = object : AdRequestListener {
            override fun onLoaded(adFlyweight: AdAdapter) {
                StringUtils.decode("", "").let {
                    EventReporter.trackLoad("${getScreenName()}${it}")
                }
                // The reset runs before show2, so it happens whatever show2 does next.
                AdLoader.getInstanceHolder().resetAd(1020)
                adFlyweight.show2(
                    this@AdDemoActivity2,
                    viewBinding.adContainer,
                    AdListener()
                )
            }

            // A failed load is only tracked and is not retried.
            override fun onAdFailed() {
                StringUtils.decode("", "").let {
                    EventReporter.trackLoad("${getScreenName()}${it}")
                }
            }
        }, scope = lifecycleScope)
    }


    inner class AdListener : AdEventListener {

        override fun onShow() {
            StringUtils.decode("", "").let {
                EventReporter.trackEvent("${getScreenName()}${it}")
            }
        }
        override fun onClick() {
            StringUtils.decode("", "").let {
                EventReporter.trackClick("${getScreenName()}${it}")
            }
        }


        override fun onFail(adError: AdError) {
            StringUtils.decode("", "").let {
                EventReporter.trackError("${getScreenName()}${it}")
            }
        }
        /**
         * Only uuid, adId and requestId reach the validator, and the other parameters are unused
         * here.
         */
        override fun reportAdEvent(
            uuid: String,
            slotId: Int,
            platformId: Int,
            adId: String,
            price: Long,
            adActivityTime: Long,
            requestId: String
        ) {
            // If this check throws, trackReport below does not run.
            ReportValidator.checkReportParams("", "",uuid,"","",adId,"","",requestId)
            StringUtils.decode("", "").let {
                EventReporter.trackReport("${getScreenName()}${it}")
            }
        }


    }
}

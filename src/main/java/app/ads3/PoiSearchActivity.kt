/*
 * Searches points of interest for a city passed in the launching intent, lists the results, and
 * may show an ad after a delay. initViews reads the intent extra and calls searchPoi, which asks
 * the view model for page 1 and passes this activity as the callback. The view model answers
 * through onPoiResult, which fills the count text and the adapter. A tapped row opens the dialog
 * built by adHelper with that stop's name and coordinates. After three checks pass, loadAd
 * requests slot 1020, then reports load, show, click, failure and ad events through EventReporter.
 */
package app.ads3

import adbase.AdAdapter
import adbase.AdEventListener
import adkit.AdReportChecker
import ui.WindowUtils
import databinding.ActivityPoiBinding
import SolviVia.BooleanFlagProxy
import premium.PremiumState as AppInstanceHolder
import text.Strings
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import api.errors.AdError
import app.ads.AdLoader
import app.ads.AdRequestListener
import app.analytics.EventReporter
import app.base.BaseActivity
import app.base.ItemClickListener
import app.coinreward.AdAvailabilityChecker
import app.list.BusStopAdapter as PoiListAdapter
import app.locationpicker.LocationPickerDialog
import app.pages.BusStop
import app.pages.PoiResultListener
import app.search.PoiSearchViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Implements PoiResultListener so that it can hand itself to the view model as the target for
 * search results.
 */
class PoiSearchActivity : BaseActivity(), PoiResultListener {
    override val binding by lazy { ActivityPoiBinding.inflate(layoutInflater) }
    private val poiAdapter by lazy { PoiListAdapter(this) }
    private val adHelper by lazy { LocationPickerDialog() }
    override val viewModel: PoiSearchViewModel by viewModels()

    override val screenName: String
        get() = Strings.decode("", "")

    override fun initViews() {
        WindowUtils.setFullScreen(this, true)
        binding.backButton.setOnClickListener {
            finish()
        }
        // If the extra is absent, no search starts and the list stays empty.
        val city = intent.getStringExtra(Strings.decode("", ""))
        if(city != null)
            searchPoi(city)

        // The adapter is created lazily here on first access.
        binding.recyclerView.adapter = poiAdapter
        // Each tap builds a new dialog instance from the tapped BusStop and shows it on the
        // support fragment manager.
        poiAdapter.listener = object : ItemClickListener<BusStop> {
            override fun onItemClick(item: BusStop) {
                adHelper
                    .newInstance(item.name, item.latitude, item.longitude)
                    .show(supportFragmentManager, Strings.decode("", ""))
            }
        }

        // Load the ad two seconds after the screen opens
        if (BooleanFlagProxy.isReady() && !AppInstanceHolder.isPremium() && !AdAvailabilityChecker.isAvailable()) {
            // The ad loads only when the flag proxy is ready, the user is not premium and the
            // availability checker reports false. Because the coroutine runs in lifecycleScope,
            // destroying the activity within the 2000 ms delay cancels it, and loadAd never runs.
            lifecycleScope.launch {
                delay(2000)
                loadAd()
            }
        }
    }

    private fun searchPoi(query: String){
        // Always requests page 1, and passes this activity as the listener for onPoiResult.
        viewModel.searchPois(Strings.decode("", ""), query, Strings.decode("", ""), 1, this)
    }

    override fun onPoiResult(poiResultDataList: List<BusStop>?, page: Int) {
        // A null list interpolates as the text "null" in the count label.
        binding.countText.text = "${Strings.decode("", "")}${poiResultDataList?.size}${Strings.decode("", "")}"
        // A null list leaves the adapter's earlier items unchanged.
        poiResultDataList?.let {
            poiAdapter.setItems(it)
        }
    }

    private fun loadAd() {
        // The slot id 1020 here must match the one passed to showAd below.
        AdLoader.getInstance().requestAd(
            1020,
            listener = object : AdRequestListener {
                override fun onLoaded(adFlyweight: AdAdapter) {
                    EventReporter.trackLoad(screenName + Strings.decode("", ""))
                    AdLoader.getInstance().showAd(1020)
                    // Renders the loaded ad into adContainer, using this activity as context.
                    adFlyweight.show2(
                        this@PoiSearchActivity,
                        binding.adContainer,
                        object : AdEventListener {
                            override fun onShow() {
                                EventReporter.trackShow(screenName + Strings.decode("", ""))
                            }

                            override fun onClick() {
                                EventReporter.trackClick(screenName + Strings.decode("", ""))
                            }

                            override fun onFail(error: AdError) {
                                EventReporter.trackFail(screenName + Strings.decode("", ""))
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
                                // Only uuid, adId and requestId are forwarded, and the other
                                // arguments are empty strings. slotId, platformId, price and
                                // adActivityTime are not used here.
                                AdReportChecker.checkReportParams(
                                    "",
                                    "",
                                    uuid,
                                    "",
                                    "",
                                    adId,
                                    "",
                                    "",
                                    requestId
                                )
                                EventReporter.trackAdEvent(screenName + Strings.decode("", ""))
                            }
                        }
                    )
                }

                // Load failure is reported through trackLoad, the same call as a successful load.
                // trackFail is used only for failures after the ad is shown.
                override fun onAdFailed() {
                    EventReporter.trackLoad(screenName + Strings.decode("", ""))
                }
            },
            scope = lifecycleScope
        )
    }

}

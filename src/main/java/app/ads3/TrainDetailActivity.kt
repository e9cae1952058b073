/*
 * Shows one train's timetable details and seat price list, and may place an ad below them.
 * onCreate reads a TrainTimetable from the launching intent, copies its fields into the bound
 * views and hands its seat tables to the adapter. When the flag, premium and availability checks
 * allow, it waits two seconds and then calls loadAd. loadAd requests slot 1020 and, on success,
 * shows the ad in adContainer with an AdCallback that reports each ad event under this screen's
 * placement name.
 */
package app.ads3

import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import api.errors.AdError
import adbase.AdAdapter
import adbase.AdEventListener
import app.adcore.AdReporter
import app.ads.AdLoader
import app.ads.AdRequestListener
import app.analytics.EventReporter
import app.base.BaseUi
import app.coinreward.AdAvailabilityChecker
import SolviVia.BooleanFlagProxy
import app.databinding.ActivityTrainDetailBinding
import app.list.SeatPriceAdapter as TrainSeatAdapter
import app.premium.PremiumState
import app.search.TicketViewModel
import app.strings.Strings
import app.window.WindowUtils
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class TrainDetailActivity : BaseUi() {

    override fun getPlacementName(): String {
        return Strings.decode("", "")
    }

    override fun getViewModel(): TicketViewModel {
        return viewModel.value
    }

    override fun onCreate() {
        WindowUtils.setupWindow(this, true)
        getBinding().backButton.setOnClickListener {
            finish()
        }

        getBinding().recyclerView.adapter = adapter

        val serializableExtra = intent.getSerializableExtra(Strings.decode("", ""))
        // A missing extra, or one of another type, yields null here, so each text assignment below
        // receives null and the seat list is never set.
        this.trainInfo = serializableExtra as? api.response.TrainTimetable
        getBinding().departureTime.text = trainInfo?.startTime
        getBinding().arrivalTime.text = trainInfo?.endTime
        getBinding().trainNumber.text = trainInfo?.number
        getBinding().departureStation.text = trainInfo?.startStation
        getBinding().arrivalStation.text = trainInfo?.endStation
        getBinding().duration.text = trainInfo?.diachronic

        trainInfo?.tables?.let { adapter.setItems(it) }

        // Loads the ad two seconds after the screen opens, when ads apply
        if (BooleanFlagProxy.isReady() && !PremiumState.isActive() && !AdAvailabilityChecker.isAvailable()) {
            // lifecycleScope cancels this coroutine when the activity is destroyed, so a screen
            // closed within two seconds never calls loadAd.
            lifecycleScope.launch {
                delay(2000)
                loadAd()
            }
        }
    }

    override fun getBinding(): ActivityTrainDetailBinding {
        return binding.value
    }

    fun loadAd() {
        val adLoader = AdLoader.getInstance()

        val callbackListener = object : AdRequestListener {
            override fun onAdLoaded(adFlyweight: AdAdapter) {
                EventReporter.trackEvent(getPlacementName() + Strings.decode("", ""))
                // Starts a fresh preload of the same slot 1020 once this ad has arrived.
                AdLoader.getInstance().preloadAd(1020)
                val targetContainer = getBinding().adContainer
                adFlyweight.show2(this@TrainDetailActivity, targetContainer, AdCallback(this@TrainDetailActivity))
            }

            override fun onAdFailed() {
                EventReporter.trackEvent(getPlacementName() + Strings.decode("", ""))
            }
        }

        adLoader.loadAd(1020, listener = callbackListener, scope = lifecycleScope)
    }

    class AdCallback(private val activity: TrainDetailActivity) : AdEventListener {
        override fun reportAdEvent(uuid: String, slotId: Int, platformId: Int, adId: String, price: Long, adActivityTime: Long, requestId: String) {
            // Only uuid, adId and requestId are forwarded, in the third, sixth and ninth
            // positions; every other argument is an empty string.
            AdReporter.checkReportParams("", "", uuid,
                "", "", adId,
                "", "", requestId)
            EventReporter.trackScroll(activity.getPlacementName() + Strings.decode("", ""))
        }

        override fun onShow() {
            EventReporter.trackShow(activity.getPlacementName() + Strings.decode("", ""))
        }

        override fun onClick() {
            EventReporter.trackClick(activity.getPlacementName() + Strings.decode("", ""))
        }

        override fun onFail(adError: AdError) {
            EventReporter.trackError(activity.getPlacementName() + Strings.decode("", ""))
        }
    }

    /**
     * Deferred because layoutInflater is only usable once the activity has a context; the first
     * getBinding call inflates the layout and later calls reuse it.
     */
    private val binding = lazy {
        ActivityTrainDetailBinding.inflate(layoutInflater)
    }

    var trainInfo: api.response.TrainTimetable? = null

    /**
     * viewModels returns a Lazy, and getViewModel resolves it through value.
     */
    private val viewModel: Lazy<TicketViewModel> = viewModels()

    val adapter: TrainSeatAdapter by lazy { TrainSeatAdapter(this) }
}

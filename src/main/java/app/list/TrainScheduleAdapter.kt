/*
 * Binds train timetable rows with times, train number, stations, duration, price and a nested seat
 * type list. A click hands the timetable to the listener. During binding, only the row whose item
 * sits at index 1 may request an ad; the load callback and AdListener then fill or hide that row's
 * container.
 */
package app.list

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import api.errors.AdError
import api.response.TrainTimetable
import app.ads.AdLoader
import app.ads.AdRequestCallback
import adbase.AdAdapter
import adbase.AdEventListener
import app.ads.events.AdReportChecker
import app.analytics.Analytics
import app.base.BaseUi
import app.base.BindingRecyclerAdapter
import app.coinreward.AdAvailabilityChecker
import SolviVia.BooleanFlagProxy
import app.list.databinding.TrainScheduleItemBinding
import app.premium.PremiumState
import app.strings.Strings
import app.util2.AppSettings
import app.util2.UiUtils
import com.b.w.mobile.ui.core.R

/**
 * 列车时刻表适配器
 */
class TrainScheduleAdapter(context: Context) : BindingRecyclerAdapter<TrainTimetable, TrainScheduleItemBinding>(context) {
    
    override fun createBinding(parent: ViewGroup, viewType: Int): TrainScheduleItemBinding {
        return TrainScheduleItemBinding.inflate(LayoutInflater.from(context), parent, false)
    }
    
    override fun bindItem(binding: TrainScheduleItemBinding, item: TrainTimetable) {
        binding.departureTime.text = item.startTime
        binding.arrivalTime.text = item.endTime
        binding.trainNumber.text = item.number
        binding.startStation.text = item.startStation
        binding.endStation.text = item.endStation
        binding.duration.text = item.diachronic
        binding.price.text = item.price
        
        // The lazy delegate is local, so every bind creates a new SeatTypeAdapter on its first
        // access in the next line.
        val adapter by lazy{ SeatTypeAdapter(context) }
        binding.seatTypes.adapter = adapter
        adapter.setItems(item.tables, true)
        
        binding.root.setOnClickListener {
            listener?.onItemClick(item)
        }

        // Only the second row carries an ad slot
        if (items.indexOf(item) == 1 && BooleanFlagProxy.isReady() && !PremiumState.isActive() && !AdAvailabilityChecker.isAvailable()) {
            // Recycled rows may still hold an earlier ad view, so it is cleared before a new load.
            binding.adContainer.removeAllViews()
            UiUtils.setVisible(binding.adContainer)
            loadAd(binding.adContainer)
        } else {
            // Every other case hides the container, so a recycled row never keeps a visible ad
            // slot.
            UiUtils.setGone(binding.adContainer)
        }
    }

    /**
     * Requests slot 1040 at the train_ad_width size with height 0. The request is tied to the
     * process lifecycle scope, not this adapter or a screen.
     */
    fun loadAd(adContainer: FrameLayout) {
        AdLoader.instance.requestAd(
            1040,
            AppSettings.appContext!!.resources.getDimension(R.dimen.train_ad_width).toInt(),
            0,
            object : AdRequestCallback {
                override fun onAdLoaded(ad: AdAdapter) {
                    Analytics.trackView(Strings.process("", ""))
                    AdLoader.instance.markAdShown(
                        1040,
                        context.resources.getDimension(R.dimen.train_ad_width).toInt(),
                        0
                    )
                    // With no current activity, the ad is not shown and the container stays
                    // visible but empty.
                    BaseUi.instance.currentActivity?.let {
                        ad.show2(it, adContainer, AdListener(adContainer))
                    }
                }

                override fun onAdFailed() {
                    // A failed load hides the slot so the row collapses.
                    UiUtils.setGone(adContainer)
                    Analytics.trackView(Strings.process("", ""))
                }
            },
            ProcessLifecycleOwner.get().lifecycleScope
        )
    }

    class AdListener(private val layout: FrameLayout) : AdEventListener {
        override fun onShow() {
        }

        override fun onClose() {
        }

        override fun onFail(adError: AdError) {
            UiUtils.setGone(layout)
        }

        /**
         * Forwards only uuid, adId and requestId to the report checker; the other arguments are
         * not passed on.
         */
        override fun reportAdEvent(uuid: String, slotId: Int, platformId: Int, adId: String, price: Long, adActivityTime: Long, requestId: String) {
            AdReportChecker.checkReportParams("", "", uuid, "", "", adId, "", "", requestId)
        }
    }
}

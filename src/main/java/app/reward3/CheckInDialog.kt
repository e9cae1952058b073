/*
 * Shows an ad in this dialog's container and, once that ad reports its event, pushes the next-day
 * start forward and posts a review prompt event. It also disables the share button, stops the
 * pulse animation and opens a hint dialog that loads a second ad into the same container. Two flow
 * collectors keep the UI current: one submits wallet items sorted by sortKey to the adapter and
 * selects the first, the other animates countText toward each new count. All of them write through
 * the shared binding, so they only work while that binding is available.
 */
package app.reward3

import android.animation.ValueAnimator
import android.view.animation.AccelerateInterpolator
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import api.errors.AdError
import adbase.AdAdapter
import adbase.AdEventListener
import app.ads.AdLoader
import app.ads.AdResultListener
import app.ads.ReportValidator
import app.coinreward.CoinRewardReporter
import app.coinreward.ExchangeRateCalculator
import app.base.ActivityLauncher
import app.reward.UiMessages
import app.reward.task.TaskManager
import app.response.SyncTracker
import app.service.EventBus
import app.service.ServiceLocator2
import app.strings.Strings
import app.util2.AnalyticsEvents
import app.util2.startOfDay
import app.widget.CountUpdateListener
import com.b.w.mobile.ui.core.R
import kotlinx.coroutines.flow.FlowCollector

class CheckInDialog : BaseBindingDialogFragment<CheckInBinding>() {

    /**
     * Handles the result of the first ad request: either outcome hides the ad area, and only a
     * successful load goes on to show the ad.
     */
    private inner class AdListener : AdResultListener {

        override fun onLoaded(adFlyweight: AdAdapter) {
            hideAdArea()
            adFlyweight.show2(requireActivity(), binding.adContainer, object : AdEventListener {
                override fun onShow() {
                }
                override fun onClosed() {
                }

                override fun onFail(adError: AdError) {
                    UiMessages.reportEvent("", "", AnalyticsEvents.AD_FAILED)
                }

                // Runs the post-ad flow, which reschedules the day, disables sharing and opens the
                // hint dialog. The reported values are only passed to ReportValidator, not kept.
                override fun reportAdEvent(
                    uuid: String,
                    slotId: Int,
                    platformId: Int,
                    adId: String,
                    price: Long,
                    adActivityTime: Long,
                    requestId: String,
                ) {
                    ReportValidator.checkReportParams("", "", uuid, "", "", adId, "", "", requestId)
                    hideAdArea()
                    // The next day starts one day after the start of the current synced day:
                    // 24*60*60*1000 = 86,400,000 ms. So a start of day at 0 ms gives 86,400,000
                    // ms.
                    TaskManager.instance.setNextDayStart(startOfDay(SyncTracker.instance.elapsedMillis()) + 24 * 60 * 60 * 1000)
                    val reviewPrompt = ReviewPrompt()
                    val eventBus = ServiceLocator2.instance.get(EventBus::class.java)
                    val name = ReviewPrompt::class.java.name
                    CoinRewardReporter.postEvent("", "", name, eventBus, name, reviewPrompt, 0L)
                    binding.shareButton.setImageResource(R.drawable.Ghhh3324hGh)
                    // The button is disabled after swapping its image, so sharing cannot be
                    // triggered again from this dialog. Ending the pulse animator settles it at
                    // its final frame.
                    binding.shareButton.isEnabled = false
                    pulseAnimator.end()

                    val hintDialog = AnimatedHintDialog()
                    // Once the hint dialog launches, load another ad into this dialog's container
                    hintDialog.activityLauncher = object : ActivityLauncher {
                        override fun launch(activity: FragmentActivity) {
                            // The request for slot 1020 is bound to the hint dialog's
                            // lifecycleScope, so it belongs to the hint dialog rather than this
                            // one.
                            AdLoader.instanceHolder.requestAd(1020,
                                listener = object : AdResultListener {
                                    override fun onLoaded(adFlyweight: AdAdapter) {
                                        // A null event listener means nothing is reported or
                                        // hidden for this second ad.
                                        adFlyweight.show2(hintDialog.requireActivity(), binding.adContainer, null)
                                    }

                                    override fun onAdFailed() {
                                    }

                                }, scope = hintDialog.lifecycleScope)
                        }
                    }
                    hintDialog.show(requireActivity().supportFragmentManager, Strings.process("", ""))

                }

            })
        }

        override fun onAdFailed() {
            UiMessages.reportEvent("", "", AnalyticsEvents.AD_FAILED)
            hideAdArea()
        }
    }

    private inner class SortedItemsCollector : FlowCollector<List<WalletItem>> {

        override suspend fun emit(sortedItems: List<WalletItem>) {

            // The sort is ascending by sortKey and keeps the original order of equal keys. The
            // adapter always receives the sorted copy, never the emitted list.
            val sortedRewards = sortedItems.sortedBy { it.sortKey }
            adapter.submitList(sortedRewards, true)
            // An empty emission clears the list without selecting any item.
            if (sortedRewards.isNotEmpty()) onItemWithdraw(sortedRewards[0])
        }
    }

    private inner class CountAnimator : FlowCollector<Int> {

        override suspend fun emit(newVal: Int) {

            // An empty countText means this is the first emission, so the value is shown at once
            // without animating.
            if (binding.countText.text.isEmpty()) {
                binding.countText.text = (newVal / TaskManager.instance.sdk.rewardRate).toString()
            } else {
                val curStr = binding.countText.text.toString()
                // Rewrites the current text through the Strings.process replacement so that it can
                // be read as a number.
                val curVal = if (curStr.contains("${Strings.process("", "")}")) curStr.replace("${Strings.process("", "")}", "${Strings.process("", "")}")
                else curStr
                // Animates over 400 ms from the shown value to the value ExchangeRateCalculator
                // derives for newVal. The accelerating interpolator makes the count speed up
                // toward the end.
                ValueAnimator.ofFloat(curVal.toFloat(), ExchangeRateCalculator.calculate(TaskManager.instance, newVal)).setDuration(400).apply {
                    val prefix = Strings.process("", "")
                    val suffix = Strings.process("", "")
                    interpolator = AccelerateInterpolator()
                    addUpdateListener(CountUpdateListener(binding.countText, "$prefix$suffix"))
                }.start()
            }
        }
    }

}

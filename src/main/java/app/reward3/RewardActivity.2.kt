/*
 * Runs a reward and withdraw screen whose views are driven through binding. Inner FlowCollector
 * classes hand each emitted value to showTexts, showCount or onItemsSorted, which rebuild the
 * notice flipper, animate the count text or refresh the item list. WalletItemCallback picks
 * between an ad flow, opened through an AnimatedHintDialog, and the withdraw dialog for the
 * selected tab. Ad listeners show a loaded ad inside binding.layout, and RewardAdListener finishes
 * a TaskManager task with an AdRecord built from the reported ad event.
 */
package app.reward3

import android.animation.ValueAnimator
import android.view.animation.AccelerateInterpolator
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.ads.AdListener
import app.ads.AdLoader
import app.ads2.AdRecord
import app.base.ActivityLauncher
import app.coinreward.ExchangeRateCalculator
import app.reward.EventReporter
import app.reward.task.TaskManager
import app.ui.withdraw.WithdrawDialog
import app.widget.CountWidgets
import api.errors.AdError
import adbase.AdAdapter
import app.adsdk.AdEventListener
import app.adsdk.AdReportChecker
import app.util2.AnalyticsEvents
import app.notice.NoticeFlipperView
import ZenmeTix.StringUtils
import com.b.w.mobile.ui.core.R
import kotlinx.coroutines.flow.FlowCollector

class RewardActivity : FragmentActivity() {

    /**
     * The same dialog instance is both launched and given to ActivityAdShower, so the ad request
     * uses that dialog's lifecycleScope.
     */
    private fun openAdFlow() {
        val hintDialog = AnimatedHintDialog()
        hintDialog.launch(supportFragmentManager, ActivityAdShower(hintDialog))
    }

    inner class ActivityAdShower(private val dialog: AnimatedHintDialog) : ActivityLauncher {
        override fun launch(activity: FragmentActivity) {
            AdLoader.getInstanceHolder().requestAd(1020, listener = object :AdListener{
                override fun onLoaded(adFlyweight: AdAdapter) {
                    // No AdEventListener is passed here, so unlike RewardAdListener this path
                    // never finishes a task.
                    adFlyweight.show2(this@RewardActivity, binding.layout, null)
                }

                override fun onAdFailed() {

                }

            }, scope = dialog.lifecycleScope)
        }
    }

    inner class FlipTextCollector : FlowCollector<List<String>> {
        override suspend fun emit(value: List<String>) = showTexts(value)
    }

    /**
     * Each emission builds a new NoticeFlipperView adapter and replaces the previous one, pairing
     * every item with its own random number from 10 to 30 inclusive, so an item such as "7" might
     * be formatted together with 23.
     */
    suspend fun showTexts(items: List<String>) {
        val flipTexts = items.map { num ->
            val rnd = (10..30).random()
            getString(R.string.Ck298kCkk8k, rnd, num)
        }
        val adapter = NoticeFlipperView(this@RewardActivity)
        adapter.setTexts(flipTexts)
        binding.noticeFlipper.adapter = adapter
        binding.noticeFlipper.startFlipping()
    }

    inner class CountAnimationCollector : FlowCollector<Int> {
        override suspend fun emit(value: Int) {
            showCount(value)
        }
    }

    /**
     * The first value is written directly as count divided by rewardRate (500 with a rate of 100
     * shows 5). Later values animate over 400 ms from the current text to the calculated value, so
     * the text must already parse as a float, or toFloat throws.
     */
    suspend fun showCount(count: Int) {
        val currentText = binding.countText.text
        if (currentText.isEmpty()) {
            binding.countText.text = (count / TaskManager.instance.sdk.rewardRate).toString()
        } else {
            val view = binding.countText
            val animator = ValueAnimator.ofFloat(
                view.text.toString().toFloat(),
                ExchangeRateCalculator.calculate(TaskManager.instance, count)
            ).setDuration(400)
            val label = StringUtils.process("", "") + StringUtils.process("", "") + ""
            animator.interpolator = AccelerateInterpolator()
            animator.addUpdateListener(
                CountWidgets.CountUpdateListener(
                    view, label
                )
            )
            animator.start()
        }
    }

    inner class SortedItemsCollector : FlowCollector<List<CacheEntry>> {
        override suspend fun emit(value: List<CacheEntry>) = onItemsSorted(value)
    }

    suspend fun onItemsSorted(items: List<CacheEntry>) {
        // Sorted ascending by sortValue, so the entry passed to onItemWithdraw is the one with the
        // lowest sortValue.
        val sorted = items.sortedWith { o1, o2 -> compareValues(o1.sortValue, o2.sortValue) }

        adapterOf(this@RewardActivity).submitItems(sorted, animate = true)
        if (sorted.isNotEmpty()) {
            onItemWithdraw(sorted.first())
        }
    }

    inner class WalletItemCallback : WalletItemListener {
        override fun onWalletItem(walletItemData: CoinState) {
            val currentCoin = WalletManager.instance.currentCoin()
            // An ad is considered when a current coin exists and the ad count reaches its coin
            // value, for example 3 against 3.
            var isAdRequired = currentCoin != null && WalletManager.instance.adCountFlow.value.toInt() >= currentCoin.coin
            // The ad flow also needs a positive coinCount and available set to true. Otherwise the
            // withdraw dialog opens for the selected tab.
            if (isAdRequired && (WalletManager.instance.currentCoin()?.coinCount ?: 0) > 0 && WalletManager.instance.currentCoin()?.additional?.available == true) {
                openAdFlow()
            } else {
                val currentTab = adapterOf(this@RewardActivity)
                    .items[adapter.selectedPosition]
                WithdrawDialog.show(supportFragmentManager, currentTab)
            }
        }
    }

    inner class RewardAdListener : AdListener {
        override fun onLoaded(adFlyweight: AdAdapter) {
            hideAdLoading()
            // The loading indicator is hidden both when the ad loads and again when the ad event
            // is reported.
            adFlyweight.show2(this@RewardActivity, binding.layout, object : AdEventListener {
                override fun reportAdEvent(
                    uuid: String,
                    slotId: Int,
                    platformId: Int,
                    adId: String,
                    price: Long,
                    adActivityTime: Long,
                    requestId: String
                ) {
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
                    hideAdLoading()
                    showToast(StringUtils.process("", ""))
                    // The AdRecord copies the reported uuid, slot, platform, ad id, price and
                    // activity time into the finished task.
                    TaskManager.instance.finishTask(StringUtils.process("", ""),AdRecord(
                        uuid,
                        slotId,
                        platformId,
                        adId,
                        price,
                        adActivityTime
                    ))
                }

                override fun onShow() {

                }

                // Only reports the failure here. The loading indicator is hidden in onLoaded and
                // in the report callback.
                override fun onFail(adError: AdError) {
                    EventReporter.report("", "", AnalyticsEvents.AD_FAILED)
                }

                override fun onClose() {

                }
            })
        }

        override fun onAdFailed() {
            EventReporter.report("", "", AnalyticsEvents.AD_FAILED)
            hideAdLoading()
        }

    }

}

/*
 * Shows a reward-ad dialog whose flow depends on the ad-loading value from UserModert. setUpView
 * sizes and configures the ad view and starts a looping pulse, while setUpData starts the ad load
 * alongside an 8-second countdown. coldStartSlot and hotStartSlot each supply the ad item and
 * decide whether the reward button is clickable, which controls whether the countdown's end can
 * finish the dialog. RewardAdCallback turns ad events into dismissals, tracking and a stored
 * AdRecord.
 */
package rewardad

import adbase.AdAdapter
import adbase.AdEventListener
import adcore.ReportValidator
import app.ads.AdLoader
import app.ads2.AdRecord
import analytics.EventReporter
import android.animation.ValueAnimator
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import androidx.lifecycle.lifecycleScope
import com.b.w.mobile.ui.core.R
import com.b.w.mobile.ui.core.createDialog
import errors.AdError
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import messages.UiMessages
import ZenmeTix.StringUtils
import util.AppSettings
import util.ViewUtils

class RewardAdDialog : DialogFragment<DialogRewardAdBinding>() {

    /**
     * Built lazily on first access; RewardAdCallback dismisses it on close and on failure.
     */
    private val loadingDialog by lazy { createDialog() }

    override fun getViewBinding(): (LayoutInflater) -> DialogRewardAdBinding = { inflater ->
        EventReporter.trackScreen(StringUtils.process("", ""))
        DialogRewardAdBinding.inflate(inflater)
    }

    override fun setUpView() {
        // The value 1001 takes its height from HtttH5t631t; any other value takes express_ad_width
        // for both width and height.
        val initAdUnit = UserModert().getAdLoading()
        val width = resources.getDimension(R.dimen.express_ad_width).toInt()
        var height = 0
        when (initAdUnit) {
            1001 -> {
                binding.mainAd.getDefaultAd()
                height = resources.getDimension(com.b.w.mobile.ui.core.R.dimen.HtttH5t631t).toInt()
            }
            else -> {
                binding.mainAd.getDefaultAd()
                height = resources.getDimension(com.b.w.mobile.ui.core.R.dimen.express_ad_width).toInt()
            }
        }

        // Runs in lifecycleScope, so it is cancelled with the fragment's lifecycle and does not
        // hold up the rest of setup.
        lifecycleScope.launch {
            AdLoader.instance.setAdSize(width, height)
        }
        binding.mainAd.setAdBg(Color.parseColor("#14FFFFFF"))
        binding.mainAd.setAdListener(RewardAdCallback(this))
        binding.mainAd.setAdSlotId(AdSlot.SLOT_REWARD)
        binding.mainAd.setAdPlaceId(initAdUnit)
        // Clicking the button, by hand or from the countdown, finishes the dialog with
        // RESULT_REWARD.
        binding.rewardButton.setOnClickListener { view -> finish(RESULT_REWARD) }
        val scaleAnimation = ValueAnimator.ofFloat(1.0f, 1.2f)
        // setDuration returns the same animator, so startDelay applies to it. With REVERSE and
        // INFINITE, the scale goes from 1.0 to 1.2 over 1000 ms, then back, without end.
        scaleAnimation.setDuration(1000).startDelay = 0
        scaleAnimation.repeatCount = Animation.INFINITE
        scaleAnimation.repeatMode = ValueAnimator.REVERSE
        // Pulses the layer using the animator's own current value
        scaleAnimation.addUpdateListener {
            binding.scaleLayer.scaleX = scaleAnimation.animatedValue as Float
            binding.scaleLayer.scaleY = scaleAnimation.animatedValue as Float
        }
        scaleAnimation.start()
    }

    override fun setUpData() {
        lifecycleScope.launch {
            loadReward()
        }
        // When onUpdate reports 0, the text is hidden. Otherwise it shows the remaining seconds
        // followed by the processed suffix.
        createCountdownTimer(
            onUpdate = { second: Int ->
                if (second == 0) {
                    ViewUtils.hide(binding.countdownText)
                } else {
                    binding.countdownText.text = second.toString() + StringUtils.process("", "")
                }
            },
            onFinish = {
                // Triggers the reward button automatically once it is enabled
                val view = binding.rewardButton
                if (view.isClickable) {
                    view.performClick()
                }
            },
            totalTime = 8,
            interval = 1,
        )
        // Compares the same value as loadReward, so the cold-start event matches the coldStartSlot
        // branch.
        if (UserModert().getAdLoading() == AdPlaceId.Reward.AD_LOADING) {
            EventReporter.trackEvtColdStartReward()
        } else {
            EventReporter.trackEvtHotStartReward()
        }
    }

    /**
     * 加载奖励
     */
    private suspend fun loadReward() {
        // AD_OPEN only calls onAdReward on the existing view and loads nothing. Every value other
        // than AD_LOADING and AD_OPEN goes to the hot path.
        when (UserModert().getAdLoading()) {
            AdPlaceId.Reward.AD_LOADING -> coldStartSlot()
            AdPlaceId.Reward.AD_OPEN -> binding.mainAd.onAdReward()
            else -> hotStartSlot()
        }
    }

    private suspend fun loadAd(adUnit: Int): AdAdapter {
        // requireActivity throws if the fragment is no longer attached when the load starts.
        return loadSlot(requireActivity(), adUnit) { awaitRewarded() }
    }

    /**
     * 冷启动直接拉
     */
    suspend fun coldStartSlot() {
        binding.mainAd.setAdItem(loadAd(AdPlaceId.Reward.AD_COLD_REWARD))
        // Disabling the button stops the countdown's onFinish from clicking it. It becomes
        // clickable again only through onFail.
        binding.rewardButton.isClickable = false
        delay(500)
        binding.mainAd.refreshAd()
    }

    /**
     * 热启动先显示自定义再拉激励
     */
    suspend fun hotStartSlot() {
        binding.mainAd.setAdItem(awaitRewardSlot(this))
        delay(1000)
        // The button becomes clickable after the 1000 ms wait, so a countdown that ends later can
        // finish the dialog. Only this path makes the countdown text visible.
        binding.rewardButton.isClickable = true
        binding.mainAd.refreshAd()
        binding.countdownText.visibility = View.VISIBLE
    }

    class RewardAdCallback(private val dialog: RewardAdDialog) : AdEventListener {
        override fun onShow() {
            EventReporter.trackShow(StringUtils.process("", ""))
        }

        override fun onClose() {
            // Marks the dialog initialized and resets the ad size to a width of 1040.
            dialog.loadingDialog.dismissAllowingStateLoss()
            dialog.markInitialized()
            EventReporter.trackClose(StringUtils.process("", ""))
            dialog.lifecycleScope.launch {
                AdLoader.instance.setAdSize(1040, dialog.resources.getDimension(R.dimen.express_ad_width).toInt())
            }
        }

        override fun onFail(adError: AdError) {
            dialog.loadingDialog.dismissAllowingStateLoss()
            UiMessages.report("", "", AppSettings)
            // Re-enabling the button lets the user, or the countdown, close the dialog after a
            // failed load.
            dialog.binding.rewardButton.isClickable = true
        }

        override fun reportAdEvent(uuid: String, slotId: Int, platformId: Int, adId: String, price: Long, adActivityTime: Long, requestId: String) {
            ReportValidator.checkReportParams(
                channel = "",
                sid = "",
                adUnit = uuid,
                currency = "",
                adType = "",
                adSourceId = adId,
                AdPlatformId = "",
                orderId = "",
                auxiliaryId = requestId
            )
            EventReporter.trackReport(StringUtils.process("", ""))
            // Each report replaces the previous statusInfo, so only the latest ad's record is
            // kept.
            FirstTaskConfig.statusInfo = AdRecord(uuid, slotId, platformId, adId, price, adActivityTime)
        }
    }
}

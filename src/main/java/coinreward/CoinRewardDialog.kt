/*
 * Shows a full-screen, non-cancelable dialog that tracks a coin task's progress toward five ad
 * views and lets the user claim by watching an ad. initView wires everything up: entrance
 * animations, a banner ad, the progress text, and two event-bus listeners that refresh progress
 * and react to finished tasks. Tapping claim requests an ad with the dialog as callback, and the
 * loaded ad is shown with the dialog as its listener. reportAdEvent then records the view against
 * taskPosition in TaskStore. Dismissal posts a NoviceState carrying the novice flag.
 */
package coinreward

import adbase.AdAdapter
import adbase.AdEventListener
import adcore.AdReportChecker
import app.ads2.AdRecord
import ads.AdCallback
import ads.AdLoader
import analytics.Analytics
import animation.AnimationUtils
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.animation.doOnEnd
import androidx.core.timer.Interval
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.b.w.mobile.ui.core.R
import databinding.AdConfigHolder
import errors.AdError
import eventbus.EventBus
import eventbus.ServiceLocator
import app.reward2.RewardAmount as AmountEvent
import app.coinreward.BaseRewardDialog
import app.coinreward.NoviceState
import app.reward2.TaskRecord
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import logging.AdLogger
import strings.Strings
import app.reward.task.TaskStore
import toast.ToastHelper
import tracking.EventReporter
import util.AppContext
import util.AppSettings
import util.ViewHelper
import app.reward3.WalletManager

class CoinRewardDialog : BaseRewardDialog<AdConfigHolder>(), AdCallback, AdEventListener {

    /**
     * Read lazily from the arguments set in newInstance, with a fixed fallback when none exist. It
     * ties the task finished in reportAdEvent to the TaskRecord listener, which compares
     * record.position against it.
     */
    private val taskPosition: String by lazy {
        arguments?.getString(Strings.decode("", "")) ?: Strings.decode("", "")
    }
    /**
     * Defaults to false when the dialog was created without arguments.
     */
    private val novice: Boolean by lazy { arguments?.getBoolean(Strings.decode("", "")) ?: false }
    private val countdown: Interval by lazy {
        Interval(4, 1, TimeUnit.SECONDS)
            .subscribe { _, _ -> }
            .finish { _, _ -> }
    }
    private var started = false
    private var adSlotId: Int? = null
    private var firstResume = true

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        AdConfigHolder.inflate(inflater, container, false)

    /**
     * Base of every tracking name: novice selects one of two prefixes, and each call site appends
     * its own suffix.
     */
    override fun getEventName(): String = Strings.decode(if (novice) "" else "", "")

    /**
     * Together with the MATCH_PARENT width and height below, the dialog covers the screen without
     * dimming what is behind it.
     */
    override fun getDimAmount() = 0.0f

    override fun initView() {
        started = true
        dialog?.window?.setType(99)
        val adLoader = AdLoader.instance
        // 2000 is the same id the claim button later requests.
        adLoader.preloadAd(2000)
        adLoader.preloadAd(1020)
        setOutsideTouchCancelable(false)
        // With cancel disabled, back presses and outside touches do not close the dialog, so the
        // close button revealed after 3.5 seconds is the way out.
        setCancelable(false)
        val animator =
            AnimationUtils.createScaleAnimator(arrayOf(binding.claimButton))
        val floatAnimator =
            AnimationUtils.createFlyAnimator(binding.leftImage, binding.rightImage)
        // The layer fades in first, and the scale and fly animations start only when the fade
        // ends.
        with(AnimationUtils.createFadeAnimator(binding.layer)) {
            doOnEnd {
                animator.start()
                floatAnimator.start()
            }
            start()
        }
        lifecycleScope.launch {
            delay(3500L)
            ViewHelper.setVisible(binding.closeButton)
        }
        // Banner for adContainer at the width from dialog_ad_width with height 0; a failure leaves
        // the container empty.
        AdLoader.instance.fetchAd(
            1041,
            resources.getDimension(R.dimen.dialog_ad_width).toInt(),
            0,
            object : AdCallback {
                override fun onLoaded(ad: AdAdapter) {
                    // The fragment may have detached before the ad arrives; in that case the ad is
                    // not shown.
                    val activity = activity
                    if (activity != null) {
                        ad.show(activity, binding.adContainer, null)
                    }
                }

                override fun onAdFailed() {}
            },
            lifecycleScope
        )
        binding.claimButton.setOnClickListener(::onClaimClicked)
        binding.closeButton.setOnClickListener(::onCloseClicked)
        val adCount = WalletManager.instance.adCount
        // Five ad views fill the bar using integer division, so 3 views give 60 and 1 view gives
        // 20.
        binding.progressBar.progress = adCount * 100 / 5
        binding.coinText.text = getString(R.string.coin_progress_format, adCount, 5)
        // At or above the goal the hint is a fixed text; below it, the hint shows the remaining
        // count in two colors.
        if (adCount >= 5) {
            binding.hintText.text = Strings.decode("", "")
        } else {
            // For example, an adCount of 2 gives 3 remaining.
            val remainTimes = (5 - adCount).coerceAtLeast(0)
            val fullText = getString(R.string.coin_remaining_format, remainTimes)
            val spannable = SpannableString(fullText)
            val firstColor = Color.parseColor(Strings.decode("", ""))
            // The first span colors the text from index 2 up to the marker. The second colors the
            // text from three characters past the marker's start to the end. Anything in between
            // keeps the default color.
            spannable.setSpan(
                object : CharacterStyle() {
                    override fun updateDrawState(tp: TextPaint) {
                        tp.color = firstColor
                    }
                },
                2, fullText.indexOf(Strings.decode("", "")), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            val secondColor = Color.parseColor(Strings.decode("", ""))
            spannable.setSpan(
                object : CharacterStyle() {
                    override fun updateDrawState(tp: TextPaint) {
                        tp.color = secondColor
                    }
                },
                fullText.indexOf(Strings.decode("", "")) + 3, fullText.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            binding.hintText.text = spannable
        }
        // Each reward-amount event re-reads adCount and redraws the bar and counter with the same
        // formula used above.
        ServiceLocator.instance.get(EventBus::class.java).subscribe(
            this,
            AmountEvent::class.java.name,
            Lifecycle.State.STARTED,
            Dispatchers.Main.immediate,
            false
        ) { _: AmountEvent ->
            lifecycleScope.launch {
                val count = WalletManager.instance.adCount
                binding.progressBar.progress = count * 100 / 5
                binding.coinText.text = getString(R.string.coin_progress_format, count, 5)
            }
        }
        ServiceLocator.instance.get(EventBus::class.java).subscribe(
            this,
            TaskRecord::class.java.name,
            Lifecycle.State.STARTED,
            Dispatchers.Main.immediate,
            false
        ) { record: TaskRecord ->
            lifecycleScope.launch {
                val count = WalletManager.instance.adCount
                binding.progressBar.progress = count * 100 / 5
                binding.coinText.text = getString(R.string.coin_progress_format, count, 5)
            }
            // Every record refreshes the progress, but only records for this dialog's taskPosition
            // pay out.
            if (record.position == taskPosition) {
                val slot = adSlotId
                // Coins are granted whether or not an ad shows: after showing it, on failure, or
                // when no slot is usable.
                if (slot != null && AdLoader.instance.canShowAdSized(slot, 0, 0)) {
                    AdLoader.instance.requestAd(
                        slot,
                        callback = object : AdCallback {
                            override fun onLoaded(ad: AdAdapter) {
                                val activity = activity
                                if (activity != null) {
                                    ad.show(activity, binding.rootLayout, null)
                                }
                                grantCoins(record.reward)
                            }

                            override fun onAdFailed() {
                                grantCoins(record.reward)
                            }
                        },
                        scope = lifecycleScope
                    )
                } else {
                    grantCoins(record.reward)
                }
            }
        }
        lifecycleScope.launch {
            // Each time the lifecycle reaches CREATED, the block samples the window focus once and
            // pauses or resumes the countdown to match.
            lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
                onFocusChanged(dialog?.window?.decorView?.hasWindowFocus() == true)
            }
        }
    }

    override fun getHeight() = ViewGroup.LayoutParams.MATCH_PARENT

    override fun getWidth() = ViewGroup.LayoutParams.MATCH_PARENT

    private fun onClaimClicked(view: View) {
        // Blocks repeat taps so that one tap starts only one ad request.
        view.isClickable = false
        notifyHostRequestRefresh()
        EventReporter.trackImpression(getEventName() + Strings.decode("", ""))
        EventReporter.trackTap(getEventName() + Strings.decode("", ""))
        // The dialog itself is the callback, so its onLoaded and onAdFailed below handle the
        // result.
        AdLoader.instance.requestAd(2000, callback = this, scope = lifecycleScope)
    }

    private fun onCloseClicked(view: View) {
        EventReporter.trackImpression(getEventName() + Strings.decode("", ""))
        ViewHelper.setGone(binding.closeButton)
        // Allowing state loss lets the dismissal go through even after the fragment's state has
        // been saved.
        dismissAllowingStateLoss()
    }

    override fun onShow() {}

    /**
     * After the ad closes, id 1041, the same id the banner in initView fetches, is loaded again at
     * the preload width. This throws if appContext is null.
     */
    override fun onClose() {
        EventReporter.trackPreload(getEventName() + Strings.decode("", ""))
        AdLoader.instance.loadAd(
            1041,
            AppContext.appContext!!.resources.getDimension(R.dimen.ad_preload_width).toInt(),
            0
        )
    }

    override fun onFail(adError: AdError) {
        Analytics.report("", "", AppSettings)
    }

    override fun onLoaded(ad: AdAdapter) {
        EventReporter.trackLoaded(getEventName() + Strings.decode("", ""))
        hideLoading()
        val activity = activity
        if (activity != null) {
            // Passing the dialog as the listener routes the ad's events to its listener overrides,
            // including reportAdEvent.
            ad.show(activity, binding.rootLayout, this)
        }
    }

    override fun onAdFailed() {
        ToastHelper.show(Strings.decode("", ""))
        hideLoading()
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
        AdReportChecker.checkReportParams(
            "", "", uuid, "", "",
            adId, "", "", requestId
        )
        EventReporter.trackAdReport(getEventName() + Strings.decode("", ""))
        showHint(Strings.decode("", ""))
        // Wraps the reported ad data in an AdRecord and finishes the task under taskPosition.
        TaskStore.instance.finishTask(
            taskPosition, AdRecord(
                uuid, slotId, platformId, adId, price, adActivityTime
            )
        )
    }

    /**
     * Credits nothing itself; it only shows the amount. The toast waits until the fragment is at
     * least resumed, so a reward that arrives while paused shows on return.
     */
    private fun grantCoins(coinNum: Int) {
        lifecycleScope.launchWhenResumed {
            ToastHelper.show(coinNum.toString())
        }
    }

    /**
     * The countdown runs only while the window has focus.
     */
    private fun onFocusChanged(hasFocus: Boolean) {
        if (hasFocus) {
            AdLogger.log(Strings.decode("", ""))
            countdown.resume()
        } else {
            AdLogger.log(Strings.decode("", ""))
            countdown.pause()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        // The qualified super selects BaseRewardDialog's implementation.
        super<BaseRewardDialog>.onDismiss(dialog)
        val event = NoviceState(novice)
        // Posted after the base dismissal handling, with a delay of 0.
        ServiceLocator.instance.get(EventBus::class.java).post(NoviceState::class.java.name, event, 0L)
    }

    override fun onResume() {
        super.onResume()
        if (firstResume) {
            firstResume = false
        }
    }

    companion object {

        /**
         * This is how arguments get set; the keys written here must match those read by the
         * taskPosition and novice lazies, otherwise the defaults apply.
         */
        fun newInstance(taskPosition: String, novice: Boolean = false): CoinRewardDialog {
            return CoinRewardDialog().apply {
                arguments = Bundle().also {
                    it.putString(Strings.decode("", ""), taskPosition)
                    it.putBoolean(Strings.decode("", ""), novice)
                }
            }
        }
    }
}

/*
 * Shows a full-screen, non-cancelable reward prompt that animates in, counts down seven seconds
 * and, when the confirm button is tapped or the countdown ends with the button still clickable,
 * requests and shows an ad in slot 2001. While the request runs, a second dialog from createDialog
 * is shown and the ad container is hidden. A load or show failure dismisses that dialog and
 * re-enables the button for another try. When the ad reports its revenue event, the reward task is
 * finished with an AdRecord, and initViews hands off to the task dialog and closes this one.
 * Closing the first ad sends further ad commands and, after five seconds, requests a follow-up ad
 * into the same container if none is available.
 */
package app.ads.dialog

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.ads.AdLoader
import app.ads.AdRequestListener
import app.ads2.AdRecord
import app.analytics.Analytics
import app.base.ActivityTracker as ActivityHolder
import app.base.BaseBindingDialogFragment
import app.base.ConfigManager
import app.coinreward.AdAvailabilityChecker
import app.reward.EventReporter
import app.reward.task.TaskManagerImpl
import app.util2.AnalyticsEvents
import app.util2.Countdown
import app.util2.ViewUtils
import api.errors.AdError
import adbase.AdAdapter
import adbase.AdEventListener
import adsdk.ReportValidator
import codec.Strings
import com.b.w.mobile.ui.core.R
import com.b.w.mobile.ui.core.createDialog
import com.b.w.mobile.ui.core.showTaskDialog
import databinding.DialogAdLoadingBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * setupViews wires the animations, countdown and button, and showInterstitialAd is reached only
 * through the confirm button's click handler.
 */
class AdLoadingDialog : BaseBindingActivity<DialogAdLoadingBinding>() {
    /**
     * Created on first use and then reused, so each dismissAllowingStateLoss in the ad callbacks
     * closes the same instance that showInterstitialAd displayed.
     */
    private val dialogHolder: BaseBindingDialogFragment<*> by lazy {
        createDialog()
    }

    /**
     * Assigned only when the entrance scale animation ends and null before that, which is why the
     * confirm handler cancels it through ?.
     */
    private var pulseAnimator: Animator? = null

    /**
     * Returns the animator unstarted; with REVERSE and INFINITE each leg lasts 500 ms, so one
     * shrink-to-90%-and-back cycle takes 1000 ms and repeats until cancel is called.
     */
    fun createPulseAnimator(vararg buttonViews: View): Animator {
        val animator =  ValueAnimator.ofFloat(1f, 0.9f).apply {
            addUpdateListener {
                val value = it.animatedValue as Float
                for (view in buttonViews) {
                    view.scaleX = value
                    view.scaleY = value
                }
            }
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE
            duration = 500
        }
        return animator
    }

    private fun showInterstitialAd() {
        // The overlay is shown before the request so that the user sees progress during loading,
        // and the container is hidden until show2 fills it.
        dialogHolder.show(requireActivity().supportFragmentManager, Strings.decode("", ""))
        ViewUtils.setInvisible(binding.adContainer)
        Analytics.trackAdRequest(Strings.decode("", ""))
        AdLoader.getInstance().requestAd(
            2001, listener = object : AdRequestListener {
                override fun onLoaded(adFlyweight: AdAdapter) {
                    Analytics.trackAdLoaded(Strings.decode("", ""))
                    AdLoader.getInstance().sendAdCommand(1022)
                    lifecycleScope.launch {
                        // Waits one second after command 1022 before showing; if no activity is
                        // current by then, the coroutine returns and nothing is shown.
                        delay(1000)
                        val currentActivity = ActivityHolder.instance.currentActivity ?: return@launch
                        adFlyweight.show2(currentActivity, binding.adContainer, object : AdEventListener {
                            override fun onShow() {
                                Analytics.trackAdShow(Strings.decode("", ""))
                            }


                            // A show failure is handled the same way as a load failure: the
                            // overlay closes and the button becomes clickable again so the user
                            // can retry.
                            override fun onFail(adError: AdError) {
                                dialogHolder.dismissAllowingStateLoss()
                                EventReporter.reportEvent("", "", AnalyticsEvents.instance)
                                binding.confirmButton.isClickable = true
                            }

                            override fun onClose() {
                                // Runs when the user closes the first ad; the overlay is dismissed
                                // here, while the reward itself comes from reportAdEvent.
                                markInitialized()
                                Analytics.trackAdClick(Strings.decode("", ""))
                                dialogHolder.dismissAllowingStateLoss()
                                lifecycleScope.launch {
                                    // getDimension gives the peek height in pixels as a float, and
                                    // toInt truncates it, so 56.7 px is sent as 56.
                                    AdLoader.getInstance().sendAdCommand(1040,
                                        currentActivity.resources.getDimension(R.dimen.ad_peek_height).toInt())
                                    AdLoader.getInstance().sendAdCommand(1020)
                                    // Because this coroutine runs in lifecycleScope, the
                                    // five-second wait and the follow-up request are abandoned if
                                    // the lifecycle is destroyed first.
                                    delay(5000)
                                    if (!AdAvailabilityChecker.isAvailable()) {
                                        Analytics.trackAdRequest(Strings.decode("", ""))
                                        AdLoader.getInstance().requestAd(1022, listener = object : AdRequestListener {
                                            override fun onLoaded(adFlyweight: AdAdapter) {
                                                Analytics.trackAdLoaded(Strings.decode("", ""))
                                                // This currentActivity shadows the outer one, and
                                                // the plain return exits onLoaded rather than a
                                                // coroutine, so the follow-up ad is silently skipped
                                                // when no activity is current.
                                                val currentActivity = ActivityHolder.instance.currentActivity ?: return
                                                adFlyweight.show2(currentActivity, binding.adContainer,
                                                    object:AdEventListener{
                                                        override fun onShow() {

                                                        }

                                                        override fun onFail(adError: AdError) {
                                                        }

                                                        override fun onClick() {
                                                            Analytics.trackAdClick(Strings.decode("", ""))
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
                                                            // The validator receives only uuid, adId and
                                                            // requestId from this callback; slotId, platformId,
                                                            // price and activity time are not forwarded here.
                                                            ReportValidator.checkReportParams(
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
                                                            Analytics.trackAdReport(Strings.decode("", ""))
                                                        }

                                                    })
                                            }

                                            override fun onAdFailed() {
                                            }
                                        }, scope = lifecycleScope)
                                    }
                                }
                            }

                            // This is the point where the reward is granted, since the task is
                            // finished with the ad's revenue data rather than on close.
                            override fun reportAdEvent(uuid: String, slotId: Int, platformId: Int, adId: String, price: Long, adActivityTime: Long, requestId: String) {
                                ReportValidator.checkReportParams("", "", uuid, "", "", adId, "", "", requestId)
                                Analytics.trackAdReport(Strings.decode("", ""))
                                // The reward type depends on this ad's price plus the accumulated price
                                val rewardType = if (price + (FirstTaskConfig.statusInfo?.price ?: 0) > 3000000L)
                                    Strings.decode("", "")
                                else
                                    Strings.decode("", "")
                                TaskManagerImpl.instance.finishTask(rewardType, AdRecord(
                                    uuid,
                                    slotId,
                                    platformId,
                                    adId,
                                    price,
                                    adActivityTime
                                ))
                                // Called after finishTask so that the submitted task already
                                // includes this ad's record before the task dialog opens and this
                                // dialog closes.
                                initViews()
                            }
                        })
                    }
                }

                override fun onAdFailed() {
                    dialogHolder.dismissAllowingStateLoss()
                    EventReporter.reportEvent("", "", AnalyticsEvents.instance)
                    binding.confirmButton.isClickable = true
                }
            }, scope = lifecycleScope
        )
    }

    /**
     * Outside touches and the back button are both disabled, so leaving this screen happens only
     * through the ad flow or initViews.
     */
    override fun setupViews() {
        setOutsideTouchCancelable(false)
        setCancelable(false)
        lifecycleScope.launch {
            ViewUtils.setVisible(binding.introView)
            binding.animView.setMessage(Strings.decode("", ""))
            binding.animView.setSubMessage(Strings.decode("", ""))
            binding.animView.play()
            // A 90 ms pause lets the intro animation start before the scale layer appears.
            delay(90)
            ViewUtils.setVisible(binding.scaleLayer)
            // The keyframes overshoot to 110%, dip to 90% and settle at 100% over 750 ms, giving a
            // bounce-in effect.
            val scaleAnimator = ValueAnimator.ofFloat(0.35f, 1.1f, 0.9f, 1.0f).apply {
                duration = 750
                addUpdateListener {
                    binding.scaleLayer.scaleX = it.animatedValue as Float
                    binding.scaleLayer.scaleY = it.animatedValue as Float
                }
            }
            scaleAnimator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {

                }

                // The loading animation and the pulse start only after the bounce finishes, so
                // they never overlap the entrance.
                override fun onAnimationEnd(animation: Animator) {
                    ViewUtils.setVisible(binding.loadingAnim)
                    binding.loadingAnim.playAnimation()
                    pulseAnimator = createPulseAnimator(binding.pulseLayer).also { it.start() }
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })
            scaleAnimator.start()

            // This 150 ms fade starts right after the scale animation, so the text fades in while
            // the layer is still bouncing.
            ValueAnimator.ofFloat(0f, 1.0f).apply {
                duration = 150
                addUpdateListener {
                    binding.fadeTop.alpha = it.animatedValue as Float
                    binding.rewardText.alpha = it.animatedValue as Float
                    binding.fadeBottom.alpha = it.animatedValue as Float
                }
                start()
            }
        }
        // Uses float division, so an amount of 500 with a ratio of 100 shows "5.0", and a ratio of
        // 0 yields "Infinity" or "NaN" instead of throwing.
        binding.rewardText.text = (ConfigManager.getSettings().amount.toFloat() / ConfigManager.getSettings().ratio.toFloat()).toString()
        binding.confirmButton.setOnClickListener {
            // Disabling the button blocks repeated requests, and the countdown's onFinish also
            // checks this flag so that it does not trigger a second request.
            it.isClickable = false
            pulseAnimator?.cancel()
            ViewUtils.setGone(binding.loadingAnim)
            showInterstitialAd()
        }
        // Starting at 7, each tick shows the remaining count followed by a suffix; tick 0 hides
        // the label.
        Countdown.instance.startCountdown(total = 7,
            scope = lifecycleScope, onTick = {
                if (it == 0) {
                    ViewUtils.setGone(binding.countdownText)
                } else {
                    binding.countdownText.text = "$it" + Strings.decode("", "")
                }
            },
            onFinish = {
                if (binding.confirmButton.isClickable) {
                    binding.confirmButton.performClick()
                }
            }
        )
        setOutsideTouchCancelable(false)
        setCancelable(false)
    }

    override fun initViews() {
        // Submits the task, opens the task dialog on the host activity if it is still attached,
        // and then closes this dialog without a state check.
        lifecycleScope.launch { TaskManagerImpl.instance.submitTask(true) }
        activity?.let { showTaskDialog(it) }
        dismissAllowingStateLoss()
    }

    override fun getDialogTag() = Strings.decode("", "")

    /**
     * Dims the content behind this dialog to 90%, and together with MATCH_PARENT width and height
     * and TOP gravity this makes it cover the whole screen.
     */
    override fun getDimAmount() = 0.9f

    override fun getGravity() = Gravity.TOP

    override fun getWidth() = ViewGroup.LayoutParams.MATCH_PARENT

    override fun getHeight() = ViewGroup.LayoutParams.MATCH_PARENT

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): DialogAdLoadingBinding {
        // Passes false for attachToParent so that the dialog base class can attach the inflated
        // root itself.
        return DialogAdLoadingBinding.inflate(inflater, container, false)
    }
}

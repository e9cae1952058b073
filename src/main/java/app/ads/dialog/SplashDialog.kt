/*
 * Shows a full-screen dialog that can't be cancelled: it plays a sound, displays the configured
 * amount divided by the configured ratio, fades in a mask and then scales in a content layer.
 * Depending on a package name check, it either requests the ad for slot 1020 and shows it inside
 * the root layout, or goes straight to a countdown started with 4. Each failed ad load, failed
 * show and reported ad event also starts that countdown. When the countdown finishes it clicks the
 * close button, which dismisses the dialog and hands a follow-up dialog and a review prompt to the
 * event bus.
 */
package app.ads.dialog

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import androidx.lifecycle.lifecycleScope
import api.errors.AdError
import app.ads.AdLoader
import app.ads.AdRequestListener
import adbase.AdAdapter
import adbase.AdEventListener
import app.adsdk.AdReporter
import app.analytics.EventReporter
import app.base.BaseBindingDialogFragment
import app.base.ConfigManager
import app.coinreward.CoinRewardReporter
import app.databinding.DefaultTaskFragment
import app.locator.EventBus
import app.locator.ServiceLocator
import app.reward3.ReviewPrompt
import app.sound.SoundPlayer
import app.strings.Strings
import app.util2.Countdown
import app.util2.ViewUtils
import com.b.w.mobile.ui.core.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SplashDialog : BaseBindingDialogFragment<DefaultTaskFragment>() {
    override fun getDimAmount(): Float = 0.9f

    /**
     * Recomputed on every read; it serves as the screen name and as the prefix of every tracked
     * event name below.
     */
    val adPlacement: String
        get() = Strings.decode("", "")

    override fun getScreenName(): String = adPlacement

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): DefaultTaskFragment =
        DefaultTaskFragment.inflate(inflater, container, false)

    override fun getWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT
    override fun getHeight(): Int = ViewGroup.LayoutParams.MATCH_PARENT
    override fun getGravity(): Int = Gravity.TOP

    override fun setupViews() {
        setOutsideTouchCancelable(false)
        setCancelable(false)
        SoundPlayer.play(R.raw.dialog_sound)

        // The amount read from settings drives both display branches below.
        val points = ConfigManager.getSettings().amount

        val remainder = points % 100
        if (remainder == 0) {
            val p1 = (points / 100).toString()
            binding.displayView.setText(FirstTaskConfig.zeroString(p1.length), false)
        } else {
            val p = (points / 100.0f).toString().split(Strings.decode("", ""))
            val p1 = FirstTaskConfig.zeroString(p[0].length) + "." + FirstTaskConfig.zeroString(p[1].length)
            binding.displayView.setText(p1, false)
        }

        // With a ratio of 100, an amount of 300 takes the integer branch and shows "3", while 250
        // takes the float branch and shows "2.5" instead of the truncated "2".
        if (points % 100 == 0) {
            binding.displayView.setText((points / ConfigManager.getSettings().ratio).toString(), false)
        } else
            binding.displayView.setText((points / ConfigManager.getSettings().ratio.toFloat()).toString(), false)


        // The mask waits 500 ms, then fades from 0.2 to 1 over 150 ms. Only after that fade ends
        // does a further 180 ms wait start, followed by a 250 ms scale-in, so the content layer is
        // fully shown about 1080 ms after setup.
        lifecycleScope.launch {
            delay(500L)
            ViewUtils.setVisible(binding.maskView)
            val alphaAnimator: ValueAnimator = ValueAnimator.ofFloat(0.2f, 1f)

            alphaAnimator.duration = 150L
            // The cast holds because the animator was built with ofFloat.
            alphaAnimator.addUpdateListener { binding.maskView.alpha = alphaAnimator.animatedValue as Float }
            alphaAnimator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(p0: Animator) {}

                override fun onAnimationEnd(p0: Animator) {
                    // A new coroutine is needed here because onAnimationEnd is not a suspend
                    // function and delay must run inside one.
                    lifecycleScope.launch {
                        delay(180L)
                        ViewUtils.setVisible(binding.scaleLayer)
                        // X and Y scale get the same value, so the layer grows evenly from 70% to
                        // full size.
                        val scaleAnimator: ValueAnimator = ValueAnimator.ofFloat(0.7f, 1f)

                        scaleAnimator.duration = 250L
                        scaleAnimator.interpolator = LinearInterpolator()
                        scaleAnimator.addUpdateListener {
                            binding.scaleLayer.scaleX = scaleAnimator.animatedValue as Float
                            binding.scaleLayer.scaleY = scaleAnimator.animatedValue as Float
                        }

                        scaleAnimator.start()
                    }

                }

                override fun onAnimationCancel(p0: Animator) {}
                override fun onAnimationRepeat(p0: Animator) {}
            })
            alphaAnimator.start()
        }
        // Only this package check decides between the ad path and the plain countdown.
        if (context?.packageName == Strings.decode("", "")) {
            loadSplashAd()
        } else {
            loadFallbackAd()
        }

        binding.closeButton.setOnClickListener(::onCloseClicked)
        setOutsideTouchCancelable(false)
        setCancelable(false)
    }

    private fun onCloseClicked(view: View) {
        // Clearing the flag first means the countdown's finish callback, which checks isClickable,
        // skips a second click after a manual close.
        view.isClickable = false
        dismissAllowingStateLoss()
        val followUpDialog = FollowUpDialog()
        val eventBus = ServiceLocator.get(EventBus::class.java)
        // The follow-up dialog is posted with its class name as the first argument.
        eventBus.post(FollowUpDialog::class.java.name, followUpDialog, 0L)
        val reviewPrompt = ReviewPrompt()
        val reviewPromptName = ReviewPrompt::class.java.name
        // The review prompt's class name is passed twice, together with the event bus and the
        // prompt instance.
        CoinRewardReporter.reportEvent(
            "", "", reviewPromptName,
            ServiceLocator.get(EventBus::class.java),
            reviewPromptName,
            reviewPrompt,
            0L
        )
    }

    /**
     * This is reachable from the package check and from several ad callbacks, and each call starts
     * its own countdown.
     */
    fun loadFallbackAd() {
        lifecycleScope.launch {

            ViewUtils.setVisible(binding.countdownText)
            // Each tick shows the number with a suffix, and the text is hidden once the tick value
            // is 0.
            val lis: (Int) -> Unit = { number: Int ->
                if (number == 0) {
                    ViewUtils.setGone(binding.countdownText)
                } else {
                    binding.countdownText.text =
                        number.toString() + Strings.decode("", "")
                }
            }
            // When the countdown ends, close the dialog through its close button.
            val finished: () -> Unit = {
                binding.closeButton.also {
                    if (it.isClickable)
                        it.performClick()
                }
            }
            Countdown.startCountdown(
                4,
                lifecycleScope,
                lis,
                onFinish = finished
            )
        }
    }


    fun loadSplashAd() {
        AdLoader.instance.loadAdSafely(
            adSlotId = 1020,
            listener = object : AdRequestListener {
                override fun onAdLoaded(ad: AdAdapter) {
                    EventReporter.trackPageView(
                        adPlacement + Strings.decode("", "")
                    )
                    // The slot is cleared as soon as an ad arrives, before it is shown.
                    AdLoader.instance.clearSlot(1020)

                    // The ad renders into the dialog's root layout, using the hosting activity.
                    ad.show2(requireActivity(), binding.rootLayout, object : AdEventListener {
                        override fun onFail(error: AdError) {
                            loadFallbackAd()
                        }

                        override fun onShow() {
                            EventReporter.trackView(
                                adPlacement + Strings.decode("", "")
                            )
                        }

                        override fun onImpression() {
                            EventReporter.trackView(
                                adPlacement + Strings.decode("", "")
                            )
                        }

                        // After its report, this callback tracks a click-suffixed event and starts
                        // the fallback countdown, so the dialog still closes itself once the
                        // countdown finishes.
                        override fun reportAdEvent(
                            uuid: String,
                            slotId: Int,
                            platformId: Int,
                            adId: String,
                            price: Long,
                            adActivityTime: Long,
                            requestId: String
                        ) {
                            AdReporter.checkReportParams(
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
                            EventReporter.trackClick(
                                adPlacement + Strings.decode("", "")
                            )
                            loadFallbackAd()
                        }
                    })
                }

                // A failed load falls back to the countdown, so the close path still runs.
                override fun onAdFailed() {
                    loadFallbackAd()
                }
            },
            scope = lifecycleScope
        )
    }
}

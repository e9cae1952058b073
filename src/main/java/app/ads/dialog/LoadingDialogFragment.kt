/*
 * Runs a full-screen, non-cancelable loading overlay that plays a staged entrance animation, runs
 * two countdowns, and then requests and shows an ad. setupViews builds every animator and links
 * them through listeners, but starts only five of them directly. The later stages run from
 * listener callbacks and from coroutine helpers. Both countdown finishers and the confirm button
 * lead to onCloseClick, which clears the button's clickable flag before calling showAd. That flag
 * acts as a one-shot guard, and onAdFailed turns it back on.
 */
package app.ads.dialog

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import androidx.lifecycle.lifecycleScope
import app.ads.AdLoader
import app.ads.AdRequestListener
import adbase.AdAdapter
import app.analytics.EventReporter
import app.base.BaseBindingDialogFragment
import app.base.BaseUi
import app.databinding.DialogLoadingAdBinding
import app.reward.UiMessages
import ZenmeTix.StringUtils
import text.TextConcat.concat
import config.AppHolder
import app.util.Countdown
import app.base.ConfigManager
import app.util.setInvisible
import app.util.setVisible
import com.b.w.mobile.ui.core.R
import com.b.w.mobile.ui.core.showTaskDialog
import kotlinx.coroutines.launch

class LoadingDialogFragment : BaseBindingActivity<DialogLoadingAdBinding>() {

    /**
     * A second dialog shown on top of this one while showAd waits for an ad; it is closed here
     * only on failure, and it is built on first access.
     */
    internal val loadingDialog: BaseBindingDialogFragment<*> by lazy(CoreUiSupplier)
    /**
     * Wall-clock milliseconds recorded when the backdrop animation starts; it stays zero until
     * then.
     */
    private var startTime:Long = 0
    override fun getFragmentTag(): String {
        return StringUtils.process("", "")
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogLoadingAdBinding {
        return DialogLoadingAdBinding.inflate(inflater,container, false)
    }
    /**
     * Multiplier for every animation duration; at 1 the durations stay as written, while 2 would
     * turn the 250 ms backdrop into 500 ms.
     */
    private val animSpeed = 1L
    override fun getDimAmount(): Float {
        return 0.9f
    }
    fun getPeekHeight():Int {
        return 48
    }
    override fun getWidth(): Int {
        return -1
    }
    override fun getHeight(): Int {
        return -1
    }

    override fun setupViews() {
        // Both outside taps and cancelation are turned off, so the overlay closes only through the
        // code paths below.
        setOutsideTouchCancelable(false)
        setCancelable(false)
        val opaque = 1f
        val trans = 0f
        val ringScale = 1.10f
        val longDur = 250L
        val textDur = 150L
        val shortDur = 230L
        val pulseDur = 300L
        val relaxDur = 190L

        // Animates from 0 to 1 over 250 ms; its start listener records startTime and plays the
        // Lottie view, so both happen when backdrop.start() runs.
        val backdrop = ObjectAnimator
            .ofFloat(binding.backdrop, StringUtils.process("", ""), trans, opaque)
            .setDuration(longDur * animSpeed)

        backdrop.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {

                startTime = System.currentTimeMillis()
                binding.lottieView.playAnimation()
            }

            override fun onAnimationEnd(animation: Animator) {

            }

            override fun onAnimationRepeat(animation: Animator) {

            }

            override fun onAnimationCancel(animation: Animator) {

            }
        })

        // The icon is made visible only when this 150 ms animation from 0.15 begins.
        val icon = ObjectAnimator.ofFloat(binding.icon, StringUtils.process("", ""), 0.15f, opaque)
            .setDuration(textDur * animSpeed)

        icon.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                binding.icon.setVisible()

            }

            override fun onAnimationEnd(animation: Animator) {

            }

            override fun onAnimationRepeat(animation: Animator) {

            }

            override fun onAnimationCancel(animation: Animator) {

            }
        })

        // Goes from 0 to 360 over 300 ms and slows toward the end; its start listener launches
        // delayedAdShowCoroutine, so that coroutine begins with the entrance animation.
        val iconRotate = ObjectAnimator.ofFloat(binding.icon, StringUtils.process("", ""), trans, 360f).apply {
            interpolator = DecelerateInterpolator()
            duration = pulseDur * animSpeed
        }

        iconRotate.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {

                lifecycleScope.launch {
                    delayedAdShowCoroutine(this@LoadingDialogFragment)
                }
            }

            override fun onAnimationEnd(animation: Animator) {

            }

            override fun onAnimationRepeat(animation: Animator) {

            }

            override fun onAnimationCancel(animation: Animator) {

            }
        })

        // The pulse stages move through 0.15, 1.10, 0.95, 1.02 and 1.0, each stage starting where
        // the previous one ended. In each stage the A and B animators share range and duration.
        // The kick, settle and relax pairs are never started directly; they run only through the
        // listeners attached below.
        val pulseOutA = ObjectAnimator.ofFloat(binding.pulse, StringUtils.process("", ""), 0.15f, ringScale)
            .setDuration(pulseDur * animSpeed)

        val pulseOutB = ObjectAnimator.ofFloat(binding.pulse, StringUtils.process("", ""), 0.15f, ringScale)
            .setDuration(pulseDur * animSpeed)

        val pulseKickA = ObjectAnimator.ofFloat(binding.pulse, StringUtils.process("", ""), ringScale, 0.95f)
            .setDuration(shortDur * animSpeed)

        val pulseKickB = ObjectAnimator.ofFloat(binding.pulse, StringUtils.process("", ""), ringScale, 0.95f)
            .setDuration(shortDur * animSpeed)

        val pulseSettleA = ObjectAnimator.ofFloat(binding.pulse, StringUtils.process("", ""), 0.95f, 1.02f)
            .setDuration(textDur * animSpeed)

        val pulseSettleB = ObjectAnimator.ofFloat(binding.pulse, StringUtils.process("", ""), 0.95f, 1.02f)
            .setDuration(textDur * animSpeed)

        // This 150 ms animation is started, and the ring revealed, from pulseSettleB's start
        // listener rather than from the start calls at the end.
        val ringAlpha = ObjectAnimator.ofFloat(binding.ring, StringUtils.process("", ""), 0.15f, opaque)
            .setDuration(textDur * animSpeed)

        val pulseRelaxA = ObjectAnimator.ofFloat(binding.pulse, StringUtils.process("", ""), 1.02f, 1.0f)
            .setDuration(relaxDur * animSpeed)

        val pulseRelaxB = ObjectAnimator.ofFloat(binding.pulse, StringUtils.process("", ""), 1.02f, 1.0f)
            .setDuration(relaxDur * animSpeed)
        
        // Moves from 0 to the negative of loading_title_offset in pixels; it is handed to
        // openAnimationCoroutine together with titleAlpha and checkAlpha once the pulse ends.
        val titleYMove = ObjectAnimator.ofFloat(
            binding.title, 
            StringUtils.process("", ""), 
            0f, 
            -resources.getDimension(R.dimen.loading_title_offset)
        ).apply {
            interpolator = DecelerateInterpolator()
            duration = textDur * animSpeed
        }
        val titleAlpha = ObjectAnimator.ofFloat(binding.title, StringUtils.process("", ""), 1f, 0f).apply {
            interpolator = DecelerateInterpolator()
            duration = textDur * animSpeed
        }
        
        val checkAlpha = ObjectAnimator.ofFloat(binding.checkmark, StringUtils.process("", ""), 0.15f, opaque)
            .setDuration(shortDur * animSpeed)

        checkAlpha.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                binding.checkmark.setVisible()
            }

            override fun onAnimationEnd(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
            override fun onAnimationCancel(animation: Animator) {}
        })

        // Chain the pulse stages: out -> kick -> settle -> relax
        pulseOutB.addListener(PairStartListener (pulseKickA, pulseKickB))
        pulseKickB.addListener(PairStartListenerAlt (pulseSettleA, pulseSettleB))

        // pulseSettleB carries two listeners: this one shows the ring and starts ringAlpha when
        // the stage starts, and the next one passes on the relax pair.
        pulseSettleB.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                binding.ring.setVisible()
                ringAlpha.start()
            }

            override fun onAnimationEnd(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
            override fun onAnimationCancel(animation: Animator) {}
        })

        pulseSettleB.addListener(PairStartListenerThird (pulseRelaxA, pulseRelaxB))

        // Shows the close button only when its own animation ends; nothing here starts that
        // animation.
        binding.closeButton.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationEnd(animation: Animator) {
                binding.closeButton.setVisible()
            }
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })

        // The end of the last pulse stage hands off to openAnimationCoroutine.
        pulseRelaxB.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                lifecycleScope.launch {
                    openAnimationCoroutine(
                        this@LoadingDialogFragment,
                        titleYMove,
                        titleAlpha,
                        checkAlpha
                    )
                }
            }
            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })

        backdrop.start()
        icon.start()
        iconRotate.start()
        pulseOutA.start()
        pulseOutB.start()
        // Divides the amount by ratio in floating point, so amount 500 and ratio 100 display
        // "5.0"; a zero ratio gives Infinity or NaN instead of throwing.
        binding.percentText.text = (ConfigManager.getSettings().amount.toFloat() / ConfigManager.getSettings().ratio).toString()

        val timer = Countdown
        // The tick callback receives the remaining count, and the finish callback presses the
        // confirm button only while it is still clickable.
        timer.startCountdown(7, lifecycleScope,{
            binding.timerText.text = "$it${StringUtils.process("", "")}"
        }) {
            if(binding.confirmButton.isClickable) binding.confirmButton.performClick()
        }
        timer.startCountdown(60, lifecycleScope,{
            // Counts below 10 are zero-padded, so 7 shows as "07" and 12 as "12".
            binding.secondsText.text = "${StringUtils.process("", "")}${if(it<10) concat("0", it) else it.toString()}${StringUtils.process("", "")}"
        }) {
            if(binding.confirmButton.isClickable) binding.confirmButton.performClick()
        }
        // setOnClickListener also marks the view clickable, so the countdown checks pass until the
        // first press clears the flag.
        binding.confirmButton.setOnClickListener {

            onCloseClick(it)
        }

    }

    /**
     * Launches dialogCoroutine, asks the host activity (if attached) to show its task dialog, and
     * then dismisses this fragment without waiting for saved state.
     */
    override fun initViews() {
        lifecycleScope.launch {
            dialogCoroutine()
        }
        activity?.showTaskDialog()
        dismissAllowingStateLoss()
    }

    fun showAd(){
        // The loading dialog appears and contentView is hidden before the request goes out.
        loadingDialog.show(requireActivity().supportFragmentManager, StringUtils.process("", ""))
        binding.contentView.setInvisible()

        EventReporter.trackEvent(
            StringUtils.process("", "")
        )
        // Requests an ad for placement 2001 in lifecycleScope; the listener either inserts the ad
        // or turns the button back on.
        AdLoader.instanceHolder.requestAd(
            2001,
            listener = object : AdRequestListener {
                override fun onAdLoaded(adFlyweight: AdAdapter) {
                    EventReporter.trackSuccessEvent(
                        StringUtils.process("", "")
                    )
                    // After a successful load, an ad with id 1022 is loaded ahead of time before
                    // this one is inserted.
                    AdLoader.instanceHolder.loadAd(1022)

                    lifecycleScope.launch {
                        // Builds an AdViewInsertLambda for the loaded ad and invokes it right
                        // away.
                        AdViewInsertLambda(
                            adFlyweight,
                            this@LoadingDialogFragment
                        )()
                    }
                }

                override fun onAdFailed() {
                    loadingDialog.dismissAllowingStateLoss()
                    UiMessages.show(
                        "",
                        "",
                        AppHolder
                    )
                    // Turns the guard back on, so a user press or a remaining countdown finish can
                    // call showAd again.
                    binding.confirmButton.isClickable = true
                }
            },
            scope = lifecycleScope
        )
    }

    private fun onCloseClick(view: View) {
        // Clearing the flag first makes repeat presses and the countdown finishers do nothing
        // until onAdFailed restores it.
        view.isClickable = false
        showAd()
    }
}

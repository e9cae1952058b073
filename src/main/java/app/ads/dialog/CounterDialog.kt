/*
 * Shows a full-screen, non-cancelable dialog that plays a sound, puts an amount from the settings
 * on a display and then animates its content in. The amount first goes onto the display as a
 * placeholder with a matching digit count, and is then replaced by the amount divided by the
 * configured ratio. A lifecycle-scoped coroutine waits, fades in one view, and when that fade ends
 * waits again and scales in a second layer. The close button dismisses the dialog and posts a
 * follow-up dialog and a review prompt to the event bus from the service locator.
 */
package app.ads.dialog

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.LinearInterpolator
import androidx.lifecycle.lifecycleScope
import app.base.BaseBindingDialogFragment
import app.base.ConfigManager
import app.databinding.CoinTaskFragment
import app.eventbus.EventBus
import app.popup.ServiceLocator
import app.reward3.ReviewPrompt
import app.sound.SoundPlayer
import app.strings.Strings
import app.util.setVisible
import com.b.w.mobile.ui.core.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class CounterDialog : BaseBindingDialogFragment<CoinTaskFragment>() {

    override fun getWidth() = WindowManager.LayoutParams.MATCH_PARENT

    override fun getHeight() = WindowManager.LayoutParams.MATCH_PARENT

    override fun getGravity() = Gravity.TOP

    override fun getDimAmount() = 0.9F

    override fun getEventName() = Strings.decode("", "")

    override fun initViews() {
        setOutsideTouchCancelable(false)
        setCancelable(false)

        SoundPlayer.play(R.raw.popup_sound)

        // The amount is read in hundredths: 300 divides evenly and takes the first branch, while
        // 250 leaves a remainder of 50 and takes the else branch.
        val points = ConfigManager.getSettings().amount

        // Placeholder digits with the same digit count as the value
        if (points % 100 == 0) {
            // For 300, wholeUnits is 3, whose string "3" has length 1, so zeroString receives 1.
            val wholeUnits = points / 100
            binding.display.setValue(FirstTaskConfig.zeroString(wholeUnits.toString().length), false)
        } else {
            // For 250, 250 / 100F is 2.5; its string is split by a decoded separator, and the
            // lengths of parts 0 and 1 size the two placeholder groups, so both parts must exist.
            val outputBeforeZero = (points / 100F).toString().split(Strings.decode("", ""))
            binding.display.setValue(
                "${FirstTaskConfig.zeroString(outputBeforeZero[0].length)}.${FirstTaskConfig.zeroString(outputBeforeZero[1].length)}",
                false
            )
        }

        // Both branches overwrite the placeholder; the else branch converts points to Float before
        // dividing by ratio, so the shown value can carry a fraction.
        if (points % 100 == 0) {
            binding.display.setValue((points / ConfigManager.getSettings().ratio).toString(), false)
        } else {
            binding.display.setValue((points.toFloat() / ConfigManager.getSettings().ratio).toString(), false)
        }

        // From initViews there is a 500 ms wait, then a 150 ms alpha fade from 0.2 to 1, then a
        // 180 ms wait and a 250 ms linear scale from 0.7 to 1, so the scale ends about 1080 ms in.
        lifecycleScope.launch {
            delay(500)
            binding.fadeView.setVisible()
            ValueAnimator.ofFloat(0.2F, 1F).apply {
                duration = 150L
                addUpdateListener {
                    binding.fadeView.alpha = animatedValue as Float
                }
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {}
                    override fun onAnimationEnd(animation: Animator) {

                        lifecycleScope.launch {
                            delay(180)
                            binding.scaleLayer.setVisible()
                            ValueAnimator.ofFloat(0.7F, 1F).apply {
                                duration = 250L
                                interpolator = LinearInterpolator()
                                addUpdateListener {
                                    binding.scaleLayer.scaleX = animatedValue as Float
                                    binding.scaleLayer.scaleY = animatedValue as Float
                                }
                            }.start()
                        }

                    }
                    override fun onAnimationCancel(animation: Animator) {}
                    override fun onAnimationRepeat(animation: Animator) {}
                })
            }.start()
        }

        binding.closeButton.setOnClickListener {
            // Turning off clickability stops a second tap from dismissing again and posting both
            // dialogs twice.
            it.isClickable = false
            this.dismissAllowingStateLoss()
            // Both dialogs go to the EventBus from the service locator, the follow-up first and
            // then the review prompt, each keyed by its class name with 0L as the last argument.
            val followUpDialog = FollowUpDialog()
            val popupQueue = ServiceLocator.get(EventBus::class.java)
            popupQueue.post(FollowUpDialog::class.java.name, followUpDialog, 0L)
            val reviewPrompt = ReviewPrompt()
            val reviewQueue = ServiceLocator.get(EventBus::class.java)
            reviewQueue.post(ReviewPrompt::class.java.name, reviewPrompt, 0L)
        }

        setOutsideTouchCancelable(false)
        setCancelable(false)
    }

    /**
     * Passing false means the inflated root is not attached to the container here.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): CoinTaskFragment =
        CoinTaskFragment.inflate(inflater, container, false)
}

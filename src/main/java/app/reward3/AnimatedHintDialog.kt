/*
 * Shows a full-width, undimmed dialog that the user can close only with its two buttons. On setup
 * it animates the content layer, then the hint image, and notifies the ad loader. The confirm
 * button logs an event before dismissing, while the close button only dismisses.
 */
package app.reward3

import app.ads.AdLoader
import app.analytics.EventReporter
import app.base.BaseBindingDialogFragment
import app.animation.AnimationUtils
import app.databinding.DialogAnimatedHintBinding
import ZenmeTix.StringUtils
import android.animation.Animator
import android.view.LayoutInflater
import android.view.ViewGroup

class AnimatedHintDialog :
    BaseBindingDialogFragment<DialogAnimatedHintBinding>() {

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogAnimatedHintBinding =
        DialogAnimatedHintBinding.inflate(
            inflater,
            container,
            false
        )

    override fun getTitle(): String =
        StringUtils.process("", "")

    override fun getWidth(): Int =
        ViewGroup.LayoutParams.MATCH_PARENT

    override fun getDimAmount(): Float = 0f

    override fun getThemeResId(): Int = -1

    override fun initViews() {

        // Turning off both outside touches and back-press cancelling leaves the two buttons as the
        // only ways to close the dialog.
        setOutsideTouchCancelable(false)
        setCancelable(false)

        startAnimations()

        binding.confirmButton.setOnClickListener {

            EventReporter.logEvent(
                StringUtils.process("", "")
            )

            // Unlike a plain dismiss, this does not throw if the host has already saved its state.
            dismissAllowingStateLoss()
        }

        binding.closeButton.setOnClickListener {

            dismissAllowingStateLoss()
        }
    }

    fun startAnimations() {

        val xAnimator =
            AnimationUtils.createViewsAnimator(
                binding.hintImage
            )

        // The image animation starts once the layer animation has finished.
        AnimationUtils.createLayerAnimator(
            binding.contentLayer
        ).apply {

            addListener(
                RepeatAnimatorListener(xAnimator)
            )

            start()
        }
    }

    /**
     * Because Animator.cancel also calls onAnimationEnd, a cancelled layer animation still starts
     * the wrapped animator and sends event 1020.
     */
    class RepeatAnimatorListener(
        val animator: Animator
    ) : Animator.AnimatorListener {

        override fun onAnimationStart(animation: Animator) {}

        override fun onAnimationEnd(animation: Animator) {

            animator.start()

            AdLoader.getInstance()
                .notifyEvent(1020)
        }

        override fun onAnimationCancel(animation: Animator) {}

        override fun onAnimationRepeat(animation: Animator) {}
    }
}

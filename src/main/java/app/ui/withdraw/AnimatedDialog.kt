/*
 * Shows a full-screen, undimmed dialog that reports how many of five ads have been counted, using
 * a progress bar and a count label read from WalletManager. setupViews runs a short pop-in on the
 * badge and, when it ends, starts two endless loops: a pulse on the back button and a vertical bob
 * on the card. All three animators are cancelled when the view lifecycle reaches ON_DESTROY. Both
 * buttons close the dialog with dismissAllowingStateLoss.
 */
package app.ui.withdraw

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.OvershootInterpolator
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import app.base.BaseBindingDialogFragment
import app.databinding.AnimatedDialogBinding
import app.reward3.WalletManager
import app.strings.Strings

class AnimatedDialog : BaseBindingDialogFragment<AnimatedDialogBinding>() {

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): AnimatedDialogBinding {
        return AnimatedDialogBinding.inflate(inflater, container, false)
    }

    override fun setupViews() {
        // Moves the card between -10 and 10 pixels; REVERSE with 700 ms per pass gives one full
        // up-and-down cycle every 1400 ms.
        val moveAnimator = ValueAnimator.ofFloat(-10f, 10f).apply {
            addUpdateListener { animation ->
                val value = animation.animatedValue as Float
                binding.card.translationY = value
            }
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE
            interpolator = AccelerateInterpolator()
            duration = 700
        }
        // No duration or interpolator is set, so the pulse runs with ValueAnimator's defaults.
        val scaleAnimator = ValueAnimator.ofFloat(1f, 0.9f).apply {
            addUpdateListener { animation ->
                val value = animation.animatedValue as Float
                binding.backButton.scaleX = value
                binding.backButton.scaleY = value
            }
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE
        }
        val badgeAnimator = ValueAnimator.ofFloat(0.3f, 1f).apply {
            addUpdateListener { animation ->
                val value = animation.animatedValue as Float
                binding.badge.scaleX = value
                binding.badge.scaleY = value
                binding.badge.alpha = value
            }
            // OvershootInterpolator pushes the value past 1 near the end before it settles, so the
            // badge briefly grows larger than full size.
            interpolator = OvershootInterpolator()
            duration = 300
            // The looping animations start once the badge has popped in
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    scaleAnimator.start()
                    moveAnimator.start()
                }
                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
        }
        badgeAnimator.start()
        viewLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                // The badge animator is cancelled first: cancel also calls onAnimationEnd, which
                // starts the two loops, and they are then cancelled next in the same pass.
                listOf(badgeAnimator, scaleAnimator, moveAnimator).forEach { it.cancel() }
            }
        })

        binding.backButton.setOnClickListener {
            dismissAllowingStateLoss()
        }
        binding.closeButton.setOnClickListener {
            dismissAllowingStateLoss()
        }

        val adCount = WalletManager.instance.adCount
        // Multiplies before dividing so integer math keeps the percentage, e.g. 3 ads gives 300 /
        // 5 = 60 rather than 3 / 5 * 100 = 0.
        binding.progressBar.progress = adCount * 100 / 5
        binding.maxLabel.text = "/5"
        binding.countLabel.text = adCount.toString()
    }

    override fun getWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun getHeight(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun getDialogTag(): String {
        return Strings.process("", "")
    }

    override fun getDimAmount(): Float {
        return 0f
    }
}

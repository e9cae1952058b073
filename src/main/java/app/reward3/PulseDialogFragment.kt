/*
 * A full-screen reward dialog that shows a cash amount passed in through its arguments and draws
 * attention to its confirm button with animations. An entry animation scales and fades in the
 * central view, and its end starts three endless loops on the button, ring and icon. The close
 * button appears only after a delay, and the back key and outside taps cannot dismiss the dialog.
 * Confirming opens a follow-up dialog through the activity before this one dismisses itself.
 */
package app.reward3

import app.ads.AdLoader
import app.base.BaseBindingDialogFragment
import settings.AppSettings
import com.b.w.mobile.ui.core.createTaskPositionDialog
import databinding.PulseDialogBinding
import window.WindowUtils
import codec.Strings
import android.animation.Animator
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.OvershootInterpolator
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class PulseDialogFragment : BaseBindingDialogFragment<PulseDialogBinding>() {

    companion object {
        /**
         * The amount goes into the arguments bundle so it survives fragment recreation; initViews
         * reads it back under the same key.
         */
        fun newInstance(cashNum: String?): PulseDialogFragment {
            val fragment = PulseDialogFragment()
            val args = Bundle().apply {
                putString(Strings.decode("", ""), cashNum)
            }
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Holds a fallback until initViews replaces it with the argument value.
     */
    @JvmField
    var cashNum: String = Strings.decode("", "")


    override fun getEventName(): String {
        return Strings.decode("", "")
    }

    /**
     * Zero leaves the content behind the dialog undimmed.
     */
    override fun getDimAmount(): Float {
        return 0.0f
    }

    override fun getWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun getHeight(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun initViews() {
        AdLoader.instance.loadInterstitial(2000)
        // Falls back when the arguments are absent or lack the key.
        cashNum = arguments?.getString(Strings.decode("", "")) ?: Strings.decode("", "")

        // With both flags off, only the two buttons can close the dialog.
        setOutsideTouchCancelable(false)
        setCancelable(false)

        // With REVERSE and INFINITE, each 350 ms leg flips direction, so one shrink-and-grow pulse
        // of the button takes 700 ms.
        val scaleAnim = ValueAnimator.ofFloat(1f, 0.9f).apply {
            addUpdateListener { valueAnimator: ValueAnimator ->
                val value = valueAnimator.animatedValue as Float
                binding.confirmButton.scaleX = value
                binding.confirmButton.scaleY = value
            }
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE
            duration = 350
        }
        // The ring collapses to nothing and regrows, and its equal duration keeps it in step with
        // the button pulse.
        val ringAnim = ValueAnimator.ofFloat(1f, 0f).apply {
            addUpdateListener { valueAnimator: ValueAnimator ->
                val value = valueAnimator.animatedValue as Float
                binding.ringView.scaleX = value
                binding.ringView.scaleY = value
            }
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE
            duration = 350
        }
        // The icon moves diagonally and back because X and Y receive the same value.
        val trans = ValueAnimator.ofFloat(50f).apply {
            addUpdateListener { valueAnimator: ValueAnimator ->
                val value = valueAnimator.animatedValue as Float
                binding.iconView.translationX = value
                binding.iconView.translationY = value
            }
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE
            duration = 350
        }
        // OvershootInterpolator briefly pushes the value past 1 before it settles, so the view
        // pops slightly larger than full size.
        val reverseAnim = ValueAnimator.ofFloat(0.3f, 1f).apply {
            addUpdateListener { valueAnimator: ValueAnimator ->
                val value = valueAnimator.animatedValue as Float
                binding.scaleView.scaleX = value
                binding.scaleView.scaleY = value
                binding.scaleView.alpha = value // Also fade in
            }
            interpolator = OvershootInterpolator()
            duration = 300
            // Start the looping animations once the entry animation has finished
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animator: Animator) {}
                override fun onAnimationEnd(animator: Animator) {
                    scaleAnim.start()
                    ringAnim.start()
                    trans.start()
                }
                override fun onAnimationCancel(animator: Animator) {}
                override fun onAnimationRepeat(animator: Animator) {}
            })
        }
        // Only the entry animation starts here, and the loops depend on its end callback.
        reverseAnim.start()
        // the animations end with the dialog's view (the entry first: its end starts the loops)
        viewLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) listOf(reverseAnim, scaleAnim, ringAnim, trans).forEach { it.cancel() }
        })
        // The close button stays hidden for two seconds, and cancelling the fragment's lifecycle
        // scope stops this coroutine.
        lifecycleScope.launch {
            delay(2000)
            AppSettings.setVisible(binding.closeButton)
        }

        binding.messageText.text = cashNum
        binding.confirmButton.setOnClickListener {
            // The next dialog uses the activity's fragment manager, so it stays up after this
            // fragment is dismissed.
            createTaskPositionDialog(Strings.decode("", "")).show(
                requireActivity().supportFragmentManager,
                Strings.decode("", ""),
            )
            // The state-loss variant avoids an exception if the activity has already saved its
            // state.
            dismissAllowingStateLoss()
        }
        binding.closeButton.setOnClickListener {
            dismissAllowingStateLoss()
        }

    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so the transparent status bar is restored after the user
        // comes back from elsewhere.
        WindowUtils.setTransparentStatus(requireActivity(), true)
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): PulseDialogBinding {
        // attachToParent is false because the dialog framework adds the view itself.
        return PulseDialogBinding.inflate(
            inflater, container, false
        )
    }
}

/*
 * Shows a full-screen loading dialog that the user can't cancel: a view pops in with a scale
 * animation, then a rotation and an alpha flicker loop while a progress bar fills from a ticker
 * flow. initViews sets up the three animators so the pop-in's end starts the loops, cancels them
 * when the view is destroyed, and dismisses the dialog when the ticker flow completes. onResume
 * sets a window flag on the host activity each time the dialog resumes.
 */
package app.reward3

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.view.animation.OvershootInterpolator
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.lifecycleScope
import app.base.BaseBindingDialogFragment
import app.util2.AppSettings
import app.databinding.LoadingBinding
import app.window.WindowUtils
import ZenmeTix.StringUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class LoadingDialogFragment : BaseBindingDialogFragment<LoadingBinding>() {

    companion object {
        fun newInstance() = LoadingDialogFragment()
    }

    override fun getEventName() = StringUtils.process("", "")


    /**
     * Zero dim plus match-parent width and height make the dialog cover the screen with no dark
     * backdrop.
     */
    override fun getDimAmount() = 0f
    override fun getHeight() = ViewGroup.LayoutParams.MATCH_PARENT
    override fun getWidth() = ViewGroup.LayoutParams.MATCH_PARENT

    override fun initViews() {
        // Neither outside touches nor back close the dialog, so the only way it closes is the
        // dismiss when the ticker completes.
        setOutsideTouchCancelable(false)
        isCancelable = false

        // With a single value the animator runs from 0 to 360 degrees, one full turn every 3
        // seconds, restarting each cycle.
        val rotateAnim = ValueAnimator.ofFloat(360f).apply {
            addUpdateListener { animation ->
                binding.rotateView.rotation = animation.animatedValue as Float
            }

            interpolator = LinearInterpolator()
            duration = 3000
            repeatMode = ValueAnimator.RESTART
            repeatCount = ValueAnimator.INFINITE
        }

        val flickerAnim = ValueAnimator.ofFloat(0.2f , 1f).apply {
            addUpdateListener { animation ->
                val value = animation.animatedValue as Float
                binding.flickerView1.alpha = value
                binding.flickerView2.alpha = value
                binding.flickerView3.alpha = value
            }
            duration = 800
            // Reversing makes each cycle 0.2 to 1 and back, taking 1.6 seconds.
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE
        }

        val scaleAnim = ValueAnimator.ofFloat(0.3f, 1.0f).apply {
            addUpdateListener { animation ->
                val value = animation.animatedValue as Float
                binding.scaleView.scaleX = value
                binding.scaleView.scaleY = value
                binding.scaleView.alpha = value
            }
            // Overshoot briefly pushes the value past 1.0 before it settles, giving a pop effect.
            interpolator = OvershootInterpolator()
            duration = 300
            // Rotation and flicker start once the pop-in scale animation has finished
            addListener(object: Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    rotateAnim.start()
                    flickerAnim.start()
                }

                // cancel() on an Android animator also calls onAnimationEnd, so cancelling the
                // pop-in still starts the loops.
                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })
        }

        scaleAnim.start()
        // the animations end with the dialog's view (the pop-in first: its end starts the loops)
        viewLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) listOf(scaleAnim, rotateAnim, flickerAnim).forEach { it.cancel() }
        })

        // The ticker is asked for 100 ticks, the same count, so progress climbs from 100 - 100 = 0
        // on the first tick by one per tick.
        var countDown = 100

        lifecycleScope.launch(Dispatchers.IO) {
            AppSettings.instance.tickerFlow(30.toDuration(DurationUnit.MILLISECONDS), count = countDown).onEach {
                binding.progressBar.progress = 100 - countDown
                countDown--
            }.onCompletion {
                // Allowing state loss lets the dismiss go through even if the host's state has
                // already been saved.
                dismissAllowingStateLoss()
            }.launchIn(lifecycleScope)
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): LoadingBinding {
        return LoadingBinding.inflate(inflater, container, false)
    }

    override fun onResume() {
        super.onResume()
        WindowUtils.setWindowFlag(requireActivity(), true)
    }
}

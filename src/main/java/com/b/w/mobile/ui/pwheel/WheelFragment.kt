/*
 * Drives a reward wheel screen: FlowCollector classes copy the view model's stage list, round
 * number and checkbox flag into the adapter and views. A reward callback starts `animator` and
 * sets `spinning`. When an animation that has `SpinAnimatorListener` attached ends, the listener
 * runs a second 2500 ms spin, plays a sound and pulses the bonus view. After that spin the spin
 * button becomes clickable again and the result view animates in. `adapter` and `animator` are
 * lateinit, so both must be assigned before any collector or callback uses them.
 */
package com.b.w.mobile.ui.pwheel

import extensions.visible
import reward.RewardListener
import lottery.StageProgress
import state.WheelState
import strings.StringCipher

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.animation.AccelerateDecelerateInterpolator

import androidx.core.view.ViewCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class WheelFragment : VBFragment<FragmentWheelBinding>() {
    private val viewModel by viewModels<WheelViewModel>()

    /**
     * Created on first access and used only to play the spin sound when the final spin starts.
     */
    val timerController by lazy { WheelState() }

    private lateinit var adapter: StageAdapter

    /**
     * Reset to 0 when the final spin ends; nothing shown reads it.
     */
    private var angle = 0f

    // Added on top of the three full turns of the final spin
    @JvmField
    var targetAngle = 0f

    /**
     * Set to true by RewardCallback; nothing shown sets it back to false.
     */
    @JvmField
    var spinning = false

    /**
     * Collection runs in lifecycleScope, so it is cancelled when the fragment's lifecycle is
     * destroyed.
     */
    private fun itemListCollectJob() {
        lifecycleScope.launch {
            viewModel.itemsFlow.collect(ItemListCollector(this@WheelFragment))
        }
    }

    private class ItemListCollector(
        private val wheel: WheelFragment
    ) : FlowCollector<List<StageProgress>> {
        override suspend fun emit(value: List<StageProgress>) {
            onItemsChanged(value)
        }

        suspend fun onItemsChanged(list: List<StageProgress>) {
            wheel.adapter.setItems(list, true)
        }
    }

    private fun roundTextCollectJob() {
        lifecycleScope.launch {
            viewModel.roundFlow.collect(RoundTextCollector(this@WheelFragment))
        }
    }

    private class RoundTextCollector(
        private val wheel: WheelFragment
    ) : FlowCollector<Int> {
        override suspend fun emit(value: Int) {
            onRoundChanged(value)
        }

        suspend fun onRoundChanged(value: Int) {
            // The page label always shows 1, whatever round value arrives.
            wheel.binding.pageLabel.text = wheel.getString(R.string.wheelStringTwo, 1)
            wheel.binding.roundText.text = wheel.getString(R.string.wheelStringOne, value)
        }
    }

    /**
     * Suspends for as long as the flow is collected, so callers must run it inside a coroutine of
     * their own.
     */
    private suspend fun checkBoxCollectJob() {
        viewModel.checkBoxFlow.collect(ItemCheckedCollector(this))
    }

    private class ItemCheckedCollector(
        private val wheel: WheelFragment
    ) : FlowCollector<Boolean> {
        override suspend fun emit(value: Boolean) {
            onCheckedChanged(value)
        }

        suspend fun onCheckedChanged(checked: Boolean) {
            wheel.binding.checkBox.isChecked = checked
        }
    }

    /**
     * Reading this before it is assigned throws, so it must be set before a reward can arrive.
     */
    private lateinit var animator: ObjectAnimator

    // Starts the final spin of the wheel once the first rotation has ended
    private class SpinAnimatorListener(
        private val fragment: WheelFragment
    ) : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {}
        override fun onAnimationRepeat(animation: Animator) {}
        override fun onAnimationEnd(animation: Animator) {
            // Starts from the current rotation, so the wheel keeps turning without a jump; from
            // rotation 200 with targetAngle 45 it ends at 1325.
            ObjectAnimator.ofFloat(
                fragment.binding.wheelImage, StringCipher.decode("", ""),
                fragment.binding.wheelImage.rotation,
                fragment.binding.wheelImage.rotation + 1080f + fragment.targetAngle
            ).apply {
                duration = 2500L
                interpolator = AccelerateDecelerateInterpolator()
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {}
                    override fun onAnimationRepeat(animation: Animator) {}
                    override fun onAnimationEnd(animation: Animator) {
                        fragment.angle = 0f
                        // The button is re-enabled only after the final spin, not after the first
                        // rotation.
                        fragment.binding.spinButton.isClickable = true
                        fragment.binding.resultView.visible()
                        fragment.binding.resultView.animateIn()
                    }

                    override fun onAnimationCancel(animation: Animator) {}
                })
            }.start()
            fragment.timerController.play(com.b.w.mobile.ui.core.R.raw.wheel_spin_sound, 0)
            ViewCompat.animate(fragment.binding.bonusView).scaleX(1.2f).scaleY(1.2f).setDuration(400L).start()
            fragment.lifecycleScope.launch {
                // 2100 ms after launch the bonus view shrinks back over 400 ms, finishing at 2500
                // ms, together with the spin.
                delay(300L * 7)
                ViewCompat.animate(fragment.binding.bonusView).scaleX(1f).scaleY(1f).setDuration(400L).start()
            }
        }

        override fun onAnimationCancel(animation: Animator) {}
    }

    private class RewardCallback(
        private val wheel: WheelFragment,
        private val rewarded: Ref.BooleanRef
    ) : RewardListener {
        /**
         * The animator starts before the flags are set, and `rewarded` lets the caller holding the
         * ref see that the reward was delivered.
         */
        override fun onReward() {
            wheel.animator.start()
            wheel.spinning = true
            rewarded.element = true
        }
    }
}

/*
 * Runs a grid of cards in which one unflipped card at a time pulses to invite a tap, and a tapped
 * card spins and swaps to its face-down image. Each FlopItem carries the shared state: its flopped
 * flag, its animStatus, and the pulse animator stored in flopAnim. start() gives the first card
 * STANDBY. bindItem turns each status into view behaviour. When a pulse ends or is cancelled,
 * flopNextItem passes STANDBY to the next eligible card. A finished flip marks the card flopped
 * and reports its index to the OnFlopListener.
 */
package com.b.w.mobile.ui.flop

import anim.AnimationUtils
import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base.BindingRecyclerAdapter
import app.ui.binding.ImageBinding
import flop.FlopAnimStatus
import model.FlopItem
import model.OnFlopListener
import ZenmeTix.StringUtils

class FlopAdapter(
    context: Context,
    private val onFlopListener: OnFlopListener
) : BindingRecyclerAdapter<FlopItem, ImageBinding>(context) {

    /**
     * Set on the first call to start() even when the list is empty, so a later start() never puts
     * an item on standby.
     */
    private var started = false

    // Puts the first item on standby, only the first time this is called.
    fun start() {
        if (!started) {
            started = true
            if (items.isNotEmpty()) {
                items[0].animStatus = FlopAnimStatus.STANDBY
                notifyItemChanged(0)
            }
        }
    }

    // Passes the standby state on to the next item that is neither flopped nor running, wrapping around.
    private fun flopNextItem(currentData: FlopItem) {
        // With no unflipped card left, STANDBY is passed to no one and the chain stops.
        if (items.all { it.flopped }) {
            return
        }
        // indexOf finds the first equal item. For 3 items with current at index 2, the next index
        // wraps to 0. An item missing from the list gives -1 + 1 = 0.
        val nextIndex = if (items.indexOf(currentData) == items.size - 1) {
            0
        } else {
            items.indexOf(currentData) + 1
        }
        if (!items[nextIndex].flopped && items[nextIndex].animStatus != FlopAnimStatus.RUNNING) {
            items[nextIndex].animStatus = FlopAnimStatus.STANDBY
            notifyItemChanged(nextIndex)
        } else {
            // Skipped cards are passed over recursively. From index 0 of [A, B flopped, C], the
            // call skips B and gives C the standby state.
            flopNextItem(items[nextIndex])
        }
    }

    override fun createBinding(parent: ViewGroup, viewType: Int): ImageBinding {
        return ImageBinding.inflate(LayoutInflater.from(context), parent, false)
    }

    /**
     * The image and enabled state come from flopped alone. The animation branch below comes from
     * animStatus, so a rebind replays whichever state the item holds.
     */
    override fun bindItem(viewBinding: ImageBinding, data: FlopItem) {
        if (data.flopped) {
            viewBinding.flopImage.setImageResource(R.drawable.flopDrawable2)
        } else {
            viewBinding.flopImage.setImageResource(R.drawable.flopDrawable3)
        }
        viewBinding.flopImage.isEnabled = !data.flopped
        viewBinding.flopImage.setOnClickListener {
            // a card that is flipping takes no second flip
            if (data.animStatus != FlopAnimStatus.RUNNING) startFlopAnimation(viewBinding, data, this@FlopAdapter, it)
        }
        when (data.animStatus) {
            FlopAnimStatus.STILLNESS -> {
                // The pulse animator is built once per item and kept on the data, so later binds
                // in STILLNESS reuse it and do not add more listeners.
                if (data.flopAnim == null) {
                    data.flopAnim = AnimationUtils.createPulseAnimator(
                        viewBinding.flopImage,
                        0.9f,
                        1.1f,
                        10f,
                        1000L
                    )
                    // Ending or cancelling the pulse returns this card to STILLNESS and hands
                    // standby to the next card, which keeps the pulse moving round the grid.
                    data.flopAnim!!.addListener(object : Animator.AnimatorListener {
                        override fun onAnimationCancel(animation: Animator) {
                            data.animStatus = FlopAnimStatus.STILLNESS
                            flopNextItem(data)
                        }

                        override fun onAnimationEnd(animation: Animator) {
                            data.animStatus = FlopAnimStatus.STILLNESS
                            flopNextItem(data)
                        }

                        override fun onAnimationRepeat(animation: Animator) {
                        }

                        override fun onAnimationStart(animation: Animator) {
                        }
                    })
                }
            }

            // A STANDBY card only pulses if its pulse animator was already created by an earlier
            // STILLNESS bind. Otherwise the safe call does nothing.
            FlopAnimStatus.STANDBY -> {
                if (!data.flopped) {
                    data.flopAnim?.start()
                }
            }

            // FLOP status flips the card with no user tap by going through the same click
            // listener, including its RUNNING guard.
            FlopAnimStatus.FLOP -> {
                viewBinding.flopImage.performClick()
            }

            else -> {}
        }
    }

    companion object {

        /**
         * Copies the animator's current float into both axes so the card shrinks back evenly. The
         * code is the same as onPopUpdate.
         */
        private fun onRestScaleUpdate(
            binding: ImageBinding,
            it: ValueAnimator
        ) {
            val scale = it.animatedValue as Float
            binding.flopImage.scaleX = scale
            binding.flopImage.scaleY = scale
        }

        private fun onPopUpdate(
            binding: ImageBinding,
            it: ValueAnimator
        ) {
            val scale = it.animatedValue as Float
            binding.flopImage.scaleX = scale
            binding.flopImage.scaleY = scale
        }

        /**
         * Plays four stages in order, 1100 + 500 + 550 + 500 = 2650 ms in total. Only at the very
         * end is the item marked flopped and reported.
         */
        private fun startFlopAnimation(
            binding: ImageBinding,
            data: FlopItem,
            adp: FlopAdapter,
            view: View
        ) {
            // Stage 1: Rotate 2 times (0->720)
            val rotate360 = ObjectAnimator.ofFloat(
                binding.flopImage, StringUtils.process("", ""), 0f, 720f
            ).apply {
                duration = 1100
            }

            // Stage 2: Pop forward (1.0->1.12)
            val popToFront = ValueAnimator.ofFloat(1f, 1.12f).apply {
                duration = 500
                addUpdateListener {
                    onPopUpdate(binding, it)
                }
            }

            // Stage 3: Reverse spin, then swap to the flopped image (0->-360)
            val halfSpinOut = ObjectAnimator.ofFloat(
                binding.flopImage,
                StringUtils.process("", ""),
                0f,
                -360f
            ).apply {
                duration = 550
                // Switching the drawable when the reverse spin finishes means the face-down image
                // appears before the final scale-down.
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationCancel(animator: Animator) {
                    }

                    override fun onAnimationEnd(animator: Animator) {
                        binding.flopImage.setImageResource(R.drawable.flopDrawable2)
                    }

                    override fun onAnimationRepeat(animator: Animator) {
                    }

                    override fun onAnimationStart(animator: Animator) {
                    }
                })
            }

            // Stage 4: Return to normal scale (1.12->1.0)
            val scaleDown = ValueAnimator.ofFloat(1.12f, 1f).apply {
                duration = 500
                addUpdateListener {
                    onRestScaleUpdate(binding, it)
                }
            }

            // Full animation sequence
            val animatorSet = AnimatorSet().apply {
                playSequentially(
                    rotate360,    // 2 spins (0->720)
                    popToFront,   // Pop forward
                    halfSpinOut,  // Reverse spin with swap (0->-360)
                    scaleDown     // Settle flat
                )
            }
            // The pulse is cancelled after the set starts. Its cancel listener sets STILLNESS and
            // moves standby to another card, and the assignment to RUNNING below then overrides
            // that status. Setting RUNNING first would be overwritten.
            animatorSet.start()
            data.flopAnim?.cancel()
            // The scale and rotation are reset to clear whatever the cancelled pulse left on the
            // view before the flip stages take over.
            binding.flopImage.scaleX = 1f
            binding.flopImage.scaleY = 1f
            binding.flopImage.rotation = 0f
            data.animStatus = FlopAnimStatus.RUNNING
            animatorSet.addListener(object : Animator.AnimatorListener {
                override fun onAnimationCancel(animator: Animator) {
                }

                // The listener is added after start() but still fires, because the set ends
                // asynchronously about 2.65 s later.
                override fun onAnimationEnd(animator: Animator) {
                    data.flopped = true
                    data.animStatus = FlopAnimStatus.STILLNESS
                    binding.flopImage.isEnabled = false
                    // The index is looked up at the end, so it reflects the list as it stands
                    // then. An item no longer in the list reports -1.
                    adp.onFlopListener.onIndexSelected(adp.items.indexOf(data))
                }

                override fun onAnimationRepeat(animator: Animator) {
                }

                override fun onAnimationStart(animator: Animator) {
                }
            })
        }
    }
}

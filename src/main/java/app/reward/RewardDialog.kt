/*
 * A full-width reward dialog that cannot be cancelled shows three tappable cells in a three-column
 * grid and animates them in. setUpAndAnimate fades the header and footer in while scaling the grid
 * cells up. When that ends, it starts three pulse animators one after another, and each pulse
 * restarts itself after a pause. Tapping any cell records a click and replaces the dialog with a
 * ResultFragment.
 */
package app.reward

import app.databinding.RewardDialogBinding
import app.databinding.RewardItemBinding
import app.util.WindowUtils
import app.text.Strings
import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.OvershootInterpolator
import androidx.lifecycle.lifecycleScope
import app.analytics.Analytics
import app.base.BaseBindingDialogFragment
import app.base.BindingRecyclerAdapter
import app.base.GridSpacingItemDecoration
import com.b.w.mobile.ui.core.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class RewardDialog : BaseBindingDialogFragment<RewardDialogBinding>() {

    inner class ItemAdapter(context: Context) : BindingRecyclerAdapter<Any, RewardItemBinding>(context) {

        init {
            // Three placeholder items, one for each pulse animator, which find their cells by
            // child position 0, 1 and 2.
            setItems(listOf("", "", ""))
        }

        override fun createBinding(parent: ViewGroup, viewType: Int): RewardItemBinding {
            return RewardItemBinding.inflate(LayoutInflater.from(context), parent, false)
        }

        /**
         * The item value is ignored, so every cell gets the same click handler.
         */
        override fun onBindViewHolder(viewBinding: RewardItemBinding, item: Any) {
            viewBinding.root.setOnClickListener {
                dismissAndNavigate(it)
            }
        }
    }


    override fun getTagName(): String = Strings.decode("", "")

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): RewardDialogBinding {
        return RewardDialogBinding.inflate(inflater, container, false)
    }

    override fun getDimAmount(): Float {
        return 0.0f
    }

    override fun getMinWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun getMaxWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    /**
     * Back presses and outside touches cannot close the dialog, so a cell tap is the way out
     * through dismissAndNavigate.
     */
    override fun setUpAndAnimate() {
        WindowUtils.configure(requireActivity(), false)
        setOutsideTouchCancelable(false)
        isCancelable = false

        binding.recyclerView.adapter = ItemAdapter(requireContext())
        val spacing = resources.getDimension(R.dimen.C246Ck8kkkk).toInt()
        // Three columns, with the same spacing value used for both gaps.
        binding.recyclerView.addItemDecoration(
            GridSpacingItemDecoration(
                3,
                spacing,
                spacing,
                false
            ),
        )

        // Create the fade-in and scale animation
        val alphaAnimator = ValueAnimator.ofFloat(0.1f, 1f).apply {
            // The animated value is used as the header and footer alpha and also as the scale of
            // each grid cell. Cells therefore grow from 0.1 to 1 as the header and footer fade in.
            // With the overshoot interpolator the value briefly goes above 1, so the cells pop
            // slightly past full size before settling.
            addUpdateListener { valueAnimator ->
                val alphaValue = valueAnimator.animatedValue as Float
                binding.headerView.alpha = alphaValue
                binding.footerView.alpha = alphaValue
                // The loop reads the layout manager's attached children again on every frame, so
                // it only scales cells that are attached at that moment.
                for (i in 0 until binding.recyclerView.layoutManager!!.childCount) {
                    binding.recyclerView.layoutManager?.getChildAt(i)?.scaleX = alphaValue
                    binding.recyclerView.layoutManager?.getChildAt(i)?.scaleY = alphaValue
                }
            }
            interpolator = OvershootInterpolator(1.25f)
            duration = 400
        }

        // Each pulse scales a single cell from 1 to 1.05 and back over 500 ms. getChildAt returns
        // null when fewer children are attached, and the ?. then skips that frame's update.
        val item1X = ValueAnimator.ofFloat(1f, 1.05f, 1f).apply {
            duration = 500
            addUpdateListener { valueAnimator ->
                val scaleValue = valueAnimator.animatedValue as Float
                binding.recyclerView.layoutManager?.getChildAt(0)?.scaleX = scaleValue
                binding.recyclerView.layoutManager?.getChildAt(0)?.scaleY = scaleValue
            }
            interpolator = AccelerateInterpolator()
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}

                override fun onAnimationEnd(animation: Animator) {
                    // Restarting from onAnimationEnd after 400 ms loops the pulse, one cycle every
                    // 900 ms (500 running plus 400 waiting). The coroutine belongs to
                    // lifecycleScope, so cancelling that scope during the delay stops the loop
                    // before the next start.
                    lifecycleScope.launch {
                        delay(400)
                        animation.start()
                    }
                }

                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
        }

        // Same looping pulse as item1X, applied to the cell at child position 1.
        val item2X = ValueAnimator.ofFloat(1f, 1.05f, 1f).apply {
            duration = 500
            addUpdateListener { valueAnimator ->
                val scaleValue = valueAnimator.animatedValue as Float
                binding.recyclerView.layoutManager?.getChildAt(1)?.scaleX = scaleValue
                binding.recyclerView.layoutManager?.getChildAt(1)?.scaleY = scaleValue
            }
            interpolator = AccelerateInterpolator()
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}

                override fun onAnimationEnd(animation: Animator) {
                    lifecycleScope.launch {
                        delay(400)
                        animation.start()
                    }
                }

                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
        }

        // Same looping pulse again, applied to the cell at child position 2.
        val item3X = ValueAnimator.ofFloat(1f, 1.05f, 1f).apply {
            duration = 500
            addUpdateListener { valueAnimator ->
                val scaleValue = valueAnimator.animatedValue as Float
                binding.recyclerView.layoutManager?.getChildAt(2)?.scaleX = scaleValue
                binding.recyclerView.layoutManager?.getChildAt(2)?.scaleY = scaleValue
            }
            interpolator = AccelerateInterpolator()
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}

                override fun onAnimationEnd(animation: Animator) {
                    lifecycleScope.launch {
                        delay(400)
                        animation.start()
                    }
                }

                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
        }

        alphaAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}

            // Delays add up, so the pulses start 70, 240 and 410 ms after the fade-in ends,
            // rippling through the cells in child order. From then on each cell loops on its own
            // cycle.
            override fun onAnimationEnd(animation: Animator) {
                lifecycleScope.launch {
                    delay(70)
                    item1X.start()
                    delay(170)
                    item2X.start()
                    delay(170)
                    item3X.start()
                }
            }

            override fun onAnimationCancel(animation: Animator) {}

            override fun onAnimationRepeat(animation: Animator) {}
        })

        alphaAnimator.start()
    }

    private fun dismissAndNavigate(view: View) {
        Analytics.trackClick(Strings.decode("", ""))
        // The remove and the add happen in one transaction, so the dialog's entry and
        // ResultFragment are swapped together. commitAllowingStateLoss lets this run even after
        // state has been saved, at the cost of the change possibly not surviving a restore.
        requireActivity().supportFragmentManager.beginTransaction()
            .remove(this)
            .add(ResultFragment(), Strings.decode("", ""))
            .commitAllowingStateLoss()
        // Also dismisses the dialog itself, without failing if state is already saved.
        dismissAllowingStateLoss()
    }
}

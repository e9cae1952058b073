/*
 * Binds Step rows whose icon shows status 1 as pending, 2 as running and 3 as done, with any other
 * value shown as pending. Binding a status-2 row starts a timed animation on its icon. When that
 * animation ends, the step becomes 3 and the next one becomes 2. The rebind that follows starts
 * the next animation, so the list advances one step at a time.
 */
package app.loading

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import app.base.BaseUi
import app.loading.databinding.StepItemBinding
import app.strings.Strings
import com.b.w.mobile.ui.core.R

class StepAdapter(context: Context) :
    BaseUi.BindingRecyclerAdapter<Step, StepItemBinding>(context) {


    /**
     * The animator makes 6 passes of 1000 ms (repeatCount 5), so each step shows as running for
     * about 6 seconds before onAnimationEnd fires.
     */
    fun animateStep(image: ImageView, position: Int) {
        ObjectAnimator.ofFloat(image, Strings.process("", ""), 0f, 360f).apply {
            duration = 1000
            interpolator = LinearInterpolator()

            addListener(object : Animator.AnimatorListener {

                override fun onAnimationStart(p0: Animator) {

                }

                override fun onAnimationEnd(p0: Animator) {
                    // Mark this step as done and move the next one (if any) into progress
                    items[position].status = 3
                    // Only indexes 0 and 1 have a successor to advance, which matches the
                    // three-step list; the last step just turns done.
                    if (position < 2) {
                        items[position + 1].status=2
                    }
                    // A full refresh is used because two rows change; rebinding the new status-2
                    // row calls animateStep for it.
                    notifyDataSetChanged()
                }


                override fun onAnimationCancel(p0: Animator) {

                }

                override fun onAnimationRepeat(p0: Animator) {

                }
            })
            repeatCount = 5
            start()
        }

    }

    override fun bindItem(viewBinding: StepItemBinding, data: Step) {
        viewBinding.title.text = data.title
        when (data.status) {
            1 -> viewBinding.icon.setImageDrawable(
                context.getDrawable(
                    R.drawable.step_pending
                )
            )

            2 -> {
                viewBinding.icon.setImageDrawable(
                    context.getDrawable(
                        R.drawable.step_running
                    )
                )
                animateStep(viewBinding.icon, items.indexOf(data))
            }

            3 -> viewBinding.icon.setImageDrawable(
                context.getDrawable(
                    R.drawable.step_done
                )
            )

            else -> viewBinding.icon.setImageDrawable(
                context.getDrawable(
                    R.drawable.step_pending
                )
            )
        }
    }

    override fun createBinding(parent: ViewGroup, viewType: Int): StepItemBinding {
        return StepItemBinding.inflate(LayoutInflater.from(context), parent, false)
    }

}

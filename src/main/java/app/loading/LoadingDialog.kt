/*
 * Shows a full-screen, undimmed loading dialog with a percentage label, an endlessly spinning
 * image and a step list driven by StepAdapter. initViews fills the binding and reads the lazy
 * percent, steps and stepAdapter values, so these are created only once the dialog has arguments
 * and an activity. show first commits a removal of this instance from the given manager and then
 * shows it.
 */
package app.loading

import android.animation.ObjectAnimator
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import androidx.fragment.app.FragmentManager
import app.base.BaseUi
import app.loading.databinding.LoadingDialogBinding
import app.strings.Strings

class LoadingDialog : BaseUi.BaseBindingDialogFragment<LoadingDialogBinding> {

    // Falls back to 1332 when the dialog was created without arguments
    val percent: Int by lazy {
        // A missing key inside existing arguments yields 0, not 1332; the value is in hundredths,
        // which initViews divides down.
        arguments?.getInt(Strings.process("", ""), 0) ?: 1332
    }

    /**
     * Passed to setCancelable in initViews; the no-argument constructor makes the dialog
     * non-cancelable.
     */
    val cancelable: Boolean

    override fun getWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    override fun getHeight(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    override fun getEventName(): String = Strings.process("", "")

    /**
     * Only the first step starts at status 2, so StepAdapter animates it first and advances the
     * others one at a time.
     */
    val steps: List<Step> by lazy {
        listOf(
            Step(status = 2, title = Strings.process("", "")),
            Step(status = 1, title = Strings.process("", "")),
            Step(status = 1, title = Strings.process("", ""))
        )
    }

    val stepAdapter: StepAdapter by lazy {
        StepAdapter(requireActivity())
    }

    constructor() : this(false)
    constructor(cancelable: Boolean) : super() {
        this.cancelable = cancelable
    }

    override fun initViews() {
        this.setOutsideTouchCancelable(false)
        this.setCancelable(cancelable)
        binding.apply {
            // Divides by 100f, so 4550 shows as 45.5 and the 1332 fallback as 13.32.
            percentText.text = (percent / 100f).toString()
            stepAdapter.submitList(steps, true)
            stepList.adapter = stepAdapter
            startSpinner(spinner)
        }
    }

    override fun getDimAmount(): Float = 0f

    override fun isAnalyticsEnabled(): Boolean = false

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): LoadingDialogBinding {
        return LoadingDialogBinding.inflate(
            requireContext()
                .getSystemService(Strings.process("", "")) as LayoutInflater,
            container,
            false
        )
    }

    override fun show(manager: FragmentManager, tag: String?) {
        try {
            // Any exception from the removal or from super.show is caught and ignored, leaving no
            // dialog and no error.
            manager.beginTransaction().remove(this).commit()
            super.show(manager, tag)
        } catch (e: Exception) {

        }
    }

    fun startSpinner(image: ImageView) {
        // Animates the float property named by Strings.process from 0 to 360 over 1000 ms,
        // linearly and with infinite repeats.
        ObjectAnimator.ofFloat(image, Strings.process("", ""), 0f, 360f).apply {
            duration = 1000
            interpolator = LinearInterpolator()
            repeatCount = ObjectAnimator.INFINITE
            start()
        }
    }


}

/*
 * Shows a full-screen dialog with an image that animates continuously while the dialog's view
 * exists. setupViews passes the image to startRotation, which starts an endlessly repeating linear
 * animator on a float property of the image. It ties the animator's cancellation to the view
 * lifecycle's destroy event.
 */
package app.loading

import android.animation.ObjectAnimator
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import app.base.BaseBindingDialogFragment
import app.databinding.ProgressVariantProvider
import ZenmeTix.StringUtils

class RotatingLoadingDialog : BaseBindingDialogFragment<ProgressVariantProvider>() {
    override fun getFragmentTag(): String {
        return StringUtils.process("", "")
    }

    override fun getWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun getHeight(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun setupViews() {
        val imageView = binding.loadingImage
        startRotation(imageView)
    }

    /**
     * Each call creates and starts a separate animator and registers its own observer, so a second
     * call adds another animation instead of replacing the first. It needs viewLifecycleOwner, so
     * it must run only while the view exists.
     */
    fun startRotation(imageView: ImageView) {
        val rotation = ObjectAnimator.ofFloat(
            imageView,
            StringUtils.process("", ""),
            0f,
            360f
        ).apply {
            // One sweep from 0 to 360 takes 800 ms; with a linear interpolator and infinite
            // repeats, the value moves at a steady 0.45 per millisecond.
            duration = 800
            interpolator = LinearInterpolator()
            repeatCount = ObjectAnimator.INFINITE
        }
        rotation.start()
        // Cancelling on the view lifecycle's ON_DESTROY stops the infinite animator from running
        // on after the view is torn down.
        viewLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) rotation.cancel()
        })
    }

    override fun inflateBinding(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup?
    ): ProgressVariantProvider {
        // Inflates with an inflater fetched from the context's system services, not with the
        // layoutInflater parameter.
        return ProgressVariantProvider
            .inflate(
                requireContext().getSystemService(StringUtils.process("", "")) as LayoutInflater,
                viewGroup,
                false
            )
    }

    // Removes any earlier instance of this dialog before showing it again.
    override fun show(fragmentManager: FragmentManager, tag: String?) {
        try {
            val ft = fragmentManager.beginTransaction()
            ft.remove(this).commit()
            super.show(fragmentManager, tag)
        } catch (e: java.lang.Exception) {
        }
    }
}

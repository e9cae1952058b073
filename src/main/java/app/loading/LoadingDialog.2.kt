/*
 * Shows a full-screen loading dialog that plays an animated raw resource in its image view over a
 * 0.85 dim. setupViews builds a Coil ImageLoader whose decoder depends on the API level and loads
 * the resource through it. show first commits a removal of this same fragment and then shows it,
 * printing and swallowing any exception instead of rethrowing it.
 */
package app.loading

import android.os.Build
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import app.base.BaseBindingDialogFragment
import app.databinding.PageViewModel
import app.strings.Strings
import coil.ImageLoader
import coil.decode.GifDecoder
import coil.decode.ImageDecoderDecoder
import coil.load
import com.b.w.mobile.ui.core.R

class LoadingDialog :
    BaseBindingDialogFragment<PageViewModel>() {

    override fun setupViews() {
        // Taps outside the dialog are ignored, while the back key can still cancel it.
        setOutsideTouchCancelable(false)
        isCancelable = true
        // Animated images need ImageDecoder on API 28+, the GIF decoder below that
        val imageLoader = ImageLoader.Builder(requireContext())
            .components {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) { add(ImageDecoderDecoder.Factory()) } else { add(GifDecoder.Factory()) }
            }
            .build()

        binding.loadingImage.load(R.raw.loading, imageLoader)
    }
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): PageViewModel {
        return PageViewModel.inflate(inflater, container, false)
    }

    override fun isCancelableOutside(): Boolean = false

    override fun getDimAmount(): Float = 0.85f 

    override fun getWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    override fun getHeight(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    override fun getDialogTag(): String = Strings.process("", "")

    override fun show(manager: FragmentManager, tag: String?) {
        try {
            // Drop any earlier instance of this dialog before showing it again
            val ft: FragmentTransaction = manager.beginTransaction()
            // commit() queues the removal rather than running it at once, so the removal and the
            // add queued by super.show run in that order.
            ft.remove(this).commit()
            super.show(manager, tag)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

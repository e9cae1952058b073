/*
 * Shows a full-screen, undimmed loading dialog whose progress bar is advanced by a main-thread
 * Handler loop that runs from onResume until onPause. initViews sets the cancel flags from the
 * constructor, and the handler turns both on after the first full pass.
 */
package app.loading

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import base.BaseBindingDialogFragment
import databinding.DimlessProgressDialogBinding
import util.Strings

class DimlessProgressDialogFragment(
    private val cancelable: Boolean = false
) : BaseBindingDialogFragment<DimlessProgressDialogBinding>() {

    private val progressHandler: DimlessProgressHandler by lazy { DimlessProgressHandler() }

    override fun getScreenName(): String = Strings.decode("", "")
    override fun isAnalyticsEnabled(): Boolean = false
    override fun getDimAmount(): Float = 0f
    override fun getWidth(): Int = WindowManager.LayoutParams.MATCH_PARENT
    override fun getHeight(): Int = WindowManager.LayoutParams.MATCH_PARENT

    override fun initViews() {
        isOutsideTouchCancelable = false
        isCancelable = cancelable
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DimlessProgressDialogBinding {
        // Inflates with the context's system inflater rather than the one passed in
        val systemInflater = requireContext().getSystemService(Strings.decode("", "")) as LayoutInflater
        return DimlessProgressDialogBinding.inflate(systemInflater, container, false)
    }

    override fun onResume() {
        super.onResume()
        // Starts the loop; each handled message schedules the next.
        progressHandler.sendEmptyMessage(FLAG)
    }

    override fun onPause() {
        super.onPause()
        // Stops the loop; the bar keeps its value and continues from there on the next resume.
        progressHandler.removeMessages(FLAG)
    }

    override fun show(manager: FragmentManager, tag: String?) {
        try {
            val ft: FragmentTransaction = manager.beginTransaction()
            // Commits a removal of this fragment before super.show adds it; any exception here is
            // caught and ignored, leaving the dialog unshown.
            ft.remove(this).commit()
            super.show(manager, tag)
        } catch (e: Exception) {
        }
    }

    // Advances the progress bar every 30 ms; once full it restarts and the dialog becomes cancelable
    private inner class DimlessProgressHandler : Handler(Looper.getMainLooper()) {
        /**
         * From 0, 100 ticks fill the bar and the 101st resets it, so cancelling is allowed after
         * about 101 × 30 ms ≈ 3 s, even when constructed with cancelable false.
         */
        override fun handleMessage(msg: Message) {
            if (binding.progressBar.progress < 100) {
                binding.progressBar.progress++
            } else {
                binding.progressBar.progress = 0
                isOutsideTouchCancelable = true
                isCancelable = true
            }
            sendEmptyMessageDelayed(FLAG, 30)
        }
    }

    companion object {
        private const val FLAG = 1
    }
}

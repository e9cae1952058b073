/*
 * Shows a full-screen, undimmed dialog whose progress bar is driven by a main-thread Handler, and
 * plays a loading sound when its views are set up. onResume starts the message loop and onPause
 * removes pending messages, so the bar only advances while the fragment is resumed. Each message
 * adds one step and schedules the next. When the bar is already at 100 it wraps to 0 and the
 * dialog becomes cancelable, whatever the constructor flag was.
 */
package app.loading

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import app.base.BaseBindingDialogFragment
import app.databinding.CheckInViewModel
import app.sound.SoundPlayer
import ZenmeTix.StringUtils

class ProgressDialogFragment2(private val cancelable: Boolean = false) : BaseBindingDialogFragment<CheckInViewModel>() {
    /**
     * Created lazily on first use in onResume or onPause; as an inner class it reads this
     * fragment's binding and cancel settings.
     */
    val handler: ProgressHandler by lazy {
        ProgressHandler()
    }

    override fun getFragmentTag(): String {
        return StringUtils.process("", "")
    }

    override fun getDimAmount(): Float {
        return 0f
    }

    override fun getWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun getHeight(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun setupViews() {
        setOutsideTouchCancelable(false)
        // Non-cancelable by default; the handler switches this on after the first full cycle.
        isCancelable = cancelable
        SoundPlayer.play(com.b.w.mobile.ui.core.R.raw.loading_sound)
    }

    override fun isFullscreen(): Boolean {
        return false
    }

    override fun inflateBinding(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup?
    ): CheckInViewModel {
        return CheckInViewModel
            .inflate(
                requireContext().getSystemService(StringUtils.process("", "")) as LayoutInflater,
                viewGroup,
                false
            )
    }

    override fun onPause() {
        super.onPause()
        // Removing message 1 breaks the self-rescheduling loop, so the handler stops touching the
        // binding while paused.
        handler.removeMessages(1)
    }

    override fun onResume() {
        super.onResume()
        // Starts the loop at once; each resume continues from the bar's current value rather than
        // from 0.
        handler.sendEmptyMessage(1)
    }

    // Removes any earlier instance of this dialog before showing it again.
    override fun show(fragmentManager: FragmentManager, tag: String?) {
        try {
            val fragmentTransaction = fragmentManager.beginTransaction()
            fragmentTransaction.remove(this).commit()
            super.show(fragmentManager, tag)
        } catch (e: java.lang.Exception) {
        }
    }

    // Advances the progress bar every 30 ms; once it is full, it restarts and the dialog becomes dismissable.
    inner class ProgressHandler: Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            // Starting from 0, 100 increments at 30 ms each take about 3 seconds, and the 101st
            // message is the first to reach the else branch.
            if (binding.progressBar.progress < 100) {
                binding.progressBar.progress = binding.progressBar.progress + 1
            } else {
                binding.progressBar.progress = 0
                setOutsideTouchCancelable(true)
                isCancelable= true
            }
            // Rescheduling in both branches keeps the loop running forever until onPause removes
            // the pending message.
            sendEmptyMessageDelayed(1, 30L);


        }

    }

}

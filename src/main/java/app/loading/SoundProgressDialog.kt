/*
 * Shows a full-screen, dimmed dialog that starts a sound in initViews and loops its progress bar
 * on a main-thread Handler while resumed. The chain is started by onResume, cancelled by onPause
 * and kept going by each tick reposting message 1. Once the bar wraps, back and outside-touch
 * dismissal are enabled.
 */
package app.loading

import app.databinding.SoundProgressBinding
import app.sound.SoundPlayer
import app.util.Strings
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import app.base.BaseBindingDialogFragment
import com.b.w.mobile.ui.core.R

class SoundProgressDialog(private val cancelable: Boolean = false) : BaseBindingDialogFragment<SoundProgressBinding>() {

    private val handler = lazy { ProgressHandler() }

    override fun getEventName(): String = Strings.process("", "")

    override fun getDimAmount(): Float = 0.9f
    override fun getWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT
    override fun getHeight(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    override fun initViews() {
        setOutsideTouchCancelable(false)
        setCancelable(cancelable)
        // Triggered from initViews, not onResume, so a pause and resume restarts the bar without
        // making this call again.
        SoundPlayer.SoundPlayerHolder.play(R.raw.sound_progress)
    }

    override fun isAnalyticsEnabled() = false

    fun getHandler() = handler.value

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): SoundProgressBinding {
        return SoundProgressBinding.inflate(requireContext().getSystemService(Strings.process("", "")) as LayoutInflater, container, false)
    }

    override fun onPause() {
        super.onPause()
        getHandler().removeMessages(1)
    }

    override fun onResume() {
        super.onResume()
        // The immediate message resumes stepping from wherever the bar stopped, since its progress
        // stays in the view across the pause.
        getHandler().sendEmptyMessage(1)
    }

    override fun show(manager: FragmentManager, tag: String?) {
        try {
            manager.beginTransaction().remove(this).commit()
            super.show(manager, tag)
        } catch (e: Exception) {
            // A failed show is ignored.
        }
    }

    // Steps the progress bar every 30 ms; once full it starts over and the dialog becomes cancelable.
    inner class ProgressHandler : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            // At 99 a tick sets 100. Only the following tick, 30 ms later, resets to 0 and enables
            // cancelation, and every later wrap repeats those calls.
            if (getBinding().progressBar.progress < 100) {
                getBinding().progressBar.progress = getBinding().progressBar.progress + 1
            } else {
                getBinding().progressBar.progress = 0
                setOutsideTouchCancelable(true)
                setCancelable(true)
            }
            // Reposted in both branches, so the loop runs until onPause removes message 1.
            sendEmptyMessageDelayed(1, 30L)
        }
    }
}

/*
 * Base for splash dialogs that share one SplashViewModel with their host activity. Subclasses
 * supply the binding and the message setup, which are routed into the parent's createBinding and
 * initView hooks. Confirm and cancel clicks report an event, then set a SplashEvent on the shared
 * model for the activity side. The other helpers report an event and open BrowserActivity with a
 * string resource.
 */
package splash

import app.analytics.EventReporter
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.viewbinding.ViewBinding
import app.base.BaseBindingDialogFragment
import launch.SplashEvent
import app.launch.SplashViewModel
import neo.android.ctscroge.tjb.R
import strings.Strings
import app.webview.BrowserActivity

/**
 * Base dialog fragment sharing the activity-scoped [SplashViewModel].
 */
abstract class BaseSplashFragment<VB : ViewBinding> : BaseBindingDialogFragment<VB>() {

    /**
     * Activity scope gives every fragment built on this class the same model instance as the
     * activity.
     */
    private val viewModel by activityViewModels<SplashViewModel>()

    /** Distance from the bottom edge for a dialog that sits at the bottom. */
    open val bottomMargin: Int get() = 0

    /**
     * Subclasses move the dialog by overriding bottomMargin; with the default 0 there is no
     * vertical offset.
     */
    override fun getOffsetY(): Int = bottomMargin

    abstract fun onCreateBinding(inflater: LayoutInflater, container: ViewGroup?): VB

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): VB = onCreateBinding(inflater, container)

    /** Sets the message with its links and the buttons. */
    abstract fun setupLinks()

    override fun initView() = setupLinks()

    override fun getLogTag(): String = Strings.decode("", "")
    override fun getDialogHeight(): Int = ViewGroup.LayoutParams.WRAP_CONTENT
    /**
     * The dimension resource is a float in pixels and is truncated to Int here.
     */
    override fun getDialogWidth(): Int = resources.getDimension(R.dimen.dialog_width).toInt()

    open fun onConfirmClicked() {
        EventReporter.trackEvent(Strings.decode("", ""))
        viewModel.events.value = SplashEvent.Confirm
    }

    open fun onCancelClicked() {
        EventReporter.trackEvent(Strings.decode("", ""))
        viewModel.events.value = SplashEvent.Cancel
    }

    fun showInfoToast() {
        // The event name starts with getLogTag, so subclasses that override it get their own event
        // names.
        EventReporter.trackEvent(getLogTag() + Strings.decode("", ""))
        BrowserActivity.start(requireContext(), getString(R.string.fill_form_info))
    }

    fun showErrorToast() {
        EventReporter.trackEvent(getLogTag() + Strings.decode("", ""))
        BrowserActivity.start(requireContext(), getString(R.string.register_error))
    }
}

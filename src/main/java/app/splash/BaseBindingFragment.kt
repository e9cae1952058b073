/*
 * Base for dialog fragments in the splash flow that write to an activity-scoped SplashViewModel.
 * Subclasses provide the binding through onCreateBinding and build the message and buttons in
 * setupLinks, which initView calls. The agree and disagree handlers report an event, then set the
 * shared stateFlow to AgreedState or PausedState for the host to react to. The privacy and terms
 * handlers open BrowserActivity with URLs from string resources.
 */
package app.splash

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.viewbinding.ViewBinding
import app.analytics.EventReporter
import app.base.BaseBindingDialogFragment
import ZenmeTix.StringUtils
import app.launch.SplashState
import app.launch.SplashViewModel
import app.webview.BrowserActivity
import neo.android.ctscroge.tjb.R

/**
 * 绑定基类Fragment
 */
abstract class BaseBindingFragment<VB : ViewBinding> : BaseBindingDialogFragment<VB>() {

    // viewModels
    private val splashViewModel: SplashViewModel by activityViewModels()

    /**
     * activityViewModels returns the host activity's instance, so state set here is seen by the
     * activity and its other fragments.
     */
    fun getViewModel(): SplashViewModel = splashViewModel

    /** Distance from the bottom edge for a dialog that sits at the bottom. */
    open val bottomMargin: Int get() = 0

    /**
     * Subclasses change the dialog's vertical offset by overriding only bottomMargin, which
     * defaults to 0.
     */
    override fun getOffsetY(): Int = bottomMargin

    abstract fun onCreateBinding(inflater: LayoutInflater, container: ViewGroup?): VB

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): VB = onCreateBinding(inflater, container)

    /** Sets the message with its links and the buttons. */
    abstract fun setupLinks()

    /**
     * The base dialog's view setup is routed to setupLinks, so subclasses fill content there.
     */
    override fun initView() = setupLinks()

    /**
     * The handler is open so subclasses can extend it; the event is tracked before the state
     * changes.
     */
    open fun onAgreeClicked() {
        EventReporter.trackEvent(StringUtils.process("", ""))
        getViewModel().stateFlow.value = SplashState.AgreedState
    }

    open fun onDisagreeClicked() {
        EventReporter.trackEvent(StringUtils.process("", ""))
        // Disagreeing moves the flow to PausedState rather than AgreedState.
        getViewModel().stateFlow.value = SplashState.PausedState
    }

    fun showPrivacyDialog() {
        BrowserActivity.start(requireContext(), getString(R.string.k_privacy_proxy))
    }

    fun showTermsDialog() {
        BrowserActivity.start(requireContext(), getString(R.string.i_terms_proxy))
    }

    override fun getEventName() = StringUtils.process("", "")
}

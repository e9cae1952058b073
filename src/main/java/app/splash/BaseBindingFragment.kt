package app.splash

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

    fun getViewModel(): SplashViewModel = splashViewModel

    open fun onAgreeClicked() {
        EventReporter.trackEvent(StringUtils.process("", ""))
        getViewModel().stateFlow.value = SplashState.AgreedState
    }

    open fun onDisagreeClicked() {
        EventReporter.trackEvent(StringUtils.process("", ""))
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

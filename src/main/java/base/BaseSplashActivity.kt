package base

import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import app.launch.LaunchState
import app.launch.Launcher
import app.launch.SplashViewModel
import app.pages.PrivacyDialog
import app.pages.TermsDialog
import kotlinx.coroutines.launch
import launch.SplashEvent
import permission.PermissionManager

/**
 * Base of the splash screens. A first start waits for the user's agreement: the terms dialog; if the user declines,
 * the privacy dialog asks again, and the splash stays where it is until the user agrees (or leaves). Once agreed
 * (now or on an earlier start) the view model's loadedFlow lets the screen go on.
 */
abstract class BaseSplashActivity : app.base.BaseActivity() {
    abstract override val viewModel: SplashViewModel

    /** Sets the screen up (bars, permission request, the start's own steps). */
    abstract fun initSplashScreen()

    /** Called when the splash hands over to the main screen. */
    open fun onPostLaunch() {}

    override fun initView() {
        initSplashScreen()
        lifecycleScope.launch {
            viewModel.stateFlow.collect { state ->
                when (state) {
                    LaunchState.IdleState -> showAgreement(TermsDialog())
                    LaunchState.PausedState -> showAgreement(PrivacyDialog())
                    LaunchState.AgreedState -> Launcher.start()
                    else -> {}
                }
            }
        }
        lifecycleScope.launch {
            viewModel.events.collect { event ->
                when (event) {
                    SplashEvent.Confirm -> viewModel.stateFlow.value = LaunchState.AgreedState
                    SplashEvent.Cancel -> finish()
                    null -> {}
                }
            }
        }
    }

    // The dialog going away (dismissed as it answers) doesn't keep the next one from showing.
    private fun showAgreement(dialog: DialogFragment) {
        if (supportFragmentManager.findFragmentByTag(AGREEMENT_TAG)?.javaClass != dialog.javaClass) {
            dialog.show(supportFragmentManager, AGREEMENT_TAG)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == PERMISSION_REQUEST) PermissionManager.onPermissionAnswered()
    }

    companion object {
        private const val AGREEMENT_TAG = "agreement"
        const val PERMISSION_REQUEST = 1001
    }
}

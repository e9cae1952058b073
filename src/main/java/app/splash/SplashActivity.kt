/*
 * Runs the launch screen. It waits for Initializer to report readiness, copies a stored flag into
 * adViewModel.privacyShown and starts loading, then reacts to each LaunchState that
 * adViewModel.events emits. Depending on the state, it shows the terms or error dialog, finishes
 * the activity, or sets up the SDK and ads before moving on. In the Initialized path, TaskRunner's
 * success and failure both lead to navigateNext, which shows a splash ad and then opens the main
 * screen. Both collectors run on lifecycleScope, so they stop when the activity is destroyed.
 */
package app.splash

import android.os.Build
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.lifecycleScope
import app.action.ActionListener
import app.base.BaseUi
import app.channel.Channel
import app.common.BaseDialog
import app.base.ResourceStrings
import app.core.Initializer
import app.core.Strings
import app.launch.LaunchState
import app.launch.Launcher
import app.pages.ErrorDialog
import app.pages.TermsDialog
import app.stats.EventLogger
import app.storage.Preferences
import app.task.TaskRunner
import com.b.w.mobile.ui.core.R
import com.tencent.bugly.crashreport.CrashReport
import java.util.Locale
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * Splash Activity
 */
class SplashActivity : BaseUi() {

    private val loadingState by lazy { MutableStateFlow<Boolean?>(null) }

    /**
     * Lazy, so each dialog is built only when it is first shown, and later show calls reuse that
     * instance.
     */
    private val termsDialog: BaseDialog by lazy { TermsDialog() }

    private val errorDialog: BaseDialog by lazy { ErrorDialog() }

    override fun setupViews() {
        // The back button does nothing while the splash screen is shown
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {}
        })
        collectInitialized()
        // collectData suspends for as long as the events flow runs, so it gets its own coroutine
        // and setupViews can return.
        lifecycleScope.launch { collectData() }
    }

    private fun collectInitialized() {
        lifecycleScope.launch {
            // Runs for every emitted value. False is ignored, and a repeated true runs the load
            // again.
            Initializer.initialized.collect {
                if (it) {
                    adViewModel.privacyShown = Preferences.getInstance()
                        .getBoolean(Strings.decode("", ""), true)
                    loadAfterLifecycle()
                }
            }
        }
    }

    private suspend fun collectData() {
        // Events are handled one at a time, so a suspending branch delays the handling of later
        // events.
        adViewModel.events.collect { event ->
            when (event) {
                LaunchState.ShowTerms -> {
                    termsDialog.show(supportFragmentManager, Strings.decode("", ""))
                }
                // Ads are initialized before they are preloaded, and views are restored before the
                // launch continues.
                LaunchState.Prepared -> {
                    initSdk()
                    initAds()
                    restoreViews()
                    preloadAds()
                    continueLaunch()
                }
                LaunchState.Initialized -> {
                    val flavor = Strings.decode("", "")
                    val channel = Channel.DEFAULT
                    // Crash reporting is only set up for the matching channel
                    if (flavor == channel.id) {
                        val strategy = CrashReport.UserStrategy(application)
                        // The device model is lowercased using the default locale.
                        strategy.setDeviceModel(Build.MODEL.lowercase(Locale.getDefault()))
                        strategy.setAppChannel(channel.id)
                        strategy.setAppVersion(Strings.decode("", ""))
                        strategy.setAppPackageName(Strings.decode("", ""))
                        CrashReport.setIsDevelopmentDevice(application, false)
                        CrashReport.initCrashReport(
                            application,
                            ResourceStrings.getString(R.string.bugly_app_id),
                            false,
                            strategy
                        )
                    }
                    // Setup runs whether or not crash reporting was configured.
                    initSdk()
                    Launcher.start()
                    initAds()
                    preloadAds()
                    // This pause suspends the collector, so later states wait at least one second.
                    delay(1000L)
                    EventLogger.event(Strings.decode("", "")).log(Strings.decode("", ""))
                    // Both outcomes call navigateNext, so the launch proceeds even when the task
                    // fails.
                    TaskRunner.run(object : ActionListener {
                        override fun onSuccess() {
                            navigateNext()
                            EventLogger.event(Strings.decode("", "")).log(Strings.decode("", ""))
                        }

                        override fun onFailure() {
                            EventLogger.event(Strings.decode("", "")).log(Strings.decode("", ""))
                            navigateNext()
                        }
                    })
                    startTimeout()
                }
                LaunchState.ShowError -> {
                    errorDialog.show(supportFragmentManager, Strings.decode("", ""))
                }
                LaunchState.Exit -> finish()
                else -> {}
            }
        }
    }

    /**
     * The main screen opens, and the splash closes, only after showSplashAd invokes this callback.
     */
    private fun navigateNext() {
        showSplashAd {
            openMain()
            finishSplash()
        }
    }
}

/*
 * Shows a splash screen with a progress bar, then either goes straight on or first loads and shows
 * an ad. setupViews starts ProgressPresenter, which reports back through onProgress to move the
 * bar. Premium sessions, and cases where AdAvailabilityChecker reports availability, finish the
 * presenter and navigate at once. Otherwise AdLoader requests an ad: on load it waits for the
 * resumed state and passes the ad to show2, navigating when the ad reports an event, while a
 * failed request navigates immediately. navigateNext opens MainActivity with SplashAdActivity on
 * top of it, then finishes this activity.
 */
package app.splash

import android.app.PendingIntent
import android.app.TaskStackBuilder
import android.content.Intent
import android.graphics.Color
import android.os.Build
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withResumed
import errors.AdError
import app.about.SplashAdActivity
import app.ads.AdLoader
import ads.AdRequestListener
import app.analytics.EventReporter
import base.BaseUi
import app.base.BaseViewModel
import app.coinreward.AdAvailabilityChecker
import app.launch.ProgressCallback
import app.launch.LaunchProgressTracker as ProgressPresenter
import adbase.AdAdapter
import adbase.AdEventListener
import adcore.AdReportHelper
import events.AdEventLogger
import session.Session
import statusbar.WindowUtils
import databinding.ActivitySplashBinding
import strings.Strings
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.LazyThreadSafetyMode
import neo.android.ctscroge.tjb.R
import neo.android.ctscroge.tjb.main.MainActivity

/**
 * Acts as the ProgressCallback for its own presenter, so progress ticks arrive in onProgress.
 */
class SplashActivity2 : BaseUi(), ProgressCallback {

    val viewModelLazy: BaseViewModel by viewModels()
    /**
     * Inflated on first access and shared by provideBinding and setupViews, so every caller works
     * on the same views.
     */
    val binding: ActivitySplashBinding by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { ActivitySplashBinding.inflate(layoutInflater) }
    val isSplashEnabled: Boolean = true

    /**
     * Created lazily on first use; if setupViews never ran, onDestroy still constructs it just to
     * call onDestroy on it.
     */
    val presenter by lazy { ProgressPresenter(this, this) }

    /**
     * Only progress reaches the bar; repeatTime is not used here.
     */
    override fun onProgress(progress: Int, repeatTime: Int) {
        binding.progressBar.setProgress(progress)
    }

    override fun provideBinding() = binding

    override fun getEventPrefix(): String {
        return Strings.process("", "")
    }

    override fun getViewModel() = viewModelLazy

    fun createMainIntent(): Intent =
        Intent(this, MainActivity::class.java).apply {
            // Together with FLAG_ACTIVITY_CLEAR_TASK, MainActivity becomes the root of a fresh
            // task and any activities already in that task are cleared.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        }

    fun navigateNext() {
        lifecycleScope.launch {
            // Runs in lifecycleScope, so if the activity is destroyed during this 300 ms wait the
            // coroutine is cancelled and nothing is launched.
            delay(300L)
            val stackBuilder = TaskStackBuilder.create(this@SplashActivity2)
            val mainIntent = createMainIntent()
            val childIntent = Intent(this@SplashActivity2, SplashAdActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            // Order matters: the first intent becomes the bottom of the back stack and
            // SplashAdActivity sits above it, so leaving the ad screen returns to MainActivity.
            stackBuilder.addNextIntent(mainIntent)
            stackBuilder.addNextIntent(childIntent)
            // From API 31 a PendingIntent must declare its mutability, so FLAG_IMMUTABLE is used
            // there; older versions get FLAG_ONE_SHOT instead.
            val flag = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                PendingIntent.FLAG_IMMUTABLE
            } else {
                PendingIntent.FLAG_ONE_SHOT
            }
            // getPendingIntent can return null, which the safe call below turns into a no-op.
            val pendingIntent = stackBuilder.getPendingIntent(0, flag)
            try {
                pendingIntent?.send()
            } catch (e: PendingIntent.CanceledException) {
                e.printStackTrace()
            }
            // Runs whether sending succeeded, was cancelled or was skipped, so the splash always
            // closes.
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.onDestroy()
    }

    override fun setupViews() {
        // Kotlin string concatenation turns a missing extra, for which getStringExtra returns
        // null, into the text "null".
        EventReporter.trackScreen(this.getEventPrefix() + intent.getStringExtra(Strings.process("", "")))
        AdEventLogger.recorder().reset()
        Session.setSessionTag(Strings.process("", ""))
        WindowUtils.setStatusBarAppearance(this, Color.WHITE, true)
        binding.statusText.text = Strings.process("", "") + getString(R.string.loading_text)

        // Bound to this activity's lifecycle, so the callback is removed when the activity is
        // destroyed.
        onBackPressedDispatcher.addCallback(this, BackPressCallback())

        presenter.start(true)
        AdEventLogger.recorder().reset()

        // Returns early so no ad request is made for premium sessions.
        if (Session.isPremium()) {
            presenter.finish()
            navigateNext()
            return
        }

        if (AdAvailabilityChecker.isAvailable()) {
            presenter.finish()
            navigateNext()
        } else {
            EventReporter.trackScreen(this.getEventPrefix() + Strings.process("", ""))

            val adLoad = AdLoader.instanceHolder
            adLoad.requestAd(
                slot = 1012,
                listener = object : AdRequestListener {
                    override fun onLoaded(adFlyweight: AdAdapter) {
                        EventReporter.trackState(this@SplashActivity2.getEventPrefix() + Strings.process("", ""))

                        // Issued before showing, as soon as the ad for slot 1012 has loaded.
                        AdLoader.instanceHolder.notifyAdLoaded(slot = 1020)

                        lifecycleScope.launch {
                            // Showing waits until the activity is resumed; if it is destroyed
                            // first, the coroutine is cancelled and the ad is never shown.
                            lifecycle.withResumed {
                                adFlyweight.show2(this@SplashActivity2,
                                    binding.adContainer,
                                    object : AdEventListener {
                                        override fun onShow() {
                                            EventReporter.trackShow(this@SplashActivity2.getEventPrefix() + Strings.process("", ""))
                                        }

                                        override fun onClick() {
                                            EventReporter.trackFail(this@SplashActivity2.getEventPrefix() + Strings.process("", ""))
                                        }

                                        override fun onFail(adError: AdError) {
                                            EventReporter.trackFail(this@SplashActivity2.getEventPrefix() + Strings.process("", ""))
                                        }

                                        override fun reportAdEvent(
                                            uuid: String,
                                            slotId: Int,
                                            platformId: Int,
                                            adId: String,
                                            price: Long,
                                            adActivityTime: Long,
                                            requestId: String,
                                        ) {
                                            AdReportHelper.checkReportParams(
                                                adform = "",
                                                feedname = "",
                                                adact = uuid,
                                                advstype = "",
                                                adad = "",
                                                adadid = adId,
                                                adtagname = "",
                                                adaddata = "",
                                                extraData = requestId
                                            )
                                            EventReporter.trackReport(this@SplashActivity2.getEventPrefix() + Strings.process("", ""))
                                            // Navigation is tied to this report rather than to
                                            // onShow, so the splash stays up until the ad delivers
                                            // its report.
                                            navigateNext()
                                        }
                                    })
                                // Runs right after show2 returns, still inside the resumed block,
                                // so the progress ends once the ad has been handed its container.
                                presenter.finish()
                            }
                        }
                    }

                    // Ends the same way as the available path: presenter finished, then
                    // navigation.
                    override fun onAdFailed() {
                        EventReporter.trackState(this@SplashActivity2.getEventPrefix() + Strings.process("", ""))
                        presenter.finish()
                        navigateNext()
                    }
                },
                scope = lifecycleScope
            )
        }

    }

    /**
     * Enabled from construction, so once registered it receives every back press for the
     * activity's lifetime.
     */
    class BackPressCallback : OnBackPressedCallback(true) {
        // Back presses are swallowed while the splash screen is shown.
        override fun handleOnBackPressed() {
        }
    }

}

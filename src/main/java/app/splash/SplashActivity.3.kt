/*
 * Runs the launch screen: it shows a progress bar, decides whether to request a splash ad through
 * AdLoader, and then either shows the ad or moves on to the main flow. initSplashScreen starts two
 * coroutines. One asks for permissions. The other calls waitAndLoadAd, which runs startLoading
 * each time viewModel.loadedFlow emits. startLoading styles the screen and calls requestAd or
 * startMainDirectly. A loaded ad goes to showAd, which waits in waitMinimumTime and then shows the
 * ad or preloads another slot. requestAd writes lastAdShownTime and waitMinimumTime reads it,
 * while adLoadTime is written in waitMinimumTime and read in reportAppStart. currentAd is assigned
 * on load and read later when the ad is shown.
 */
package app.splash

import ad.AdFlyweight
import ad.AdShowListener
import app.ads.AdListener as AdLoadListener
import adload.AdLoader
import adtype.NativeAdFlyweight
import aderror.AdError
import android.app.PendingIntent
import android.app.Service
import android.app.TaskStackBuilder
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Build
import android.os.SystemClock
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.view.ViewCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.shortcut.ShortcutHelper
import appstate.AppState
import events.AdEventLogger
import gate.Gate
import audit.AuditMode
import base.BaseSplashActivity
import base.SplashMonitor
import com.b.w.mobile.ui.core.AppInfo
import com.b.w.mobile.ui.recall.R as RecallR
import config.AppConfig
import consent.AdConsent
import core.AppContext
import databinding.SplashBinding
import download.DownloadService
import ecpm.EcpmManager
import floating.FloatingWindow
import guard.GuardState
import guard.SafeMode
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import launcher.AppLauncher
import limit.AdLimiter
import log.Logger
import main.MainEntry
import main.MainPreload
import neo.android.ctscroge.tjb.R
import permission.PermissionManager
import sdk.AdSdk
import sdkconfig.SdkOptions
import splash.DefaultSplashProgress
import splash.LaunchChecker
import splash.ProgressListener
import splash.SplashProgress
import app.launch.SplashViewModel
import statusbar.StatusBarUtils
import stats.StatsHelper
import sync.SyncManager
import track.Tracker
import ui.ViewUtils
import user.UserManager
import util.StartupState
import util.StringCodec

/**
 * 启动页
 *
 * 本页的主要功能是作为启动插屏广告页面。
 */
open class SplashActivity : BaseSplashActivity(),
    AdShowListener, ProgressListener {
    /**
     * Supplies isFromLaunchFlag and isColdLaunch, which choose adMode, getPageKey and the consent
     * path in startLoading.
     */
    override val viewModel: SplashViewModel by viewModels()

    override val binding: SplashBinding by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        SplashBinding.inflate(layoutInflater)
    }

    /**
     * Computed once, on first read. The launch flag wins first: a matching channel gives 1014 and
     * any other channel gives 1010. A cold launch without the flag gives 1012, and everything else
     * gives 1011. showAd and isAdBlocked treat only 1010 and 1014 as launch mode.
     */
    val adMode by lazy {
        if (viewModel.isFromLaunchFlag) {
            if (AppInfo.channel() == StringCodec.decode("", "")) {
                1014
            } else {
                1010
            }
        } else if (viewModel.isColdLaunch) {
            1012
        } else {
            1011
        }
    }

    /**
     * Defaults to true when the extra is absent. It is passed to canShowSplashAd and
     * shouldLoadSplashAd.
     */
    val fromLaunch by lazy {
        intent.getBooleanExtra(StringCodec.decode("", ""), true)
    }

    /**
     * Starts false. waitMinimumTime sets it to false on every path, just before calling onEnd.
     */
    val loadingFlow: MutableStateFlow<Boolean> by lazy { MutableStateFlow(false) }

    // 指定广告的 Key
    val currentAdKey: String? by lazy {
        // Null when the extra is missing. It picks the event key, the themed look in startLoading
        // and the PermissionManager source.
        intent.getStringExtra(StringCodec.decode("", ""))
    }

    // 通知ID
    val notificationId by lazy {
        // 0 means the launch did not come from a notification. Any other value cancels that
        // notification and enables the themed splash.
        intent.getIntExtra(StringCodec.decode("", ""), 0)
    }

    /**
     * Built lazily through the overridable createAdapterFor. It drives the progress bar through
     * onProgress and is released in onDestroy.
     */
    val splashAd by lazy { createAdapterFor() }

    private val mainPreload by lazy { MainPreload() }

    private val mainEntry by lazy { MainEntry() }

    /**
     * When non-empty, this label replaces the string resource in onProgress. The notification
     * themes in startLoading set it.
     */
    var progressText: String = ""

    // 最小停留时间
    private val minSplashTime = 10000L

    val guardState: GuardState by lazy { GuardState() }

    /**
     * A single-entry array, requested with code 1001 in requestPermissions.
     */
    private val permissions = arrayOf(StringCodec.decode("", ""))

    // 当前广告
    var currentAd: AdFlyweight? = null

    // 请求广告的时间
    private var lastAdShownTime = 0L

    // 广告加载时间
    private var adLoadTime = 0L

    // 启动后要跳转的目标（快捷方式等）
    val extraString: String? by lazy {
        // Read by restartActivity to decide the back stack and any shortcut target.
        intent.getStringExtra(StringCodec.decode("", ""))
    }

    var needsRefresh = false

    // Whether the splash ad came (VisibilityCollector shows it, or goes on without it)
    val isEligibleForDelayedLaunch = MutableStateFlow<Boolean?>(null)

    /**
     * Recomputed on every read, so it follows any change in currentAdKey or the view model flags.
     */
    val logPrefix: String get() = eventKey()

    /**
     * Set to true once startMainDirectly runs.
     */
    var mainStarted = false
    /**
     * Makes waitAndLoadAd start its collection only once, even if the launching coroutine ran
     * again.
     */
    private var initialized = false

    /**
     * The label priority is progressText first, then the styled string when config is ready and
     * audit mode is off, otherwise the plain string. For example, progressText "A" with progress
     * 40 shows "A 40%".
     */
    override fun onProgress(progress: Int, repeatTimes: Int) {
        binding.progressBar.setProgress(progress)
        if (progressText.isNotEmpty()) {
            binding.launchAd.text = "$progressText $progress%"
        } else if (
            AppConfig.isReady() && !AuditMode.isEnabled()
        ) {
            binding.launchAd.text = getString(R.string.splash_loading_progress_styled, progress)
        } else {
            binding.launchAd.text = getString(R.string.splash_loading_progress, progress)
        }
    }

    override fun onShow() {
        Tracker.trackEvent(eventKey() + StringCodec.decode("", ""))
    }

    /**
     * Builds SDK options with enabled set to false, and passes this activity as both context and
     * listener.
     */
    open fun configureAdSdk() {
        val config = SdkOptions()
        config.enabled = false
        AdSdk.init(this, config, this)
    }

    /**
     * Closes the view model and the launcher before recording the click event.
     */
    override fun onPostLaunch() {
        viewModel.finish()
        AppLauncher.finish()
        Tracker.trackClick(eventKey() + StringCodec.decode("", ""))
    }

    /**
     * Destroys the ad adapter after the base class cleanup, then updates the daily eCPM counter.
     */
    override fun onDestroy() {
        super.onDestroy()
        splashAd.onDestroy()
        EcpmManager.updateDailyCounter()
    }

    open fun getAdPageName(): String {
        return StringCodec.decode("", "")
    }

    /**
     * Uses the same priority as adMode (launch flag, then cold launch, then the rest) to choose
     * one of three encoded keys.
     */
    override fun getPageKey(): String {
        return StringCodec.decode(
            if (viewModel.isFromLaunchFlag) "" else if (viewModel.isColdLaunch) "" else "",
            ""
        )
    }

    /**
     * decode returns a String here, so a null currentAdKey never matches and the result falls back
     * to getPageKey.
     */
    fun eventKey(): String {
        return if (currentAdKey == StringCodec.decode("", "")) {
            StringCodec.decode("", "")
        } else {
            getPageKey()
        }
    }

    /**
     * Steps run in this order: system UI, then notification cleanup, then the permission and ad
     * coroutines, then the permission source, then the back handler. The ad coroutine does not
     * block the steps after it.
     */
    override fun initSplashScreen() {
        StatusBarUtils.setTransparent(this, true)
        FloatingWindow.enabled = false
        val decorView: View = window.decorView
        decorView.systemUiVisibility = decorView.systemUiVisibility or
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        Logger.debug(StringCodec.decode("", ""))
            .write(StringCodec.decode("", "") + notificationId + StringCodec.decode("", "") + currentAdKey)

        // A non-zero id means the launch came from a notification. The notification is cancelled
        // so it does not stay in the shade.
        if (notificationId != 0) {
            Logger.debug(StringCodec.decode("", ""))
                .write(StringCodec.decode("", "") + notificationId)
            NotificationManagerCompat.from(this).cancel(notificationId)
            Tracker.trackError(getPageKey() + StringCodec.decode("", "") + currentAdKey)
            Tracker.trackError(getPageKey() + StringCodec.decode("", ""))
        }

        // repeatOnLifecycle runs requestPermissions each time the lifecycle reaches CREATED and
        // cancels it below that state.
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
                requestPermissions()
            }
        }

        lifecycleScope.launch {
            // The 2 s wait happens at most once. After it, loading continues whether or not
            // readyFlow has turned true.
            if (!StartupState.readyFlow.value) {
                delay(2000L) // 等待 2 秒
            }
            waitAndLoadAd()
        }

        // The source priority is referrer launch, then an explicit ad key, then a cold launch. A
        // warm launch with neither leaves the source unchanged.
        if (LaunchChecker.isLaunchFromReferrer(referrer)) {
            Tracker.trackError(getPageKey() + StringCodec.decode("", ""))
            AppContext.get().ensureInit()
            PermissionManager.setSource(StringCodec.decode("", ""))
        } else if (currentAdKey != null) {
            Tracker.trackError(getPageKey() + StringCodec.decode("", "") + currentAdKey)
            AppContext.get().ensureInit()
            PermissionManager.setSource(currentAdKey)
        } else if (viewModel.isColdLaunch) {
            AppContext.get().ensureInit()
            PermissionManager.setSource(StringCodec.decode("", ""))
        }

        // The callback is enabled and has an empty body, so back presses are consumed and do
        // nothing while this page is shown.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
            }
        })
    }

    /**
     * A failed ad closes the view model and goes straight to the main entry.
     */
    override fun onFail(adError: AdError) {
        viewModel.finish()
        showMainActivity()
    }

    /**
     * Hides the ad container and records the event, then opens the main entry. The parameters are
     * not read.
     */
    override fun reportAdEvent(
        uuid: String,
        slotId: Int,
        platformId: Int,
        adId: String,
        price: Long,
        adActivityTime: Long,
        requestId: String
    ) {
        ViewUtils.setInvisible(binding.adLayout)
        Tracker.trackScroll(eventKey() + StringCodec.decode("", ""))
        showMainActivity()
    }

    /**
     * Override point for the progress adapter. The default passes this activity for both
     * arguments.
     */
    open fun createAdapterFor(): SplashProgress {
        return DefaultSplashProgress(this, this)
    }

    /**
     * Returning false skips the notification themes and the content fade-in in startLoading. The
     * service start-up still runs.
     */
    open fun canShowAd() = true

    open fun onFlowFinished() {}

    open fun beforeShowAd() {}

    open fun afterShowAd() {}

    open fun onSplashFinished() {}

    /**
     * Picks the styled or plain resource set with the same condition as onProgress. It then shows
     * the bar, sets its duration from splashAd and starts the adapter. startLoading calls it on
     * both branches.
     */
    fun applyProgressStyle() {
        if (AppConfig.isReady() && !AuditMode.isEnabled()) {
            val layoutParams = binding.progressBar.layoutParams
            layoutParams.height = resources.getDimension(R.dimen.splash_progress_height_styled).toInt()
            binding.progressBar.layoutParams = layoutParams
            binding.progressBar.setProgressColor(resources.getColor(R.color.splash_progress_styled))
            binding.progressBar.setTrackColor(resources.getColor(R.color.splash_track_styled))
            binding.progressBar.setCornerRadius(resources.getDimension(R.dimen.splash_progress_radius_styled))
            binding.progressBar.setGradientColors(
                resources.getColor(R.color.splash_gradient_start_styled),
                resources.getColor(R.color.splash_gradient_end_styled)
            )
        } else {
            val layoutParams = binding.progressBar.layoutParams
            layoutParams.height = resources.getDimension(R.dimen.splash_progress_height).toInt()
            binding.progressBar.layoutParams = layoutParams
            binding.progressBar.setProgressColor(resources.getColor(R.color.splash_progress))
            binding.progressBar.setTrackColor(resources.getColor(R.color.splash_track))
            binding.progressBar.setCornerRadius(resources.getDimension(R.dimen.splash_progress_radius))
            binding.progressBar.setGradientColors(
                resources.getColor(R.color.splash_gradient_start),
                resources.getColor(R.color.splash_gradient_end)
            )
        }
        ViewUtils.setVisible(binding.progressBar)
        binding.progressBar.setDuration(splashAd.duration())
        splashAd.start(true)
    }

    /**
     * repeatOnLifecycle keeps mainEntry.open tied to the CREATED state, so the call runs only
     * while the activity is at least created.
     */
    private fun showMainActivity() {
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
                mainEntry.open(this@SplashActivity)
            }
        }
    }

    /**
     * Each value from loadedFlow calls startLoading. repeatOnLifecycle suspends until the
     * lifecycle is destroyed, so onFlowFinished comes only after that call returns.
     */
    private suspend fun waitAndLoadAd() {
        if (!initialized) {
            initialized = true
            SplashMonitor.start()
            lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.loadedFlow.collect {
                    startLoading()
                }
            }
            onFlowFinished()
        }
    }

    /**
     * With agreement given and audit mode off, this styles the screen, warms up services and may
     * theme it. Otherwise it only styles the progress bar. In both cases the ad decision follows.
     */
    private fun startLoading() {
        Logger.debug(StringCodec.decode("", "")).write(StringCodec.decode("", ""))
        AppContext.get().ensureInit()
        if (PermissionManager.isAgreed() && !AuditMode.isEnabled()) {
            applyProgressStyle()
            if (canShowAd()) {
                // Themes apply only when the launch came from a notification.
                if (notificationId != 0) {
                    // 按广告 Key 切换启动页主题
                    when {
                        currentAdKey?.contains(StringCodec.decode("", "")) == true -> {
                            binding.logoImage.setImageResource(RecallR.drawable.splash_logo_variant)
                            ViewUtils.setInvisible(binding.titleView)
                            binding.progressBar.setProgressColor(Color.parseColor(StringCodec.decode("", "")))
                            binding.progressBar.setTrackColor(Color.parseColor(StringCodec.decode("", "")))
                            binding.progressBar.setBackgroundColor(Color.parseColor(StringCodec.decode("", "")))
                            binding.launchAd.setTextColor(Color.parseColor(StringCodec.decode("", "")))
                            progressText = StringCodec.decode("", "")
                        }

                        currentAdKey?.contains(StringCodec.decode("", "")) == true ||
                                currentAdKey?.contains(StringCodec.decode("", "")) == true -> {
                            binding.logoImage.setBackgroundResource(RecallR.drawable.splash_bg_primary)
                            // Clearing the foreground image lets the background drawable show on
                            // its own.
                            binding.logoImage.setImageResource(0)
                            ViewUtils.setInvisible(binding.titleView)
                            binding.progressBar.setProgressColor(Color.parseColor(StringCodec.decode("", "")))
                            binding.progressBar.setTrackColor(Color.parseColor(StringCodec.decode("", "")))
                            binding.progressBar.setBackgroundColor(Color.parseColor(StringCodec.decode("", "")))
                            binding.launchAd.setTextColor(Color.parseColor(StringCodec.decode("", "")))
                            progressText = StringCodec.decode("", "")
                        }

                        currentAdKey?.contains(StringCodec.decode("", "")) == true -> {
                            binding.logoImage.setBackgroundResource(RecallR.drawable.splash_bg_secondary)
                            binding.logoImage.setImageResource(0)
                            ViewUtils.setInvisible(binding.titleView)
                            binding.progressBar.setProgressColor(Color.parseColor(StringCodec.decode("", "")))
                            binding.progressBar.setTrackColor(Color.parseColor(StringCodec.decode("", "")))
                            binding.progressBar.setBackgroundColor(Color.parseColor(StringCodec.decode("", "")))
                            binding.launchAd.setTextColor(Color.parseColor(StringCodec.decode("", "")))
                            progressText = StringCodec.decode("", "")
                        }

                        currentAdKey?.contains(StringCodec.decode("", "")) == true -> {
                            binding.logoImage.setBackgroundResource(RecallR.drawable.splash_bg_tertiary)
                            binding.logoImage.setImageResource(0)
                            ViewUtils.setInvisible(binding.titleView)
                            binding.progressBar.setProgressColor(Color.parseColor(StringCodec.decode("", "")))
                            binding.progressBar.setTrackColor(Color.parseColor(StringCodec.decode("", "")))
                            binding.progressBar.setBackgroundColor(Color.parseColor(StringCodec.decode("", "")))
                            binding.launchAd.setTextColor(Color.parseColor(StringCodec.decode("", "")))
                            progressText = StringCodec.decode("", "")
                        }

                        currentAdKey?.contains(StringCodec.decode("", "")) == true ||
                                currentAdKey?.contains(StringCodec.decode("", "")) == true ||
                                currentAdKey?.contains(StringCodec.decode("", "")) == true -> {
                            binding.logoImage.setBackgroundResource(RecallR.drawable.splash_bg_tertiary)
                            binding.logoImage.setImageResource(0)
                            ViewUtils.setInvisible(binding.titleView)
                            binding.progressBar.setProgressColor(Color.parseColor(StringCodec.decode("", "")))
                            binding.progressBar.setTrackColor(Color.parseColor(StringCodec.decode("", "")))
                            binding.progressBar.setBackgroundColor(Color.parseColor(StringCodec.decode("", "")))
                            binding.launchAd.setTextColor(Color.parseColor(StringCodec.decode("", "")))
                            progressText = StringCodec.decode("", "")
                        }

                        currentAdKey?.contains(StringCodec.decode("", "")) == true ||
                                currentAdKey?.contains(StringCodec.decode("", "")) == true ||
                                currentAdKey?.contains(StringCodec.decode("", "")) == true -> {
                            binding.logoImage.setBackgroundResource(RecallR.drawable.splash_bg_featured)
                            binding.logoImage.setImageResource(0)
                            ViewUtils.setInvisible(binding.titleView)
                            binding.progressBar.setProgressColor(Color.parseColor(StringCodec.decode("", "")))
                            binding.progressBar.setTrackColor(Color.parseColor(StringCodec.decode("", "")))
                            binding.progressBar.setBackgroundColor(Color.parseColor(StringCodec.decode("", "")))
                            binding.launchAd.setTextColor(Color.parseColor(StringCodec.decode("", "")))
                            // The label inside this theme is chosen by a second substring check,
                            // with the last branch as the fallback.
                            progressText = if (currentAdKey?.contains(StringCodec.decode("", "")) == true) {
                                StringCodec.decode("", "")
                            } else if (currentAdKey?.contains(StringCodec.decode("", "")) == true) {
                                StringCodec.decode("", "")
                            } else {
                                StringCodec.decode("", "")
                            }
                        }

                        currentAdKey?.contains(StringCodec.decode("", "")) == true ||
                                currentAdKey?.contains(StringCodec.decode("", "")) == true -> {
                            binding.logoImage.setBackgroundResource(RecallR.drawable.splash_bg_alternate)
                            binding.logoImage.setImageResource(0)
                            ViewUtils.setInvisible(binding.titleView)
                            binding.progressBar.setProgressColor(Color.parseColor(StringCodec.decode("", "")))
                            binding.progressBar.setTrackColor(Color.parseColor(StringCodec.decode("", "")))
                            binding.progressBar.setBackgroundColor(Color.parseColor(StringCodec.decode("", "")))
                            binding.launchAd.setTextColor(Color.parseColor(StringCodec.decode("", "")))
                            progressText = StringCodec.decode("", "")
                        }

                        currentAdKey?.contains(StringCodec.decode("", "")) == true ||
                                currentAdKey?.contains(StringCodec.decode("", "")) == true -> {
                            binding.logoImage.setBackgroundResource(RecallR.drawable.splash_bg_extra)
                            binding.logoImage.setImageResource(0)
                            ViewUtils.setInvisible(binding.titleView)
                            binding.progressBar.setProgressColor(Color.parseColor(StringCodec.decode("", "")))
                            binding.progressBar.setTrackColor(Color.parseColor(StringCodec.decode("", "")))
                            binding.progressBar.setBackgroundColor(Color.parseColor(StringCodec.decode("", "")))
                            binding.launchAd.setTextColor(Color.parseColor(StringCodec.decode("", "")))
                            progressText = StringCodec.decode("", "")
                        }
                    }
                }
                // Fades the content to full opacity over 400 ms.
                ViewCompat.animate(binding.contentLayout).alpha(1.0f).setDuration(400L).start()
            }
            // Launcher warm-up, user refresh, eCPM, sync, the download service and stats start
            // only after agreement and outside audit mode.
            AppLauncher.warmUp()
            UserManager.refresh()
            EcpmManager.start(lifecycleScope, null)
            SyncManager.start()
            startDownloadService()
            StatsHelper.init(application)
        } else {
            applyProgressStyle()
        }
        // A warm launch (neither flag) requests the ad at once. A launch-flag or cold launch asks
        // for consent first, and both consent callbacks still request the ad after their own
        // tracking event.
        if (viewModel.canShowSplashAd(fromLaunch)) {
            Tracker.trackRequest(eventKey() + StringCodec.decode("", ""))
            if (!viewModel.isFromLaunchFlag && !viewModel.isColdLaunch) {
                requestAd()
            } else {
                AdConsent.request(
                    {
                        Tracker.trackRequest(getPageKey() + StringCodec.decode("", ""))
                        requestAd()
                    },
                    {
                        Tracker.trackRequest(getPageKey() + StringCodec.decode("", ""))
                        requestAd()
                    }
                )
            }
        } else {
            // Consent is still asked on launch-flag and cold launches, with empty callbacks,
            // before skipping the ad.
            if (viewModel.isFromLaunchFlag || viewModel.isColdLaunch) {
                AdConsent.request({}, {})
            }
            startMainDirectly()
        }
    }

    /**
     * Example: the ad was requested 3000 ms ago, so the wait is 10000 − 3000 = 7000 ms. If 9000 ms
     * have passed, 1000 is raised to the 2000 ms floor.
     */
    private fun waitMinimumTime(
        onEnd: () -> Unit,
    ) {
        if (viewModel.shouldLoadSplashAd(fromLaunch)) {
            lifecycleScope.launch {
                val minTime =
                    (minSplashTime - (SystemClock.elapsedRealtime() - lastAdShownTime)).coerceAtLeast(2000L)
                delay(minTime)

                Tracker.trackRequest(eventKey() + StringCodec.decode("", ""))
                adLoadTime = SystemClock.elapsedRealtime()
                // The 1013 load calls onEnd on success and on failure alike, so the next step
                // never depends on its outcome.
                AdLoader.get().load(
                    1013,
                    listener = object : AdLoadListener {
                        override fun onAdLoaded(adFlyweight: AdFlyweight) {
                            loadingFlow.value = false
                            onEnd()
                        }

                        override fun onAdFailed() {
                            loadingFlow.value = false
                            onEnd()
                        }
                    },
                    scope = lifecycleScope
                )
            }
        } else {
            loadingFlow.value = false
            onEnd()
        }
    }

    /**
     * Records the request time first, so waitMinimumTime counts from the request and not from the
     * load.
     */
    private fun requestAd() {
        lastAdShownTime = SystemClock.elapsedRealtime()
        AdLoader.get().load(
            adMode,
            listener = object : AdLoadListener {
                override fun onAdLoaded(adFlyweight: AdFlyweight) {
                    Tracker.trackSearch(eventKey() + StringCodec.decode("", ""))
                    // Slot 1020 is preloaded only when the limit is reached and the key matches a
                    // decoded key.
                    if (AdLimiter.isLimitReached() && StringCodec.decode("", "") == currentAdKey) {
                        AdLoader.get().preload(1020)
                    }

                    // currentAd is assigned in a coroutine. The show lambda in showAd reads this
                    // field, not the adFlyweight parameter.
                    lifecycleScope.launch {
                        currentAd = adFlyweight
                    }

                    showAd(adFlyweight)
                }

                // On failure it finishes the adapter and the view model, calls showAd with null
                // (which goes to the preload path) and opens the main entry.
                override fun onAdFailed() {
                    Tracker.trackSearch(eventKey() + StringCodec.decode("", ""))
                    splashAd.finish()
                    viewModel.finish()
                    showAd()
                    showMainActivity()
                }
            },
            scope = lifecycleScope
        )
    }

    /**
     * The condition reads as "(not launch mode) or no ad". Example: adMode 1012 with an ad goes to
     * the preload path, while 1010 with an ad computes the eCPM level and then shows currentAd
     * after the wait.
     */
    fun showAd(adFlyweight: AdFlyweight? = null) {
        if (adMode != 1010 && adMode != 1014 || adFlyweight == null) {
            waitMinimumTime {
                reportPermissionGranted()
            }
        } else {
            EcpmManager.calculateEcpmLevel(
                UserManager.getPoints(), adFlyweight is NativeAdFlyweight
            ) {
                waitMinimumTime {
                    currentAd?.show(this@SplashActivity, this@SplashActivity)
                }
            }
        }
    }

    /**
     * Preloads slot 1021 only when config is ready and neither audit mode nor safe mode is on.
     */
    private fun reportPermissionGranted() {
        if (
            AppConfig.isReady() && !AuditMode.isEnabled() && !SafeMode.isEnabled()
        ) {
            AdLoader.get().preload(1021)
        }
    }

    /**
     * Applies only to novice users outside audit and safe mode. On the matching channel, the two
     * preloads wait until 10 s after adLoadTime, floored at 0. Example: if the load began 4000 ms
     * ago, the wait is 6000 ms. The process scope keeps this running after the activity finishes.
     */
    open fun reportAppStart() {
        if (!AuditMode.isEnabled() && !SafeMode.isEnabled() && UserManager.isNovice()) {
            if (AppInfo.channel() == StringCodec.decode("", "")) {
                val owner = ProcessLifecycleOwner.get()
                owner.lifecycleScope.launch {
                    val minTime = (minSplashTime - (SystemClock.elapsedRealtime() - adLoadTime))
                        .coerceAtLeast(0L)
                    delay(minTime)
                    AdLoader.get().preload(1026)
                    AdLoader.get().preload(2005)
                }
            } else {
                AdLoader.get().preload(2001)
            }
        }
    }

    fun reportAdBlocked() {
        AdLoader.get().preload(1023)
    }

    // 按包名、渠道和广告位判断是否屏蔽广告
    fun isAdBlocked(): Boolean {
        val list = listOf(
            StringCodec.decode("", ""),
            StringCodec.decode("", ""),
            StringCodec.decode("", "")
        )
        val isFirstPackage = packageName == list[0]
        val isSecondPackage = packageName == list[1]
        val isThirdPackage = packageName == list[2]
        val isLaunchMode = adMode == 1010 || adMode == 1014
        val isUnknownPackage = !isSecondPackage && !isThirdPackage && !isFirstPackage
        val launchOnOtherPackage = isLaunchMode && !isFirstPackage
        val otherOnFirstPackage = !isLaunchMode && isFirstPackage
        val channelMatched = AppInfo.channel() == StringCodec.decode("", "")
        if (channelMatched && isFirstPackage && isLaunchMode) {
            reportAdBlocked()
        }
        return if (channelMatched) {
            isUnknownPackage || launchOnOtherPackage || otherOnFirstPackage
        } else {
            !isSecondPackage && !isThirdPackage || isLaunchMode
        }
    }

    /**
     * Manufacturer matches are compared case-insensitively against two names. The model only needs
     * to contain the third string.
     */
    fun isSpecialDevice(): Boolean {
        val manufacturer = Build.MANUFACTURER
        return StringCodec.decode("", "").equals(manufacturer, ignoreCase = true) ||
                StringCodec.decode("", "").equals(manufacturer, ignoreCase = true) ||
                Build.MODEL.contains(StringCodec.decode("", ""), ignoreCase = true)
    }

    /**
     * The request uses code 1001, which onRequestPermissionsResult checks. Nothing is requested
     * when needPermission returns false.
     */
    private fun requestPermissions() {
        val logger = Logger.debug(StringCodec.decode("", ""))
        AppContext.get().ensureInit()
        logger.print(PermissionManager.needPermission().toString())
        AppContext.get().ensureInit()
        if (
            PermissionManager.needPermission()
        ) {
            ActivityCompat.requestPermissions(
                this,
                permissions,
                1001
            )
        }
    }

    open fun startDownloadService() {
        // The instance from createService is used only for its class, so an override changes which
        // service is started.
        val service = Intent(this, createService().javaClass)
        // On Android O and later the service is started as a foreground service. Such a service
        // must then call startForeground within the platform time limit.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Logger.debug(StringCodec.decode("", ""))
                .write(StringCodec.decode("", ""))
            Logger.debug(StringCodec.decode("", ""))
                .write(StringCodec.decode("", ""))
            Tracker.trackError(getPageKey() + StringCodec.decode("", ""))
            startForegroundService(service)
        } else {
            Logger.debug(StringCodec.decode("", ""))
                .write(StringCodec.decode("", ""))
            Tracker.trackError(getPageKey() + StringCodec.decode("", ""))
            startService(service)
        }
    }

    open fun createService(): Service = DownloadService()

    /**
     * Same as startMainDirectly, under a separate public name.
     */
    fun startDelayedLaunch() = startMainDirectly()

    // 不展示开屏广告时，稍后直接进入后续页面
    open fun startMainDirectly() {
        // After a 200 ms delay, prepare runs only while the activity is at least STARTED, and runs
        // again each time it returns to that state.
        mainStarted = true
        Tracker.trackError(getPageKey() + StringCodec.decode("", ""))
        lifecycleScope.launch {
            delay(200L)
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                mainPreload.prepare(this@SplashActivity)
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only code 1001 is handled. An empty grantResults, as after a cancelled dialog, counts as
        // denied.
        if (requestCode == 1001) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Logger.debug(StringCodec.decode("", ""))
                    .write(StringCodec.decode("", ""))
                Tracker.trackError(getPageKey() + StringCodec.decode("", ""))
            } else {
                Logger.debug(StringCodec.decode("", ""))
                    .write(StringCodec.decode("", ""))
                Tracker.trackError(getPageKey() + StringCodec.decode("", ""))
            }
        }
    }

    /**
     * Flushes ad events, waits 300 ms if the gate is not ready, then builds and sends a back stack
     * before finishing this page.
     */
    suspend fun restartActivity() {
        AdEventLogger.getInstance().flush()

        if (!Gate.isReady()) delay(300)

        val taskStackBuilder = TaskStackBuilder.create(this)

        // If other activities are visible and extraString is not a particular decoded key, no main
        // intent is added. In that case, only a shortcut intent can be sent.
        if (AppState.instance.visibleCount > 1 && extraString != StringCodec.decode("", "")) {
            // 如果当前有Activity展示，那么直接退出本页

        } else {
            // 如果当前没有Activity展示，那么先启动主页，再拼接next跳转
            // 主页按类名启动
            val intent = Intent().setClassName(this@SplashActivity, MAIN_ACTIVITY)
            // The new-task and clear-task flags are added only for that particular key, which
            // starts a fresh task with the main page at its root.
            if (extraString == StringCodec.decode("", "")) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            }

            intent.putExtra(StringCodec.decode("", ""), extraString)
            taskStackBuilder.addNextIntent(intent)
        }

        if (
            extraString?.startsWith(StringCodec.decode("", "")) == true &&
            extraString != StringCodec.decode("", "")
        ) {
            // The !! cannot throw here, because the startsWith check above passes only for a
            // non-null value.
            ShortcutHelper.recordUsage(this@SplashActivity, extraString!!.removePrefix(StringCodec.decode("", "")))
            taskStackBuilder.addNextIntent(
                ShortcutHelper.createLaunchIntent(
                    this@SplashActivity,
                    extraString!!.removePrefix(StringCodec.decode("", "")),
                    StringCodec.decode("", "")
                )
            )
        }

        // Nothing is sent when no intent was added, but the page still finishes.
        if (taskStackBuilder.getIntents().isNotEmpty()) {
            try {
                // From Android S on, a PendingIntent must declare its mutability, so
                // FLAG_IMMUTABLE is used there instead of FLAG_ONE_SHOT.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                    taskStackBuilder.getPendingIntent(0, PendingIntent.FLAG_ONE_SHOT).send()
                } else {
                    taskStackBuilder.getPendingIntent(0, PendingIntent.FLAG_IMMUTABLE).send()
                }
            } catch (e: PendingIntent.CanceledException) {
                e.printStackTrace()
            }
        }

        finish()
    }

    companion object {
        /**
         * A fully qualified class name, passed to setClassName, so the main page is started
         * without a compile-time reference.
         */
        const val MAIN_ACTIVITY = "neo.android.ctscroge.tjb.main.MainActivity"
    }
}

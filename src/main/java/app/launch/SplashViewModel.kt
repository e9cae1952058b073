package app.launch

import android.app.Application
import androidx.lifecycle.ApplicationLifecycleObserver
import app.base.BaseViewModel
import app.base.ConfigManager as ConfigHolder
import app.channel.ChannelManager
import app.coinreward.AdAvailabilityChecker
import SolviVia.BooleanFlagProxy
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.take
import launch.SplashEvent
import prefs.PrefsManager
import premium.PremiumState
import ZenmeTix.StringUtils

/**
 * A ViewModel that decides whether a splash ad can be shown
 * based on ad availability, premium state and launch state.
 */
class SplashViewModel(application: Application) : BaseViewModel(application) {

    companion object {
        @JvmField
        val KEY_SPLASH_CONFIG = StringUtils.process("", "")

        @JvmField
        val KEY_SPLASH_STATE = StringUtils.process("", "")

        @JvmField
        val KEY_SPLASH_SHOWN = StringUtils.process("", "")

        @JvmField
        val KEY_SPLASH_CLEAR = StringUtils.process("", "")

        @JvmField
        val KEY_SPLASH_PENDING = StringUtils.process("", "")
    }

    private val stateFlowLazy = lazy {
        MutableStateFlow(
            when (Launcher.shouldIdle()) {
                true  -> LaunchState.IdleState
                false -> LaunchState.DoneState
            }
        )
    }
    val stateFlow: MutableStateFlow<LaunchState> by stateFlowLazy

    /** Initial value read from preferences, defaulting to true. */
    var splashShown: Boolean = PrefsManager.get().getBoolean(StringUtils.process("", ""), true)

    /** Initial value read from preferences, defaulting to true. */
    var needSplashAd: Boolean = PrefsManager.get().getBoolean(StringUtils.process("", ""), true)

    /** True if this process started due to a cold launch. */
    val coldLaunch: Boolean = ApplicationLifecycleObserver.isColdLaunch()

    val isColdLaunch: Boolean get() = coldLaunch

    /** True when this start waits for the first-run agreement. */
    val isFromLaunchFlag: Boolean = Launcher.shouldIdle()

    /** The answers to the privacy dialog. */
    val events = MutableStateFlow<SplashEvent?>(null)

    /** Emits once the start may load: the terms were agreed now or before. */
    val loadedFlow: Flow<LaunchState> by lazy {
        stateFlow.filter { it == LaunchState.AgreedState || it == LaunchState.DoneState }.take(1)
    }

    /** The splash has done its part. */
    fun finish() {
        stateFlow.value = LaunchState.DoneState
    }

    // ---------------------- Helper checks ----------------------

    /**
     * Decide whether to show the cold-launch splash.
     *
     * Conditions:
     * - Must be a cold launch.
     * - The global BooleanFlagProxy must be ready.
     * - User is not premium.
     * - Ad is not currently available.
     */
    fun canShowColdSplash(): Boolean =
        coldLaunch && BooleanFlagProxy.isReady() && !PremiumState.isPremium() && !AdAvailabilityChecker.isAvailable()

    /**
     * Decide whether a splash ad path is allowed right now.
     * @param needSplashAd whether the caller needs a splash ad.
     */
    fun canShowSplashAd(needSplashAd: Boolean): Boolean =
        needSplashAd && BooleanFlagProxy.isReady() && !AdAvailabilityChecker.isAvailable() && !PremiumState.isPremium()

    /**
     * Whether the app should load a splash ad given the caller's flag.
     * - Never load if the flag is false.
     * - When the flag proxy isn't ready and the channel differs from a fixed value,
     *   load only if the config's pureShowAd is true.
     */
    fun shouldLoadSplashAd(needSplashAd: Boolean): Boolean {
        var loadAd = false
        if (needSplashAd) {
            if (!BooleanFlagProxy.isReady() && ChannelManager.channel != StringUtils.process("", "")) {
                if (ConfigHolder.loadConfig()?.pureShowAd != true) {
                    return loadAd
                }
            }
            loadAd = true
        }
        return loadAd
    }

    /**
     * Sets [KEY_SPLASH_PENDING] to false in preferences.
     */
    fun resetSplashPending() {
        PrefsManager.get().putBoolean(KEY_SPLASH_PENDING, false)
    }

    /**
     * Sets [KEY_SPLASH_CLEAR] to false in preferences.
     */
    fun clearSplashPendingFlag() {
        PrefsManager.get().putBoolean(KEY_SPLASH_CLEAR, false)
    }
}

/*
 * A non-cancelable loading dialog runs a three-second countdown and then requests an ad for slot
 * 2001, either automatically or when the close button is tapped. tryShowAd keeps at most one
 * request in flight through isRequesting, which only the failure callbacks clear. onLoaded shows
 * the ad no sooner than two seconds after the request. reportAdEvent then files an AdRecord with
 * the task registry and dismisses. On dismiss, the activity's scope waits ten seconds and may load
 * and show an ad for slot 1020.
 */
package app.ads.dialog

import android.animation.Animator
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import api.errors.AdError
import app.ads.AdListener
import app.ads.AdLoader
import adbase.AdAdapter
import adbase.AdEventListener
import app.adsdk.ReportChecker
import app.analytics.Analytics
import app.anim.AnimationUtils
import app.base.ActivityTracker
import app.base.ConfigManager
import app.base.BaseBindingDialogFragment
import app.databinding.AdLoadingBinding
import app.event.EventBus
import app.event.ServiceLocator
import app.ads2.AdRecord
import app.report.EventReporter
import app.reward.task.TaskManagerRegistry
import app.service.ServiceTags
import app.sound.SoundPlayer
import ZenmeTix.StringUtils
import app.util.AppSettings
import app.util.CountdownUtils
import app.util.applyMarquee
import com.b.w.mobile.ui.core.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class AdLoadingDialogFragment : BaseBindingDialogFragment<AdLoadingBinding>(), AdListener,
    AdEventListener {
    /**
     * Set in tryShowAd and cleared only by onAdFailed and onFail, so repeated taps or auto
     * triggers are ignored while it is true.
     */
    private var isRequesting = false
    /**
     * Elapsed-realtime stamp taken just before each request; onLoaded measures the minimum loading
     * time from it.
     */
    private var lastShownAt: Long = 0
    /**
     * Set when the countdown finishes, so a later onResume can start the request automatically.
     */
    private var shouldAutoShow = false

    override fun onShow() {
        Analytics.trackShow(StringUtils.process("", ""))
    }

    override fun onDismiss() {
        Analytics.trackDismiss(StringUtils.process("", ""))
        // The subscription is owned by this fragment with minimum state DESTROYED and is not
        // sticky; each ServiceTags event, handled on Main.immediate, records a request event.
        ServiceLocator.get(EventBus::class.java).subscribe(
            owner = this,
            key = ServiceTags::class.java.name,
            minState = Lifecycle.State.DESTROYED,
            dispatcher = Dispatchers.Main.immediate,
            sticky = false
        ) { _: ServiceTags ->
            Analytics.trackRequest(StringUtils.process("", ""))
        }
        hideLoading()
        // The follow-up ad comes after this dialog has closed: it runs in the activity's scope
        val activityScope = requireActivity().lifecycleScope
        activityScope.launch {
            delay(10000)
            // The follow-up request is made only if slot 1020 reports it can show an ad.
            if (AdLoader.getInstance()
                    .canShowAdSized(1020, 0, 0)
            ) {
                AdLoader.getInstance()
                    .requestAd(1020, listener = object : AdListener {
                        override fun onLoaded(adFlyweight: AdAdapter) {
                            // The ad is shown on whichever activity is current when it loads; if
                            // there is none, it is not shown.
                            ActivityTracker.getInstance().currentActivity?.let { activity ->
                                adFlyweight.show2(activity, binding.container, null)
                            }
                        }

                        override fun onAdFailed() {
                        }
                    }, scope = activityScope)
            }
        }
    }

    override fun onLoaded(adFlyweight: AdAdapter) {
        // launchWhenResumed suspends the block while the fragment is not resumed, so the wait and
        // the show happen only in the foreground.
        lifecycleScope.launchWhenResumed {
            val now = SystemClock.elapsedRealtime()
            // Keep the loading screen up for at least 2 seconds after the request
            if (now - lastShownAt < 2000L) {
                // For example, a load 500 ms after the request waits 1500 ms more, while a load
                // after 2500 ms shows at once.
                delay(2000 - (now - lastShownAt))
            }
            hideLoading()
            // This fragment is passed as the third argument, whereas the follow-up ad in onDismiss
            // passes null.
            adFlyweight.show2(requireActivity(), binding.container, this@AdLoadingDialogFragment)
        }
    }

    override fun onAdFailed() {
        hideLoading()
        isRequesting = false
        EventReporter.report(
            "",
            "",
            AppSettings
        )

    }


    override fun onFail(adError: AdError) {
        isRequesting = false
    }

    override fun reportAdEvent(
        uuid: String,
        slotId: Int,
        platformId: Int,
        adId: String,
        price: Long,
        adActivityTime: Long,
        requestId: String
    ) {
        ReportChecker.checkReportParams("", "", uuid, "", "", adId, "", "", requestId)
        Analytics.trackReport(StringUtils.process("", ""))
        TaskManagerRegistry.incrementWeeklyCount()
        lifecycleScope.launchWhenResumed {
            showHint(StringUtils.process("", ""))
            // The stored status price, or 0 when absent, is added to this ad's price. For example,
            // 2,500,000 + 600,000 = 3,100,000 exceeds 3,000,000 and selects the first key.
            val rate = (FirstTaskConfig.statusInfo?.price ?: 0) + price
            val key =
                if (rate > 3000000) StringUtils.process("", "") else StringUtils.process("", "")
            TaskManagerRegistry.submitTask(true)
            // The ad's identifiers and price are stored under the chosen key after
            // submitTask(true).
            TaskManagerRegistry.taskStore.finishTask(
                key,
                AdRecord(
                    uuid = uuid,
                    slotId = slotId,
                    platformId = platformId,
                    adId = adId,
                    price = price,
                    adActivityTime = adActivityTime
                )
            )
            // Uses the state-loss variant because the block may run after the host's state is
            // saved.
            dismissAllowingStateLoss()
        }
    }

    override fun getScreenName(): String {
        return StringUtils.process("", "")
    }

    override fun getDimAmount(): Float {
        return 0.0f
    }
    override fun getThemeResId(): Int {
        return -1
    }

    override fun getWindowAnimationsResId(): Int {
        return -1
    }

    override fun setupViews() {
        // Outside touches and back presses cannot close the dialog; it closes only through
        // dismissAllowingStateLoss after reporting.
        setOutsideTouchCancelable(false)
        setCancelable(false)
        startEntranceAnimation()
        // The countdown ticks from 3 into the countdown text. On finish it disables the close
        // button and requests only if resumed; otherwise onResume makes the request.
        CountdownUtils.startCountdown(
            total = 3,
            scope = lifecycleScope,
            onTick = { remaining ->
                binding.countdownText.text = getString(R.string.ad_countdown, remaining)
            },
            onFinish = {
                shouldAutoShow = true
                applyMarquee(binding.countdownText)
                binding.closeButton.isClickable = false
                if (isResumed) {
                    tryShowAd(true)
                }
            }
        )
        // A manual tap requests with auto = false, but only once the countdown has not already
        // disabled the button.
        binding.closeButton.setOnClickListener { tryShowAd(false) }
        binding.rewardText.text =
            "${(ConfigManager.getSettings().amount / TaskManagerRegistry.sdk.rewardRate)}"
        binding.animationView.setAnimation(StringUtils.process("", ""))
        binding.animationView.setImageAssetsFolder(StringUtils.process("", ""))
        binding.animationView.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}

            override fun onAnimationCancel(animation: Animator) {}

            override fun onAnimationRepeat(animation: Animator) {}

            override fun onAnimationEnd(animation: Animator) {
                // Animation ends, wait 600ms and play again

                lifecycleScope.launch {
                    // Loops the animation with a 600 ms pause between plays, for as long as the
                    // lifecycle scope lives.
                    delay(600)
                    binding.animationView.playAnimation()
                }
            }
        })
        SoundPlayer.play(R.raw.ad_loading)
    }

    fun tryShowAd(auto: Boolean) {
        if (!isRequesting) {
            isRequesting = true
            // The tracked label differs between automatic and manual requests.
            Analytics.trackRequest(StringUtils.process(if (auto) "" else "", ""))
            SoundPlayer.play(R.raw.ad_request)
            notifyHostRequestRefresh()
            lastShownAt = SystemClock.elapsedRealtime()
            AdLoader.getInstance()
                .requestAd(2001, listener = this, scope = lifecycleScope)
        }
    }

    override fun onResume() {
        super.onResume()
        lifecycleScope.launch {
            // The 400 ms delay runs after every resume, and the isRequesting guard stops a
            // duplicate if onFinish already requested.
            delay(400)
            if (shouldAutoShow) {
                tryShowAd(true)
            }
        }

    }

// -----------------------------
    // Animation Implementation
    // -----------------------------
    fun startEntranceAnimation() {
        // Pulse and cross-fade are built here but started only when the glow fade-in ends.
        val pulse = AnimationUtils.pulse(binding.iconPrimary)
        val crossFade = AnimationUtils.crossFade(binding.iconLeft, binding.iconRight)
        val fadeIn = AnimationUtils.fadeIn(binding.glowLayer)
        fadeIn.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {

            }

            override fun onAnimationEnd(animation: Animator) {
                pulse.start()
                crossFade.start()
                // Both slots are released when the fade-in ends, before the looping animation
                // begins.
                AdLoader.getInstance()
                    .releaseAd(2001)
                AdLoader.getInstance()
                    .releaseAd(1020)
                binding.animationView.playAnimation()
            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationRepeat(animation: Animator) {

            }
        })
        fadeIn.start()

    }


    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): AdLoadingBinding {
        // attachToParent is false because the dialog framework attaches the root view itself.
        return AdLoadingBinding.inflate(inflater, container, false)
    }
}

/*
 * Shows a dialog that cannot be cancelled and that animates a coin count and plays sounds. After a
 * three-second countdown or a tap on the icon, it either dismisses itself or requests an ad from
 * slot 2001. initViews reads the arguments, starts the animations, preloads slots, subscribes to
 * TaskRecord events and fills adContainer with a sized ad. When the requested ad loads, onLoaded
 * keeps the progress visible for at least two seconds, then shows the ad with this fragment as
 * listener; reportAdEvent finishes a task with an AdRecord and submits it. The shared rewardMode
 * flag decides what the next close click does.
 */
package app.ads.dialog

import ZenmeTix.StringUtils
import app.reward.task.TaskManager
import app.widget.CountUpdateListener
import uikit.AppSettings
import uikit.CountdownTimer
import uikit.ViewUtils
import app.reward2.TaskRecord
import app.ads2.AdRecord
import audio.SoundPlayer
import eventbus.EventBus
import eventbus.ServiceLocator2
import adbase.AdAdapter
import adbase.AdEventListener
import adloader.AdLoadCallback
import app.ads.AdLoader
import adcore.AdReportChecker
import analytics.Analytics
import messages.UiMessages
import api.errors.AdError
import app.databinding.EntryDetailActivity
import app.reward.task.RewardCallback
import anim.AnimationUtils
import com.b.w.mobile.ui.core.R

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay

/**
 * Serves as the callback for its own ad request and ad events, and as a RewardCallback.
 */
class RewardDialogFragment : BaseBindingDialogFragment<EntryDetailActivity>(), AdLoadCallback,
    AdEventListener, RewardCallback {

    /**
     * When true, a close click only dismisses; when false, it requests an ad. It starts from the
     * arguments and a matching TaskRecord event sets it to true.
     */
    private var rewardMode = false
    /**
     * Holds the elapsedRealtime at which the ad request began; onLoaded uses it to pad the loading
     * state to two seconds.
     */
    private var startTime: Long = 0

    override fun getScreenName(): String = StringUtils.decode("", "")
    override fun getDimAmount(): Float = 0f
    override fun getWindowAnimations(): Int = -1

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): EntryDetailActivity {
        return EntryDetailActivity.inflate(inflater, container, false)
    }

    override fun initViews() {
        // A missing arguments bundle leaves rewardMode false and coinValue 0.
        rewardMode = arguments?.getBoolean(StringUtils.decode("", ""), false) ?: false
        val coinValue = arguments?.getInt(StringUtils.decode("", ""), 0) ?: 0
        // Outside touches and back cannot close the dialog, so it closes only through
        // onCloseClick.
        setOutsideTouchCancelable(false)
        setCancelable(false)

        // Start animations
        val iconAnimator: Animator = AnimationUtils.fadeIn(binding.rewardIcon)
        val ringAnimator: AnimatorSet = AnimationUtils.pulse(binding.leftRing, binding.rightRing)
        iconAnimator.start()
        ringAnimator.start()

        // In reward mode, the claimed icon and sounds wait until the fragment is resumed;
        // otherwise the opening sound plays at once.
        if (rewardMode) {
            lifecycleScope.launchWhenResumed {
                ViewUtils.animateBounce(binding.rewardLabel)
                binding.rewardIcon.setImageResource(R.drawable.ic_reward_claimed)
                SoundPlayer.play(R.raw.sound_reward)

                delay(1600)
                SoundPlayer.play(R.raw.sound_reward_end)

            }
        } else {
            // A coin value of exactly 8888 gets the special sound and icon; any other value,
            // including 0, gets the default ones.
            if (coinValue == 8888) {
                SoundPlayer.play(R.raw.sound_special)
                binding.rewardIcon.setImageResource(R.drawable.ic_reward_special)
            } else {
                SoundPlayer.play(R.raw.sound_open)
                binding.rewardIcon.setImageResource(R.drawable.ic_reward_default)
            }
        }
        val progressView = binding.progressBar
        // The animator counts in hundredths: coinValue 250 runs from 0 to 2.5 over 1.5 s, and
        // CountUpdateListener writes each value with the suffix into the progress view.
        val progressAnimator = ValueAnimator.ofFloat(0f, coinValue / 100f).setDuration(1500L)
        val progressSuffix = StringUtils.decode("", "") + StringUtils.decode("", "") + ""
        progressAnimator.interpolator = AccelerateInterpolator()
        progressAnimator.addUpdateListener(CountUpdateListener(progressView, progressSuffix))
        progressAnimator.start()

        binding.rewardIcon.setOnClickListener {
            onCloseClick(it)
        }

        // After three countdown steps, a click on the icon is simulated, so the dialog closes or
        // requests an ad without user input.
        CountdownTimer.startCountdown(3, lifecycleScope, {}, onFinish = {
            binding.rewardIcon.performClick()
        })
        AdLoader.instance.preload(2001)
        AdLoader.instance.preload(1020)

        // Handles TaskRecord events on the main thread while this fragment is at least STARTED,
        // and acts only on those whose position matches.
        ServiceLocator2.get(EventBus::class.java).observeEvent(
            this,
            TaskRecord::class.java.name,
            Lifecycle.State.STARTED,
            Dispatchers.Main.immediate,
            false
        ) { taskCompletedMessage: TaskRecord ->
            if (taskCompletedMessage.position == StringUtils.decode("", "")) {
                lifecycleScope.launchWhenResumed {
                    delay(700)
                    // From here on, a close click dismisses the dialog instead of requesting
                    // another ad.
                    rewardMode = true


                    notifyHostDialogDismissed()
                    val rewardProgressView = binding.progressBar
                    // Continues from the previous total: coinValue 250 with a reward of 100
                    // animates from 2.5 to 3.5.
                    val rewardAnimator = ValueAnimator.ofFloat(
                        coinValue / 100f,
                        (coinValue + taskCompletedMessage.reward) / 100f
                    ).setDuration(1200L)
                    val rewardSuffix = StringUtils.decode("", "") + StringUtils.decode("", "") + ""
                    rewardAnimator.interpolator = AccelerateInterpolator()
                    rewardAnimator.addUpdateListener(CountUpdateListener(rewardProgressView, rewardSuffix))
                    rewardAnimator.start()

                    ViewUtils.animateBounce(binding.rewardLabel)
                    binding.rewardIcon.setImageResource(R.drawable.ic_reward_claimed)
                    // Turns the icon clickable again, since onCloseClick switched it off before
                    // requesting the ad.
                    binding.rewardIcon.isClickable=true
                    SoundPlayer.play(R.raw.sound_reward)
                    delay(1600)
                    SoundPlayer.play(R.raw.sound_reward_end)
                    CountdownTimer.startCountdown(3, lifecycleScope, {}, onFinish = {
                        binding.rewardIcon.performClick()
                    })
                }
            }
        }
        // Fills adContainer with an ad from slot 1041, sized to the ad_width dimension; this
        // callback shows it with no event listener and ignores failure.
        AdLoader.instance.requestSizedAd(1041, resources.getDimension(R.dimen.ad_width).toInt(), 0, object : AdLoadCallback {
            override fun onLoaded(adFlyweight: AdAdapter) {
                adFlyweight.show2(requireActivity(),binding.adContainer,null)
            }

            override fun onAdFailed() {

            }
        }, lifecycleScope)
    }

    /**
     * Switching off clicks first stops a second tap while the request is pending; onAdFailed and
     * the TaskRecord handler switch them back on.
     */
    private fun onCloseClick(view: View) {
        view.isClickable = false
        if (rewardMode) {
            Analytics.trackClick(StringUtils.decode("", ""))
            dismissAllowingStateLoss()
        } else {
            Analytics.trackClick(StringUtils.decode("", ""))
            SoundPlayer.play(R.raw.sound_click)
            showProgress()
            startTime = SystemClock.elapsedRealtime()
            // startTime is set just before the request so that onLoaded can measure how long
            // loading took.
            AdLoader.instance.requestAd(2001, listener = this@RewardDialogFragment, lifecycle = lifecycleScope)
        }

    }

    override fun onShow() {
        Analytics.trackShow(StringUtils.decode("", ""))
    }


    /**
     * Runs as the shown ad's close callback: it activates FirstTaskConfig, logs the dismissal and
     * hides the progress.
     */
    override fun onClose() {
        FirstTaskConfig.activate()
        Analytics.trackDismiss(StringUtils.decode("", ""))
        hideProgress()
    }

    override fun onFail(adError: AdError) {
    }

    override fun onError(code: Int, message: String) = Unit

    override fun onLoaded(adFlyweight: AdAdapter) {
        lifecycleScope.launchWhenResumed {
            // Keep the loading state visible for at least two seconds
            val now = SystemClock.elapsedRealtime()
            val elapsed = now - startTime
            // If the ad loads 500 ms after the request, this waits the remaining 1500 ms before
            // hiding the progress.
            if (elapsed < 2000) {
                val waitTime = 2000 - elapsed
                delay(waitTime)
            }
            hideProgress()
            // Passing this fragment as the listener routes the ad's callbacks to its own
            // overrides.
            adFlyweight.show2(requireActivity(), binding.container ,this@RewardDialogFragment)
        }


    }
    override fun onReward(rewardCoinNumber: Long) {
    }


    /**
     * Hides the progress and lets the user tap again after a failed request, then reports the
     * error.
     */
    override fun onAdFailed() {
        hideProgress()
        binding.rewardIcon.isClickable = true
        UiMessages.reportError("", "", AppSettings)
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
        // Checks the report parameters before the task is finished.
        AdReportChecker.checkReportParams("", "", uuid, "", "", adId, "", "", requestId)
        Analytics.trackWinRequest(StringUtils.decode("", ""))
        // Finishes the task with an AdRecord built from the reported ad fields, then submits it.
        TaskManager.instance.finishTask(
            StringUtils.decode("", ""),
            AdRecord(uuid, slotId, platformId, adId, price, adActivityTime)
        )
        submitRewardTask()
    }

    fun submitRewardTask()
    {
        // Waits until the fragment is resumed, shows a hint, then submits the task with true.
        lifecycleScope.launchWhenResumed {
            showHint(StringUtils.decode("", ""))
            TaskManager.instance.submitTask(true)
        }
    }

    companion object Factory {
        fun create(rewardMode: Boolean): RewardDialogFragment = RewardDialogFragment().apply {
            // Stores rewardMode in the arguments that initViews reads.
            arguments = Bundle().apply { putBoolean(StringUtils.decode("", ""), rewardMode) }
        }
    }
}

/*
 * Shows a full-screen reward screen that reveals the reward amount in timed animation steps, then
 * leads the user into a rewarded ad. setupViews plays the animations and wires the buttons. A tap
 * on the watch button, or the automatic click when the countdown ends, calls showRewardAd. That
 * method shows a host dialog, loads the ad and displays it. The reward ad's impression stores an
 * AdRecord in FirstTaskConfig.statusInfo and calls initViews, which finishes the task and
 * dismisses the screen. The watch button's isClickable flag is the shared guard that decides
 * whether another ad attempt may start.
 */
package app.ads.dialog

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import api.errors.AdError
import adbase.AdAdapter
import adbase.AdEventListener
import app.ads.AdReporter
import app.ads.loader.AdLoadCallback
import app.ads.loader.AdLoader
import app.ads2.AdRecord
import app.analytics.Analytics
import app.base.ActivityTracker
import app.base.ConfigManager
import app.base.BaseBindingDialogFragment
import app.coinreward.AdAvailabilityChecker
import app.databinding.AdDialogBinding
import app.reward.EventReporter
import app.reward.task.TaskManager
import app.sound.SoundPlayer
import ZenmeTix.StringUtils
import app.response.SyncClock
import app.reward3.WalletManager
import app.util2.AppUtils
import app.util2.CountdownTimer
import report.ReportChannel
import app.util2.ViewHelper
import com.b.w.mobile.ui.core.R
import com.b.w.mobile.ui.core.createDialog
import com.b.w.mobile.ui.core.showTaskDialog
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Besides any base-class lifecycle calls, initViews is also called directly from the reward ad's
 * impression callback.
 */
class AdDialog : BaseBindingActivity<AdDialogBinding>() {
    
    /**
     * Lazy creation means one host instance is built on first use. showRewardAd shows that same
     * instance, and the ad callbacks later dismiss it.
     */
    private val adDialogHostLazy by lazy {
        createDialog()
    }
    
    /**
     * Decrypted again on every read. It serves as the screen name and as the prefix of the primary
     * button's analytics event.
     */
    val screenTag: String
        get() = StringUtils.decrypt("", "")
    
    val widthRatio: Float
        get() = 0.9F
    
    override fun getScreenName(): String = screenTag

    /**
     * Top gravity with match-parent width and height makes the dialog cover the whole window.
     */
    override fun getGravity(): Int = Gravity.TOP
    
    override fun getWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT
    
    override fun getHeight(): Int = ViewGroup.LayoutParams.MATCH_PARENT
    
    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): AdDialogBinding =
        AdDialogBinding.inflate(inflater, container, false)
    
    override fun setupViews() {
        // Cancelling is switched off so the screen is left through its buttons rather than by a
        // back press.
        setOutsideTouchCancelable(false)
        isCancelable = false
        
        // Closing through the primary button marks the watch button unclickable, so a countdown
        // still running will not auto-click it after the screen is gone.
        binding.primaryButton.setOnClickListener { view ->
            Analytics.trackEvent(screenTag + StringUtils.decrypt("", ""))
            binding.watchAdButton.isClickable = false
            closeListener?.onClose()
            TaskManager.instance.submitTask(true, false)
            dismissAllowingStateLoss()
        }
        
        // The amount is an integer in hundredths. For example, 12800 is a whole number of units
        // and takes the first branch, while 150 takes the second.
        val settings = ConfigManager.getSettings()
        val noviceReward = settings.amount
        if (noviceReward % 100 == 0) {
            // For 12800, div(100) is 128, whose string has length 3, so zeroString receives 3. The
            // label starts as a placeholder sized to the digit count.
            val adCostValue = FirstTaskConfig.zeroString(noviceReward.div(100).toString().length)
            binding.countText.setText(adCostValue, false)
        } else {
            // The float quotient is split into an integer piece and a fraction piece. Each piece's
            // length sizes its own zeroString placeholder, and the two are joined with a dot.
            val amount = (noviceReward.toFloat() / 100F).toString().split(StringUtils.decrypt("", ""))
            val adCostValue1 = FirstTaskConfig.zeroString(amount[0].length)
            val adCostValue2 = FirstTaskConfig.zeroString(amount[1].length)
            binding.countText.setText("$adCostValue1.$adCostValue2", false)
        }
        
        // Only exactly 12800 plays the max-reward sound. Every other amount, including larger
        // ones, plays the normal reward sound.
        if (noviceReward == 12800) {
            SoundPlayer.SoundPlayerHolder.play(R.raw.sound_reward_max)
        } else {
            SoundPlayer.SoundPlayerHolder.play(R.raw.sound_reward)
        }
        
        // Fade in the icon, pop in the reward layer, then pulse the watch button and auto-click it after a countdown.
        lifecycleScope.launch {
            // The staged reveal runs as follows. After 500 ms the icon fades from 0.2 to full
            // alpha over 150 ms. After a further 180 ms the reward layer scales in. The primary
            // button appears about 1280 ms after setup.
            delay(500)
            ViewHelper.setVisible(binding.goldIcon)
            val animator = ValueAnimator.ofFloat(0.2f, 1.0f)
            animator.duration = 150
            animator.addUpdateListener { animation ->
                binding.goldIcon.alpha = animation.animatedValue as Float
            }
            animator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    // A new coroutine is needed here because the animator callback is not a
                    // suspend context, and delay must run inside one.
                    lifecycleScope.launch {
                        delay(180)
                        ViewHelper.setVisible(binding.rewardLayer)
                        // The three keyframes overshoot to 1.1 and settle at 1.0. With the linear
                        // interpolator, the 450 ms run spends about 225 ms on each leg.
                        val scaleAnimator = ValueAnimator.ofFloat(0.75f, 1.1f, 1.0f)
                        scaleAnimator.duration = 450
                        scaleAnimator.interpolator = LinearInterpolator()
                        scaleAnimator.addUpdateListener {
                            binding.rewardLayer.scaleX = scaleAnimator.animatedValue as Float
                            binding.rewardLayer.scaleY = scaleAnimator.animatedValue as Float
                        }
                        scaleAnimator.addListener(object : Animator.AnimatorListener {
                            override fun onAnimationStart(animation: Animator) {}
                            override fun onAnimationEnd(animation: Animator) {
                                ViewHelper.setVisible(binding.primaryButton)
                                if (noviceReward % 100 == 0) {
                                    // The placeholder is replaced by the real amount divided by
                                    // the configured ratio. Multiples of 100 use integer division,
                                    // so with ratio 100, 12800 shows 128. Other amounts use float
                                    // division, so 150 shows 1.5.
                                    binding.countText.setText(noviceReward.div(ConfigManager.getSettings().ratio).toString())
                                } else {
                                    binding.countText.setText((noviceReward.toFloat() / ConfigManager.getSettings().ratio).toString())
                                }
                                
                                // launchWhenResumed holds this block until the lifecycle is
                                // resumed, so the pulse, animation and countdown do not start
                                // while the screen is in the background.
                                lifecycleScope.launchWhenResumed {
                                    delay(1000)
                                    createPulseAnimator(binding.pulseIcon).start()
                                    ViewHelper.setVisible(binding.lottieView)
                                    binding.lottieView.playAnimation()
                                    ViewHelper.setVisible(binding.countdownText)
                                    // The countdown starts from 6 and reports each count to the
                                    // callback. A count of 0 hides the text, and any other count
                                    // is shown with a suffix. onFinish clicks the watch button
                                    // only if nothing has disabled it by then.
                                    CountdownTimer.startCountdown(6, lifecycleScope, { count ->
                                        if (count == 0) {
                                            ViewHelper.hide(binding.countdownText)
                                        } else {
                                            binding.countdownText.text = count.toString() + StringUtils.decrypt("", "")
                                        }
                                    }, onFinish = {
                                        if (binding.watchAdButton.isClickable) {
                                            binding.watchAdButton.performClick()
                                        }
                                    })
                                }
                            }
                            override fun onAnimationCancel(animation: Animator) {}
                            override fun onAnimationRepeat(animation: Animator) {}
                        })
                        scaleAnimator.start()
                    }
                }
                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
            animator.start()
        }
        
        // isClickable is cleared before loading, so a second tap or the countdown's automatic
        // click cannot start another load. The failure callbacks in showRewardAd set it back to
        // true.
        binding.watchAdButton.setOnClickListener { view ->
            view.isClickable = false
            val pulseIcon = binding.pulseIcon
            createPulseAnimator(pulseIcon).cancel()
            ViewHelper.hide(binding.lottieView)
            showRewardAd()
        }
        
        setOutsideTouchCancelable(false)
        isCancelable = false
    }
    
    override fun initViews() {
        // A missing statusInfo counts as price 0. A price of 3500000 picks the first tag, while
        // 3000000 or less, or null, picks the second.
        val taskTag = if ((FirstTaskConfig.statusInfo?.price ?: 0) > 3000000) {
            StringUtils.decrypt("", "")
        } else {
            StringUtils.decrypt("", "")
        }
        TaskManager.instance.finishTask(taskTag, FirstTaskConfig.statusInfo)
        // The last sync time is stamped only after submitTask, inside the same coroutine, so the
        // stamp follows the submission.
        lifecycleScope.launch {
            TaskManager.instance.submitTask(true)
            WalletManager.setLastSyncTime(SyncClock.elapsedMillis())
        }
        // The task dialog is shown on the activity first, and this screen is dismissed 300 ms
        // later. The task dialog therefore appears before this screen goes away.
        showTaskDialog(requireActivity())
        lifecycleScope.launch {
            delay(300)
            dismissAllowingStateLoss()
        }
    }
    
    private val adDialogHost: BaseBindingDialogFragment<*>
        get() = adDialogHostLazy
    
    /**
     * Returns an animator that has not been started, so the caller must call start. The local
     * helper writes the same scale to every view passed in.
     */
    private fun createPulseAnimator(vararg buttonViews: View): Animator {
        fun applyScale(views: Array<out View>, animation: ValueAnimator) {
            val scaleValue = animation.animatedValue as Float
            views.forEach { view ->
                view.scaleX = scaleValue
                view.scaleY = scaleValue
            }
        }
        
        // The scale goes from 1 to 1.1 in 500 ms and back in reverse, forever, which is one full
        // pulse per second until cancel is called on this instance.
        val animator = ValueAnimator.ofFloat(1f, 1.1f).apply {
            addUpdateListener { applyScale(buttonViews, it) }
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE
            duration = 500
        }
        return animator
    }
    
    fun loadBannerAd() {
        // The requested width is the screen width minus the banner margin, and the height argument
        // is 0.
        AdLoader.getInstance().requestAd(
            1040,
            AppUtils.getScreenWidth(requireActivity()) - resources.getDimension(R.dimen.banner_ad_margin).toInt(),
            0,
            object : AdLoadCallback {
                override fun onLoaded(adFlyweight: AdAdapter) {
                    ViewHelper.setVisible(binding.adContainer)
                    // The ad is shown only while the fragment still has an activity. A load
                    // failure leaves the container as it is.
                    activity?.let {
                        adFlyweight.show2(it, binding.adContainer, null)
                    }
                }
                
                override fun onAdFailed() {}
            },
            lifecycleScope
        )
    }
    
    private fun showRewardAd() {
        // The host dialog is shown before the load starts and is dismissed on success, close,
        // error or failure. After 300 ms the banner layout is hidden.
        val dialog = adDialogHost
        dialog.show(requireActivity().supportFragmentManager, StringUtils.decrypt("", ""))
        lifecycleScope.launch {
            delay(300)
            ViewHelper.setInvisible(binding.bannerLayout)
        }
        Analytics.trackAdRequest(StringUtils.decrypt("", ""))
        AdLoader.getInstance().loadAd(
            2001,
            callback = object : AdLoadCallback {
                override fun onLoaded(adFlyweight: AdAdapter) {
                    Analytics.trackAdLoaded(StringUtils.decrypt("", ""))
                    AdLoader.getInstance().canShowAdSized(1022)
                    lifecycleScope.launch {
                        // The show waits one second and then uses whichever activity the tracker
                        // reports as current. If there is none, nothing is shown.
                        delay(1000)
                        val currentActivity = ActivityTracker.getInstance().currentActivity
                        if (currentActivity != null) {
                            adFlyweight.show2(currentActivity, binding.bannerLayout, object : AdEventListener {
                                override fun onAdShow() {
                                    Analytics.trackAdShown(StringUtils.decrypt("", ""))
                                }
                                
                                // Closing dismisses the host and calls markInitialized before the
                                // follow-up work. Because the follow-up runs in the process scope,
                                // it survives this screen.
                                override fun onAdClose() {
                                    adDialogHost.dismissAllowingStateLoss()
                                    markInitialized()
                                    Analytics.trackAdStatus(StringUtils.decrypt("", ""))
                                    // Preload the follow-up ads, then show an interstitial a few seconds later
                                    // (in the app's scope: the dialog has closed itself since the impression).
                                    ProcessLifecycleOwner.get().lifecycleScope.launch {
                                        AdLoader.getInstance().canShowAdSized(
                                            1040,
                                            currentActivity.resources.getDimension(R.dimen.banner_ad_size).toInt()
                                        )
                                        AdLoader.getInstance().canShowAdSized(1020)
                                        // Five seconds after the close, the slot 1022 ad is loaded
                                        // only when AdAvailabilityChecker reports that nothing is
                                        // available.
                                        delay(5000)
                                        if (!AdAvailabilityChecker.isAvailable()) {
                                            Analytics.trackAdRequest(StringUtils.decrypt("", ""))
                                            AdLoader.getInstance().loadAd(
                                                1022,
                                                callback = object : AdLoadCallback {
                                                    // The activity is looked up again here, since the
                                                    // one that showed the reward ad may be gone after
                                                    // five seconds.
                                                    override fun onLoaded(adFlyweight: AdAdapter) {
                                                        Analytics.trackAdLoaded(StringUtils.decrypt("", ""))
                                                        val adActivity = ActivityTracker.getInstance().currentActivity
                                                        if (adActivity != null) {
                                                            adFlyweight.show2(adActivity, binding.bannerLayout, object : AdEventListener {
                                                                override fun onAdShow() {
                                                                    Analytics.trackAdStatus(StringUtils.decrypt("", ""))
                                                                }
                                                                
                                                                override fun onAdClose() {
                                                                    Analytics.trackAdStatus(StringUtils.decrypt("", ""))
                                                                }
                                                                
                                                                override fun onAdError(adError: AdError) {}
                                                                
                                                                override fun onAdImpression(
                                                                    uuid: String,
                                                                    slotId: Int,
                                                                    platformId: Int,
                                                                    adId: String,
                                                                    price: Long,
                                                                    adActivityTime: Long,
                                                                    requestId: String
                                                                ) {
                                                                    AdReporter.report("", "", uuid, "", "", adId, "", "", requestId)
                                                                    Analytics.trackAdImpression(StringUtils.decrypt("", ""))
                                                                    AdLoader.getInstance().canShowAdSized(1020)
                                                                }
                                                            })
                                                        }
                                                    }
                                                    
                                                    override fun onAdFailed() {}
                                                },
                                                scope = ProcessLifecycleOwner.get().lifecycleScope
                                            )
                                        }
                                    }
                                }
                                
                                // An error path dismisses the host, reports, and makes the watch
                                // button clickable again so the user can retry.
                                override fun onAdError(adError: AdError) {
                                    adDialogHost.dismissAllowingStateLoss()
                                    EventReporter.report("", "", ReportChannel.DEFAULT)
                                    binding.watchAdButton.isClickable = true
                                }
                                
                                override fun onAdImpression(
                                    uuid: String,
                                    slotId: Int,
                                    platformId: Int,
                                    adId: String,
                                    price: Long,
                                    adActivityTime: Long,
                                    requestId: String
                                ) {
                                    AdReporter.report("", "", uuid, "", "", adId, "", "", requestId)
                                    Analytics.trackAdImpression(StringUtils.decrypt("", ""))
                                    // The impression's fields become statusInfo before initViews
                                    // runs, so initViews' price check and finishTask see this ad's
                                    // price.
                                    FirstTaskConfig.statusInfo = AdRecord(uuid, slotId, platformId, adId, price, adActivityTime)
                                    initViews()
                                }
                            })
                        }
                    }
                }
                
                // A load failure resets the same state as a display error: the host is dismissed,
                // a report is sent, and the watch button is enabled again.
                override fun onAdFailed() {
                    adDialogHost.dismissAllowingStateLoss()
                    EventReporter.report("", "", ReportChannel.DEFAULT)
                    binding.watchAdButton.isClickable = true
                }
            },
            scope = lifecycleScope
        )
    }
}

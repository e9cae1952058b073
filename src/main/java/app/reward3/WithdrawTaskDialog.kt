/*
 * Runs a full-screen dialog that counts watched ads toward a target of 5. At the target, continue
 * closes the dialog; below it, continue plays a rewarded ad. initViews seeds the view model from
 * the fragment arguments and WalletManager.adCount, then two flows keep the count text, progress
 * bar and sounds in step while the fragment is resumed. When an ad closes, a 30-second badge is
 * attached to the current activity. Reward verification fills the badge and calls launchAd for a
 * follow-up ad. overlayBinding and progressAnimator are shared by attachOverlay, detachOverlay,
 * the verify callback and onDestroyView.
 */
package app.reward3

import android.animation.ValueAnimator
import android.app.Activity
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import api.errors.AdError
import adbase.AdAdapter
import adbase.AdEventListener
import adbase.RewardAwareAd
import adbase.RewardVerifyCallback
import app.ads.AdLoader
import app.ads.AdRequestCallback
import app.reward3.EventLogger
import app.anim.AnimationUtils
import app.base.ActivityTracker
import app.base.BaseBindingFragment
import app.bus.EventBus
import app.bus.ServiceLocator
import app.databinding.DialogBinding
import app.databinding.DialogWithdrawTaskBinding
import app.display.DisplayUtils
import app.coinreward.EventPoster
import globals.AppGlobals as FeedbackManager
import app.messages.EventReporter
import premium.PremiumState as AdSettings
import app.sound.SoundPlayer
import ZenmeTix.StringUtils
import app.reward.task.StatsHolder as TaskManager
import app.ads2.AdRecord as TaskRecordHolder
import app.reward2.TaskRecord
import app.toast.ToastHelper as ToastUtil
import app.util2.ToastHelper
import app.util2.ViewUtils
import com.b.w.mobile.ui.core.R
import com.b.w.mobile.ui.core.createDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class WithdrawTaskDialog : BaseBindingFragment<DialogWithdrawTaskBinding>() {

    private val viewModel: WithdrawStatsViewModel by viewModels()
    /**
     * Set in initViews from the fragment arguments. pendingCount falls back to 0 when it is null,
     * and walletItemListener receives it as it stands once the target is reached.
     */
    var adConfig: CoinState? = null

    /**
     * Created lazily on the first continue tap. The same instance is shown before each request and
     * dismissed in both onLoaded and onAdFailed.
     */
    private val loadingDialog by lazy {
        createDialog()
    }

    override fun getEventName() = StringUtils.codec("", "")
    override fun getDimAmount() = 0.85f
    override fun getHeight() = ViewGroup.LayoutParams.MATCH_PARENT
    override fun getWidth() = ViewGroup.LayoutParams.MATCH_PARENT

    override fun initViews() {
        AnimationUtils.createAnimatorSet(binding.continueButton).start()
        // Seeds the flows in order. pendingCount comes from the coin value, currentCount from
        // WalletManager.adCount, and the target held in failureCount is fixed at 5.
        adConfig = itemFromJson(arguments?.getString(StringUtils.codec("", "")))
        viewModel.pendingCount.value = adConfig?.coin ?: 0
        viewModel.currentCount.value = WalletManager.adCount
        viewModel.failureCount.value = 5
        binding.cancelButton.setOnClickListener {
            dismissAllowingStateLoss()
        }

        binding.continueButton.setOnClickListener {
            // With currentCount 5 and failureCount 5, the tap closes the dialog and hands adConfig
            // to walletItemListener without requesting an ad.
            if (viewModel.currentCount.value >= viewModel.failureCount.value) {
                dismissAllowingStateLoss()
                walletItemListener?.onWalletItem(adConfig)
                return@setOnClickListener
            }
            EventLogger.trackEvent(StringUtils.codec("", ""))
            // The loading dialog is shown on the activity's fragment manager, not this fragment's
            // child manager.
            loadingDialog.show(requireActivity().supportFragmentManager, StringUtils.codec("", ""))
            AdLoader.instance.requestAd(
                2000,
                callback = object : AdRequestCallback {
                    override fun onLoaded(adFlyweight: AdAdapter) {
                        loadingDialog.dismissAllowingStateLoss()
                        (adFlyweight as? RewardAwareAd)?.setRewardVerifyCallback(object : RewardVerifyCallback {
                            override fun onVerified() {
                                // overlayBinding is non-null only between attachOverlay and
                                // detachOverlay. If verification arrives while no badge is
                                // attached, nothing happens.
                                if (overlayBinding != null) {
                                    // Cancelling first stops the running animation from
                                    // overwriting the forced value of 100.
                                    progressAnimator.cancel()
                                    overlayBinding?.progressIndicator?.progress = 100
                                    launchAd()
                                }
                            }
                        })
                        activity?.let { ctx ->
                            refreshAd()
                            adFlyweight.show2(ctx, binding.rootLayout, object : AdEventListener {
                                override fun onShow() {}
                                // After the ad closes, slot 1040 is placed using the navigation
                                // bar height and the banner height dimension. The badge then goes
                                // onto whichever activity is current, which may differ from this
                                // fragment's host.
                                override fun onClosed() {
                                    AdLoader.instance.showAt(
                                        1040,
                                        DisplayUtils.getNavBarHeight(ctx),
                                        resources.getDimension(R.dimen.ad_banner_height).toInt()
                                    )
                                    EventLogger.trackShow(getEventName() + StringUtils.codec("", ""))
                                    ActivityTracker.instance.currentActivity?.let { current ->
                                        attachOverlay(current)
                                    }
                                }

                                override fun onFail(error: AdError) {
                                    refreshAd()
                                    EventReporter.report("", "", ToastHelper)
                                }

                                // Builds a TaskRecordHolder from the ad's identifiers, without
                                // requestId, for TaskManager.finishTask. It then posts a new
                                // ReviewPrompt through EventBus under the ReviewPrompt class name.
                                override fun reportAdEvent(
                                    uuid: String,
                                    slotId: Int,
                                    platformId: Int,
                                    adId: String,
                                    price: Long,
                                    eventTime: Long,
                                    requestId: String
                                ) {
                                    showHint(StringUtils.codec("", ""))
                                    TaskManager.finishTask(
                                        StringUtils.codec("", ""),
                                        TaskRecordHolder(
                                            uuid, slotId, platformId, adId, price, eventTime
                                        )
                                    )
                                    val prompt = ReviewPrompt()
                                    val eventBus = ServiceLocator.get(EventBus::class.java)
                                    val name = ReviewPrompt::class.java.name
                                    EventPoster.post("", "", name, eventBus, name, prompt, 0L)
                                }
                            })
                        }
                    }

                    // The loading dialog is dismissed here as well, so a failed request does not
                    // leave it on screen.
                    override fun onAdFailed() {
                        refreshAd()
                        EventReporter.report("", "", ToastHelper)
                        loadingDialog.dismissAllowingStateLoss()
                    }
                }, scope = lifecycleScope
            )
        }
        // Progress, count text and sounds follow the current count
        lifecycleScope.launchWhenResumed {
            // repeatOnLifecycle starts collecting each time the fragment reaches RESUMED and
            // cancels collection when it drops below that state.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.currentCount.collect {
                    binding.countText.text = it.toString()
                    // Progress is a percentage of the target. For example, a count of 3 with a
                    // target of 5 gives 3 * 100 / 5 = 60.
                    binding.progressBar.progress = (it * 100f / viewModel.failureCount.value.toFloat()).toInt()
                    // Only counts 1 to 4 play a sound, so 0 and any count at or above 5 are
                    // silent.
                    when (it) {
                        1 -> SoundPlayer.play(R.raw.reward_sound_1)
                        2 -> SoundPlayer.play(R.raw.reward_sound_2)
                        3 -> SoundPlayer.play(R.raw.sound_progress)
                        4 -> SoundPlayer.play(R.raw.reward_sound_done)
                    }
                    // Reaching the target also sets the status text and passes completeView to
                    // ViewUtils.setHidden.
                    if (it >= viewModel.failureCount.value) {
                        binding.statusText.text = StringUtils.codec("", "")
                        ViewUtils.setHidden(binding.completeView)
                    }
                }
            }
        }


        lifecycleScope.launchWhenResumed {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // Recomputes progress whenever the target changes. With currentCount 2 and a
                // target of 5, the text reads "/5" and the progress is 40.
                viewModel.failureCount.collect {
                    binding.totalText.text = "/$it"
                    binding.progressBar.progress =
                        (viewModel.currentCount.value.toFloat() * 100f / it).toInt()
                }
            }
        }
        // The subscription is bound to this fragment at STARTED and delivered on Main.immediate.
        // Recording a task elsewhere therefore refreshes the count from WalletManager.adCount.
        ServiceLocator.get(EventBus::class.java).subscribe(
            this,
            TaskRecord::class.java.name,
            Lifecycle.State.STARTED,
            Dispatchers.Main.immediate,
            false
        ) { _: TaskRecord ->
            viewModel.currentCount.value = WalletManager.adCount
            // At the target the result is reported. Otherwise a toast shows the remaining count
            // between two strings, for example 5 - 3 = 2.
            if (viewModel.currentCount.value >= viewModel.failureCount.value) {
                EventReporter.report("", "", ToastHelper)
            } else {
                ToastUtil.show(
                    StringUtils.codec("", "") + (viewModel.failureCount.value - viewModel.currentCount.value) + StringUtils.codec(
                        "",
                        ""
                    )
                )
            }
        }
        // The animation view is made visible and played, and the banner is requested, after all
        // listeners and collectors are set up.
        ViewUtils.setVisible(binding.animationView)
        binding.animationView.play()
        loadBanner()
    }

    /**
     * Binding of the badge currently on a decor view. It is null when no badge is attached.
     */
    private var overlayBinding: DialogBinding? = null

    // Puts a small progress badge on the activity's decor view and runs it for 30 seconds
    private fun attachOverlay(ctx: Activity) {
        val root = ctx.window.decorView
        // Only a FrameLayout decor view can take the badge with FrameLayout.LayoutParams. With any
        // other view type, nothing is attached.
        if (root !is FrameLayout) return
        // runCatching swallows any failure while inflating, attaching or starting the animator, so
        // the ad close callback never throws from here.
        runCatching {
            // Detaching first keeps repeated calls from stacking badges or update listeners.
            detachOverlay()
            overlayBinding = DialogBinding.inflate(LayoutInflater.from(ctx))
            overlayBinding?.root?.layoutParams = FrameLayout.LayoutParams(
                ctx.resources.getDimension(R.dimen.progress_badge_size).toInt(),
                ctx.resources.getDimension(R.dimen.progress_badge_size).toInt()).apply {
                gravity = Gravity.LEFT
                topMargin = ctx.resources.getDimension(R.dimen.progress_badge_top_margin).toInt()
            }
            root.addView(overlayBinding?.root)
            // The animator runs from 0 to 100 over 30,000 ms. Its default interpolator is not
            // linear, so 15 seconds in reads only roughly 50.
            progressAnimator.duration = 30_000
            // A listener is added on each attach. detachOverlay removes all of them, so only one
            // is active at a time.
            progressAnimator.addUpdateListener {
                val progress = it.animatedValue as Int
                overlayBinding?.progressIndicator?.progress = progress
            }
            progressAnimator.start()
        }
    }

    // Takes the badge off the window it was put on and stops its progress
    private fun detachOverlay() {
        // The animator is cancelled before its listeners are removed. It is also reset and emptied
        // even when no badge was attached.
        progressAnimator.cancel()
        progressAnimator.removeAllUpdateListeners()
        // The badge is removed from whatever parent holds it, so the decor view no longer keeps a
        // reference to it.
        overlayBinding?.root?.let { (it.parent as? ViewGroup)?.removeView(it) }
        overlayBinding = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removes the badge when this view is destroyed, so it does not stay on another activity's
        // window.
        detachOverlay()
    }

    /**
     * One animator serves every badge. Its first use is the detachOverlay call at the start of
     * attachOverlay.
     */
    private val progressAnimator by lazy {
        ValueAnimator.ofInt(0, 100)
    }

    /**
     * Runs in lifecycleScope. FeedbackManager is triggered on every call, but slot 1020 is
     * requested only when AdSettings reports the user is not ad-free. Failures in loading or
     * showing are ignored, and only the request, load, show, close and reward are logged.
     */
    private fun launchAd() {
        lifecycleScope.launch {
            FeedbackManager.getInstance().trigger()
            if (!AdSettings.isAdFree()) {
                EventLogger.trackRequest(getEventName() + StringUtils.codec("", ""))
                AdLoader.instance.requestAd(
                    1020,
                    callback = object : AdRequestCallback {
                        override fun onLoaded(adFlyweight: AdAdapter) {
                            EventLogger.trackLoaded(getEventName() + StringUtils.codec("", ""))
                            // The ad is shown on the current activity, not this fragment's host,
                            // and is parented to this fragment's rootLayout.
                            ActivityTracker.instance.currentActivity?.let { current ->
                                adFlyweight.show2(current, binding.rootLayout, object : AdEventListener {
                                    override fun onShow() {
                                        EventLogger.trackShow(getEventName() + StringUtils.codec("", ""))
                                    }

                                    override fun onClosed() {
                                        EventLogger.trackShow(getEventName() + StringUtils.codec("", ""))
                                    }

                                    override fun onFail(error: AdError) {}

                                    override fun reportAdEvent(
                                        uuid: String,
                                        slotId: Int,
                                        platformId: Int,
                                        adId: String,
                                        price: Long,
                                        eventTime: Long,
                                        requestId: String
                                    ) {
                                        EventLogger.trackReward(getEventName() + StringUtils.codec("", ""))
                                    }
                                })
                            }
                        }

                        override fun onAdFailed() {}
                    }, scope = lifecycleScope
                )
            }
        }
    }

    /**
     * Requests slot 1040 at the express ad width dimension and a height argument of 0. The banner
     * goes into adContainer only while the fragment still has an activity, and a failure is
     * ignored.
     */
    private fun loadBanner() {
        AdLoader.instance.requestAd(
            1040,
            resources.getDimension(R.dimen.express_ad_width).toInt(), 0, object : AdRequestCallback {
                override fun onLoaded(adFlyweight: AdAdapter) {
                    activity?.let {
                        adFlyweight.show2(it, binding.adContainer, null)
                    }
                }

                override fun onAdFailed() {

                }

            }, lifecycleScope
        )
    }

    /**
     * Passes false for attachToParent so the binding root is not added to the container here.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): DialogWithdrawTaskBinding =
        DialogWithdrawTaskBinding.inflate(inflater, container, false)

    /**
     * refreshAd runs on every resume, in addition to the calls made when an ad is shown or fails.
     */
    override fun onResume() {
        super.onResume()
        refreshAd()
    }

}

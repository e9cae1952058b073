/*
 * A full-screen reward dialog that cannot be cancelled by the user. It fades in a glow, preloads
 * and requests ads, and completes a task once a shown ad reports its event. Tapping confirm
 * requests an ad with the dialog as listener. onAdLoaded shows that ad with the dialog as event
 * listener, and reportAdEvent then finishes the task for taskPosition. Later TaskRecord events for
 * that same position either request one more ad at placementId or pay coins through rewardCoins.
 * Arguments must be supplied through newInstance before the lazy properties are read, and a
 * countdown is paused and resumed as window focus changes.
 */
package app.coinreward

import adbase.AdAdapter
import adbase.AdEventListener
import adcore.AdReportChecker
import app.ads2.AdRecord
import app.ads.AdLoader
import app.ads.AdListener as AdRequestListener
import analytics.Analytics
import databinding.CoinRewardBinding
import errors.AdError
import app.reward2.RewardAmount
import app.reward2.TaskRecord
import logging.Logger as AdLogHolder
import messages.UiMessages
import services.EventBus
import services.ServiceLocator
import app.reward.task.StatsHolder as TaskManagerImpl
import text.Strings
import toast.ToastHelper
import app.util2.AnalyticsEvents
import util.AppContextHolder
import util.ViewUtils
import app.reward3.WithdrawDatabaseHolder
import com.b.w.mobile.ui.core.R
import android.animation.Animator
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.timer.Interval
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class CoinRewardDialog : BaseRewardDialog<CoinRewardBinding>(), AdRequestListener,
    AdEventListener {
    /**
     * Read lazily from the arguments Bundle, with a fallback string used when no arguments were
     * set.
     */
    private val taskPosition: String by lazy {
        arguments?.getString(Strings.process("", "")) ?: Strings.process("", "")
    }

    /**
     * Defaults to false when the dialog was created without arguments.
     */
    private val novice: Boolean by lazy {
        arguments?.getBoolean(Strings.process("", "")) ?: false
    }

    /**
     * Created on first access from onFocusChanged or onDestroyView, with CountdownTextUpdater
     * subscribed to ticks and CountdownFinishHandler to completion. If focus never changed,
     * onDestroyView creates it only to pause it.
     */
    internal val countdown: Interval by lazy {
        Interval(4L, 1L, TimeUnit.SECONDS).apply {
            subscribe(CountdownTextUpdater(this@CoinRewardDialog))
                .finish(CountdownFinishHandler(this@CoinRewardDialog))
        }
    }

    private var firstResume: Boolean = true

    var isFocused: Boolean = false

    // 广告位 id
    internal var placementId: Int? = null

    companion object {
        /**
         * The factory shown that fills arguments; the keys it writes must match the ones the lazy
         * properties read.
         */
        fun newInstance(taskPosition: String, novice: Boolean = false): CoinRewardDialog {
            return CoinRewardDialog().apply {
                arguments = Bundle().apply {
                    putString(Strings.process("", ""), taskPosition)
                    putBoolean(Strings.process("", ""), novice)
                }
            }
        }
    }

    // 无需处理
    override fun onShow() {

    }

    // 弹窗展示后上报并预加载广告，5 秒后若仍无可用广告则重新请求
    override fun setupViews() {
        Analytics.trackShow(getEventName() + Strings.process("", ""))
        // Requires AppContextHolder.context to be set, since the !! throws otherwise.
        AdLoader.getInstance().preloadAd(1041, AppContextHolder.context!!.resources.getDimension(R.dimen.ad_banner_width).toInt(), 0);
        // Tied to lifecycleScope, so the 5000 ms wait is cancelled if the dialog is destroyed
        // first. After it, an ad is requested only when AdAvailabilityChecker reports none
        // available.
        lifecycleScope.launch {
            delay(5 * 1000L)
            val isAdShown = AdAvailabilityChecker.isAvailable()
            if (!isAdShown) {
                Analytics.trackAdRequest(getEventName() + Strings.process("", ""))
                AdLoader.getInstance().requestAd(1020, listener = AdLoadListener(this@CoinRewardDialog), scope = lifecycleScope)
            }
        }
    }

    // 广告加载失败时上报
    override fun onFail(adError: AdError) {
        UiMessages.reportAdFailure("", "", AnalyticsEvents);
    }

    // 广告加载成功后展示并上报，同时预加载下一个广告
    override fun onAdLoaded(adFlyweight: AdAdapter) {
        // Runs before the activity check, so the loading state clears even when no activity is
        // attached.
        hideLoading()
        Analytics.trackAdLoaded(getEventName() + Strings.process("", ""))
        val ctx = activity
        if (ctx != null) {
            // Passing this as the event listener routes the shown ad's events to reportAdEvent
            // below.
            adFlyweight.show2(ctx, binding.adContainer, this)
        }
        // Runs whether or not the ad could be shown.
        AdLoader.getInstance().preloadAd(1020)
    }

    override fun onAdFailed() {
        // 广告加载失败，给用户提示
        ToastHelper.show(Strings.process("", ""))
        hideLoading()
    }

    /**
     * Every parameter except requestId goes into the AdRecord that finishes the task keyed by
     * taskPosition. The TaskRecord subscription in initViews reacts to awards for that same
     * position.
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
        AdReportChecker.checkReportParams(
            "", "", uuid, "", "", adId, "", "", requestId
        )
        Analytics.trackAdEvent(getEventName() + Strings.process("", ""))
        // 给用户提示
        showHint(Strings.process("", ""))
        TaskManagerImpl.instance.finishTask(
            taskPosition,
            AdRecord(
                uuid,
                slotId,
                platformId,
                adId,
                price,
                adActivityTime
            )
        )
    }

    override fun getEventName(): String {
        // Chooses between two base names by isNovice(); every tracking call in the dialog appends
        // its own suffix to this name.
        return Strings.process(if (isNovice()) "" else "", "")
    }

    override fun getDimAmount(): Float {
        return 0.9f
    }

    override fun getHeight(): Int {
        // The dialog fills the screen in both directions, behind a 0.9 dim.
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun getWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    // 设置窗口类型、播放渐显动画、绑定按钮点击，并注册事件观察
    override fun initViews() {
        isFocused = true;
        // Moves the dialog window to the LAST_APPLICATION_WINDOW type.
        dialog?.window?.setType(WindowManager.LayoutParams.LAST_APPLICATION_WINDOW)
        observeEvents()
        // The glow fades from 0.1 to 1 alpha over 300 ms once the dialog resumes.
        // PulseAnimatorListener receives the animator's lifecycle events.
        lifecycleScope.launchWhenResumed {
            ViewUtils.setVisible(binding.glowView)
            val animator = ValueAnimator.ofFloat(
                0.1f,
                1f
            )
            animator.setDuration(300L)
            animator.addUpdateListener {
                // The cast holds because the animator was built with ofFloat.
                binding.glowView.alpha = animator.animatedValue as Float
            }
            animator.addListener(PulseAnimatorListener(this@CoinRewardDialog))
            animator.start()
        }
        AdLoader.getInstance().preloadAd(2000)
        // Back presses and outside taps cannot close the dialog; the close button handler is the
        // dismissal path here.
        setOutsideTouchCancelable(false)
        setCancelable(false)
        binding.confirmButton.setOnClickListener { view ->
            onConfirmClick(view)
        }
        binding.closeButton.setOnClickListener { view ->
            onCloseClick(view)
        }

        // Active while at least STARTED and delivered on Main.immediate; each RewardAmount starts
        // delayedRefreshCoroutine.
        ServiceLocator.instance.get(EventBus::class.java)
            .subscribe(
                this@CoinRewardDialog,
                RewardAmount::class.java.name,
                Lifecycle.State.STARTED,
                Dispatchers.Main.immediate,
                false
            ) { amount: RewardAmount ->
                lifecycleScope.launch { delayedRefreshCoroutine(this@CoinRewardDialog) }
            }

        // delayedRetryCoroutine starts for every TaskRecord, but only awards matching taskPosition
        // pay out. Example: with placementId null, an award with reward 50 goes straight to
        // rewardCoins(50).
        ServiceLocator.instance.get(EventBus::class.java)
            .subscribe(
                this@CoinRewardDialog,
                TaskRecord::class.java.name,
                Lifecycle.State.STARTED,
                Dispatchers.Main.immediate,
                false
            ) { taskAward: TaskRecord ->
                lifecycleScope.launch { delayedRetryCoroutine(this@CoinRewardDialog) }
                if (taskAward.position == taskPosition) {
                    val adId = placementId
                    // An ad is requested first only if placementId is set and that slot can show;
                    // AdLoadCallback carries the award onward.
                    if (adId != null && AdLoader.getInstance().canShowAdSized(adId, 0, 0)) {
                        // 任务奖励下发后，若该广告位可展示则先请求广告
                        AdLoader.getInstance().requestAd(
                            adId,
                            listener = AdLoadCallback(this@CoinRewardDialog, taskAward),
                            scope = lifecycleScope
                        )
                    } else {
                        rewardCoins(taskAward.reward)
                    }
                }
            }
        // repeatOnLifecycle restarts pollWindowFocus each time the lifecycle reaches CREATED and
        // cancels it when the lifecycle drops below.
        lifecycleScope.launch {
            this@CoinRewardDialog.lifecycle
                .repeatOnLifecycle(Lifecycle.State.CREATED) { pollWindowFocus() }
        }
    }

    // 返回循环缩放的脉冲动画
    fun createPulseAnimator(vararg buttonViews: View): Animator {
        // Scales from 1.0 to 1.1 and back over 500 ms per leg without end. The caller must start
        // it and cancel it.
        val animator = ValueAnimator.ofFloat(
            1.0f,
            1.1f
        )
        animator.addUpdateListener {
            applyPulseScale(buttonViews, it)
        }
        animator.repeatMode = ValueAnimator.REVERSE
        animator.repeatCount = ValueAnimator.INFINITE
        animator.setDuration(500L)
        return animator
    }

    private fun applyPulseScale(views: Array<out View>, animation: ValueAnimator) {
        val scaleFactor = animation.animatedValue as Float
        // Both axes get the same factor, so the views keep their proportions while pulsing.
        for (view in views) {
            view.scaleX = scaleFactor
            view.scaleY = scaleFactor
        }
    }

    // 页面恢复后发放金币
    fun rewardCoins(amount: Int) {
        // launchWhenResumed suspends while the dialog is paused, so the reward dialog only opens
        // once the dialog is resumed.
        lifecycleScope.launchWhenResumed { showRewardDialog(amount) }
    }

    fun isNovice(): Boolean {
        return novice
    }

    // 根据窗口焦点恢复或暂停倒计时
    fun onFocusChanged(focused: Boolean) {
        // Focus gain resumes the countdown and focus loss pauses it; the first call creates the
        // countdown.
        if (focused) {
            AdLogHolder.log(Strings.process("", ""))
            countdown.resume()
        } else {
            AdLogHolder.log(Strings.process("", ""))
            countdown.pause()
        }
    }

    // 加载广告并展示在 adFrame 中
    fun loadAd() {
        // Requests the banner sized to ad_banner_width and shows it in adFrame with a null event
        // listener. Its events therefore never reach reportAdEvent, and load failures are ignored.
        AdLoader.getInstance().requestAd(
            1041,
            resources.getDimension(R.dimen.ad_banner_width).toInt(),
            0,
            object : AdRequestListener {
                override fun onAdLoaded(
                    adFlyweight: AdAdapter
                ) {
                    val activity = this@CoinRewardDialog.activity
                    if (activity != null) {
                        adFlyweight.show2(activity, binding.adFrame, null)
                    }
                }

                override fun onAdFailed() {
                }
            },
            lifecycleScope
        )
    }

    // 收集数据流的变化
    internal fun observeEvents() {
        // Runs for the dialog's lifecycleScope, not the view's, and passes every emission of all
        // withdraw rows to CoinProgressCollector.
        lifecycleScope.launch {
            WithdrawDatabaseHolder.dao.observeAll()
                .collect(CoinProgressCollector(this@CoinRewardDialog))
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): CoinRewardBinding {
        // False keeps inflation from attaching the root to container.
        return CoinRewardBinding.inflate(inflater, container, false)
    }

    // The countdown lives as long as the dialog's view
    override fun onDestroyView() {
        // Pausing before super stops ticks from reaching the countdown subscribers once the view
        // is gone.
        countdown.pause()
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume();
        if (firstResume) {
            firstResume = false
        }
    }

    // 点击领取按钮后上报并请求广告
    private fun onConfirmClick(view: View) {
        // Disabling the button blocks repeat taps from starting a second ad request; the result
        // returns to this dialog's onAdLoaded or onAdFailed.
        view.isClickable = false
        notifyHostRequestRefresh()
        Analytics.trackClick(getEventName() + Strings.process("", ""))
        Analytics.trackAdRequest(getEventName() + Strings.process("", ""))
        AdLoader.getInstance().requestAd(2000, listener = this, scope = lifecycleScope)
    }

    // 点击关闭按钮后上报并关闭弹窗
    private fun onCloseClick(view: View) {
        Analytics.trackClick(getEventName() + Strings.process("", ""))
        // Hidden at once so a second tap cannot post the state twice before dismissal.
        ViewUtils.setGone(binding.closeButton)
        // Posts NoviceState with a 0 ms delay, since NANOSECONDS.toMillis(0) is 0.
        ServiceLocator.instance.get(EventBus::class.java).post(
            NoviceState::class.java.name,
            NoviceState(isNovice()),
            TimeUnit.NANOSECONDS.toMillis(0L)
        )
        // Allows dismissal even after the host's state has been saved.
        dismissAllowingStateLoss()
    }
}

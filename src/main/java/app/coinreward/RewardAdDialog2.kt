/*
 * Shows a non-cancelable reward dialog that animates a coin total and lets the user watch an ad
 * from a button. initViews reads the coin count and task position from the arguments, starts an
 * entrance animation chain that also preloads the button's ad, loads a second ad into an inline
 * container, and subscribes to TaskRecord events. When the ad reports its event, reportAdEvent
 * finishes the task in RewardTaskStore. Separately, a TaskRecord whose position matches
 * taskPosition sets rewardGranted, swaps the images and animates the total upward. Dismissal plays
 * a shrink animation first, and onDismiss then posts CoinRewardEvent with the final coinCount and
 * a ReviewPrompt.
 */
package app.coinreward

import app.databinding.RewardAdBinding
import adbase.AdAdapter
import adbase.AdEventListener
import app.anim.AnimationUtils
import app.eventbus.GlobalEventBus
import app.eventbus.ServiceLocator2
import app.window.WindowUtils
import app.util.setInvisible
import app.util.setVisible
import app.toast.ToastHelper
import ZenmeTix.StringUtils
import api.errors.AdError
import app.ads.AdCallback
import app.ads.AdLoader
import app.ads2.AdRecord
import app.reward.task.CoinRewardEvent
import app.reward.task.RewardCallback
import app.reward.task.RewardTaskStore
import app.reward2.TaskRecord
import app.reward3.ReviewPrompt
import app.widget.CountUpdateListener
import com.b.w.mobile.ui.core.R
import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import androidx.core.animation.doOnEnd
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class RewardAdDialog2 : BaseRewardDialog<RewardAdBinding>(), AdCallback,
    AdEventListener, RewardCallback {

    /**
     * Base coin amount from the arguments; each matching TaskRecord adds its coins, and onDismiss
     * posts whatever value this holds at that moment.
     */
    private var coinCount: Int = 0
    /**
     * Compared with TaskRecord.position and passed to finishTask; when the argument is absent
     * (newInstance defaults it to null), the fallback string from StringUtils.process is used.
     */
    private var taskPosition: String = ""

    /**
     * 用于记录任务是否吧要奖励发放
     */
    private var rewardGranted = false

    override fun getEventName(): String = StringUtils.process("", "")

    override fun initViews() {
        // Missing arguments give a count of 0.
        coinCount = arguments?.getInt(StringUtils.process("", "")) ?: 0
        taskPosition = arguments?.getString(StringUtils.process("", "")) ?: StringUtils.process(
            "", ""
        )
        /**
         * 禁止点击外部取消弹窗
         */
        setOutsideTouchCancelable(false)
        // Together with the outside-touch flag this also blocks the back key, so closing goes
        // through the click handlers below.
        setCancelable(false)
        // 广告按钮呼吸动画
        val breathe: Animator =
            AnimationUtils.pulse(binding.adButton)
        // 使用动态切换动画替换图标
        val scrollUpAnimator = AnimationUtils.crossFade(
            binding.ivLeft,
            binding.ivRight,
        )

        //抖动动画
        AnimationUtils.shake(binding.layerGroup).apply {
            // When the shake ends, the listener starts the pulse and the icon cross-fade and
            // preloads the ad the button requests.
            addListener(ChainedAnimatorListener(breathe, scrollUpAnimator))
            start()
        }

        binding.adButton.setImageResource(R.drawable.ad_button_watch)
        lifecycleScope.launch {
            // The close button and the count-up appear 250 ms after setup; the delay is cancelled
            // with the lifecycle scope.
            delay(250)
            binding.btnClose.setVisible()
            binding.coinCountView.let {
                // Counts from 0 to the converted value of coinCount over 1200 ms, so the view
                // shows the converted figure, not the raw coin count.
                ValueAnimator.ofFloat(
                    0f, ExchangeRateCalculator.convert(RewardTaskStore.instance, coinCount.toFloat())
                ).setDuration(1200).apply {
                    interpolator = AccelerateInterpolator()
                    addUpdateListener(
                        CountUpdateListener(
                            it,
                            StringUtils.process("", "") + StringUtils.process("", "") + ""
                        )
                    )
                    start()
                }
            }

        }
        // Captured by the click lambda so it survives between clicks; starting at 0 lets the first
        // click through.
        var lastClickTime = 0L
        binding.adButton.setOnClickListener {
            // A click is ignored within 700 ms of the last accepted ad request; e.g. accepted at
            // 1000 ms, a click at 1500 ms is dropped and one at 1800 ms passes. The rewarded path
            // does not update the timestamp.
            if (SystemClock.elapsedRealtime() - lastClickTime > 700) {
                // Once rewarded, the button acts as a close action instead of requesting another
                // ad.
                if (rewardGranted) {
                    dismissAllowingStateLoss()
                    return@setOnClickListener
                }

                lastClickTime = SystemClock.elapsedRealtime()
                showHint(StringUtils.process("", ""))
                // The result comes back through this dialog's own AdCallback methods: onLoaded
                // shows the ad over rootLayout and the failure callbacks show a toast.
                AdLoader.instance.requestAd(
                    2000, callback = this@RewardAdDialog2, scope = lifecycleScope
                )
            }
        }
        binding.btnClose.setOnClickListener {
            dismissAllowingStateLoss()
        }
        // Inline ad sized to express_ad_width with height 0; on load the container is revealed, a
        // load failure is ignored, and AdCloseListener hides it again on fail or on its event
        // report.
        AdLoader.instance.requestAd(1041,
            resources.getDimension(R.dimen.express_ad_width).toInt(),
            0,
            object : AdCallback {
                override fun onLoaded(adFlyweight: AdAdapter) {
                    binding.adContainer.setVisible()
                    adFlyweight.show2(
                        requireActivity(), binding.adContainer, AdCloseListener(this@RewardAdDialog2)
                    )
                }

                override fun onAdFailed() {
                }

            },
            lifecycleScope
        )
        // Observes TaskRecord events bound to this dialog's lifecycle at STARTED on the main
        // dispatcher; records for other positions are ignored.
        ServiceLocator2.instance.get(GlobalEventBus::class.java).observeEvent(
            this,
            TaskRecord::class.java.name,
            Lifecycle.State.STARTED,
            Dispatchers.Main.immediate,
            false
        ) { taskRecord: TaskRecord ->
            if (taskRecord.position == this.taskPosition) {
                this.rewardGranted = true
                binding.adButton.setImageResource(R.drawable.ad_button_rewarded)
                binding.ivStatus.setImageResource(R.drawable.reward_status_granted)
                notifyHostDialogDismissed()
                lifecycleScope.launch {
                    delay(250)
                    // Animates from the old converted total to the total plus the record's coins
                    // over 1000 ms; e.g. coinCount 100 and 20 coins runs from convert(100) to
                    // convert(120).
                    binding.coinCountView.let { coinCountView ->
                        ValueAnimator.ofFloat(
                            ExchangeRateCalculator.convert(RewardTaskStore.instance, 
                                coinCount.toFloat()
                            ), ExchangeRateCalculator.convert(RewardTaskStore.instance, coinCount.toFloat() + taskRecord.coins)
                        ).setDuration(1000).apply {
                            interpolator = AccelerateInterpolator()
                            addUpdateListener(
                                CountUpdateListener(
                                    coinCountView,
                                    StringUtils.process("", "") + StringUtils.process("", "") + ""
                                )
                            )
                            start()
                        }
                    }
                    // Added only after the 250 ms delay, so the stored total trails the image swap
                    // by that delay.
                    coinCount += taskRecord.coins
                }
            }
        }
    }

    /**
     * Starts two follow-up animations when the animation it listens to ends; start, cancel and
     * repeat do nothing.
     */
    private class ChainedAnimatorListener(
        private val nextAnimator: Animator,
        private val nextSet: AnimatorSet
    ) : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {}
        override fun onAnimationEnd(animation: Animator) {
            nextAnimator.start()
            nextSet.start()
            // 预加载点击按钮时请求的广告
            AdLoader.instance.loadAd(2000)
        }

        override fun onAnimationCancel(animation: Animator) {}
        override fun onAnimationRepeat(animation: Animator) {}
    }

    /**
     * Listener for the inline ad; holds the dialog only to reach its binding.
     */
    private class AdCloseListener(private val owner: RewardAdDialog2) : AdEventListener {
        override fun onShow() {

        }

        override fun onClosed() {

        }

        override fun onFail(adError: AdError) {
            owner.binding.adContainer.setInvisible()
        }


        override fun reportAdEvent(
            uuid: String, slotId: Int, platformId: Int, adId: String, price: Long, adActivityTime: Long, requestId: String
        ) {
            owner.binding.adContainer.setInvisible()
        }

    }

    /**
     * The failure paths each toast and call notifyHostDialogDismissed; this dialog's own dismiss
     * is not called here.
     */
    override fun onFail(adError: AdError) {
        val message = StringUtils.process("", "")
        ToastHelper.showToast(message)
        notifyHostDialogDismissed()
    }

    override fun onError(code: Int, message: String) {
        val finalMessage = StringUtils.process("", "")
        ToastHelper.showToast(finalMessage)
        notifyHostDialogDismissed()
    }

    /**
     * Shows the button-requested ad over rootLayout with this dialog as the event listener, so its
     * report reaches reportAdEvent below.
     */
    override fun onLoaded(adFlyweight: AdAdapter) {
        notifyHostDialogDismissed()
        adFlyweight.show2(requireActivity(), binding.rootLayout, this@RewardAdDialog2)
    }

    override fun onAdFailed() {
        ToastHelper.showToast(
            StringUtils.process("", "")
        )
        notifyHostDialogDismissed()
    }

    override fun onShow() {
    }

    /**
     * After the full ad closes, preloads another identifier at the inline ad's width.
     */
    override fun onClosed() {
        AdLoader.instance.preloadAd(1040,
            resources.getDimension(R.dimen.express_ad_width).toInt(),
            0)

    }

    override fun onReward(rewardCoinNumber: Long) {
    }

    /**
     * Finishes the task for taskPosition with the ad's details; the dialog's reward state changes
     * only when a matching TaskRecord event arrives.
     */
    override fun reportAdEvent(
        uuid: String, slotId: Int, platformId: Int, adId: String, price: Long, adActivityTime: Long, requestId: String
    ) {
        showHint(StringUtils.process("", ""))
        RewardTaskStore.instance.finishTask(
            taskPosition, AdRecord(uuid, slotId, platformId, adId, price, adActivityTime)
        )
    }

    /**
     * Hides the close button, shrinks layerGroup from 1 to 0 over 300 ms, and only calls the
     * superclass dismiss when that animation ends.
     */
    override fun dismissAllowingStateLoss() {
        binding.btnClose.setInvisible()
        //  0.3秒内缩小到 0
        ValueAnimator.ofFloat(1f, 0f).apply {
            addUpdateListener { animator: ValueAnimator ->
                val scaleX = animator.animatedValue as Float
                // 同时缩放 X 和 Y
                binding.layerGroup.scaleX = scaleX
                // Y takes the same value as X, keeping the scale uniform.
                binding.layerGroup.scaleY = scaleX
            }
            duration = 300
            doOnEnd { super.dismissAllowingStateLoss() }
            start()
        }
    }

    /**
     * Runs on every dismissal, rewarded or not: notifies rewardListener, then posts the current
     * coinCount and a ReviewPrompt before the base handling.
     */
    override fun onDismiss(dialog: DialogInterface) {
        rewardListener?.onReward()
        val coinRewardEvent = CoinRewardEvent(coinCount)
        ServiceLocator2.instance.get(GlobalEventBus::class.java)
            .postEvent(CoinRewardEvent::class.java.name, coinRewardEvent, 0L)
        val reviewPrompt = ReviewPrompt()
        ServiceLocator2.instance.get(GlobalEventBus::class.java)
            .postEvent(ReviewPrompt::class.java.name, reviewPrompt, 0L)
        super<BaseRewardDialog>.onDismiss(dialog)
    }

    override fun createBinding(
        inflater: LayoutInflater, container: ViewGroup?
    ): RewardAdBinding {
        return RewardAdBinding.inflate(inflater, container, false)
    }

    companion object {
        /**
         * Stores the count and the possibly null position under the keys that initViews reads
         * back.
         */
        fun newInstance(
            coinNum: Int,
            taskPosition: String? = null
        ): RewardAdDialog2 {
            val dialog = RewardAdDialog2()
            val args = Bundle()
            args.putInt(StringUtils.process("", ""), coinNum)
            args.putString(StringUtils.process("", ""), taskPosition)
            dialog.arguments = args
            return dialog
        }
    }

    val backgroundRes: Int
        get() = -1

    /**
     * Zero dim leaves the content behind the dialog undimmed.
     */
    override fun getDimAmount(): Float = 0f

    val statusBarColor: Int
        get() = Color.WHITE

    override fun onResume() {
        super.onResume()
        // Switches the host activity to a light status bar each time the dialog resumes.
        WindowUtils.setLightStatusBar(requireActivity(), true)
    }
}

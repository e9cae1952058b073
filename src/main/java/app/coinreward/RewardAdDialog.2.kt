/*
 * Shows a full-screen dialog that cannot be cancelled by back or outside taps. It fades its
 * content in, then loads a banner ad below it, and lets the user tap to request a reward ad. When
 * that ad reports its event, the task stored under taskPosition is finished with an AdRecord, and
 * the dialog starts collecting the withdraw DAO flow. A TaskRecord event for the same position
 * replaces coinNum and refreshes the counter. Closing plays a shrink animation before the real
 * dismiss. onDismiss then posts the coin, review and novice events on the EventBus.
 */
package app.coinreward

import adbase.AdAdapter
import adbase.AdEventListener
import app.databinding.FragmentRewardAdBinding
import android.animation.Animator
import android.animation.ValueAnimator
import android.content.DialogInterface
import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import api.errors.AdError
import app.ads.AdLoader
import app.ads.AdListener as AdRequestListener
import app.ads2.AdRecord
import app.reward.task.CoinRewardTask
import app.reward.task.TaskStore
import app.reward2.TaskRecord
import app.reward3.ReviewPrompt
import app.reward3.WithdrawDatabaseHolder
import app.toast.ToastHelper
import app.eventbus.EventBus
import app.eventbus.ServiceLocator2
import app.window.WindowUtils
import ZenmeTix.StringUtils
import android.animation.AnimatorListenerAdapter
import kotlinx.coroutines.delay
import app.util2.AppContextHolder
import app.util2.ViewHelper
import com.b.w.mobile.ui.core.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class RewardAdDialog : BaseRewardDialog<FragmentRewardAdBinding>(), AdRequestListener, AdEventListener {

    /**
     * Starts from the arguments and is replaced by a matching TaskRecord's reward. The value held
     * at dismiss time is the one posted in CoinRewardTask.
     */
    private var coinNum: Int = 0
    /**
     * Serves as the key passed to TaskStore.finishTask and the position that incoming TaskRecord
     * events must match.
     */
    private var taskPosition: String = ""

    companion object {
        /**
         * Values go into the fragment arguments Bundle, so they are read back in initViews rather
         * than through constructor fields.
         */
        fun newInstance(coinNum: Int, taskPosition: String? = null): RewardAdDialog {
            return RewardAdDialog().apply {
                arguments = Bundle().apply {
                    putInt(StringUtils.process("", ""), coinNum)
                    putString(StringUtils.process("", ""), taskPosition)
                }
            }
        }
    }

    override fun onShow() {

    }

    /**
     * After closing, warms the 1040 ad at the express ad width.
     */
    override fun onClose() {
        AdLoader.getInstanceHolder().preloadAd(1040, resources.getDimension(R.dimen.express_ad_width).toInt(), 0)
    }

    override fun onFail(adError: AdError) {
        ToastHelper.show(StringUtils.process("", ""))
        hideLoading()
    }

    /**
     * The ad is shown into rootLayout with this dialog as its event listener, which is how
     * reportAdEvent gets called.
     */
    override fun onAdLoaded(adFlyweight: AdAdapter) {
        hideLoading()
        ViewHelper.setInvisible(binding.loadingView)
        adFlyweight.show2(requireActivity(), binding.rootLayout, this)
    }

    override fun onAdFailed() {
        ToastHelper.show(StringUtils.process("", ""))
        hideLoading()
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
        // The ad's uuid, slot, platform, id, price and activity time are recorded against the
        // task; requestId is not stored.
        showHint(StringUtils.process("", ""))
        TaskStore.finishTask(taskPosition, AdRecord(uuid, slotId, platformId, adId, price, adActivityTime))

        observeStateFlow()
        observeEventFlow()
    }

    override fun getEventName(): String {
        return StringUtils.process("", "")
    }

    override fun getDimAmount(): Float {
        return 0.9f
    }

    override fun getWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun getHeight(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun initViews() {
        // Missing arguments fall back to 0 coins and a default position string.
        coinNum = arguments?.getInt(StringUtils.process("", "")) ?: 0
        taskPosition = arguments?.getString(StringUtils.process("", "")) ?: StringUtils.process("", "")
        // With both outside touch and cancel disabled, closeButton is the only way the user can
        // dismiss the dialog.
        setOutsideTouchCancelable(false)
        isCancelable = false

        lifecycleScope.launch {
            ViewHelper.setVisible(binding.contentView)
            // Fades alpha from 0.1 to 1.0 over 300 ms. ShowAnimationListener calls showRewardAd
            // when the fade ends, so the banner loads only after the content is fully visible.
            ValueAnimator.ofFloat(0.1f, 1.0f).apply {
                duration = 300
                addUpdateListener {
                    binding.contentView.alpha = animatedValue as Float
                }
                addListener(ShowAnimationListener(this@RewardAdDialog))
                start()
            }
        }

        // Starts loading the 2000 ad before any tap, ahead of the later requestAd call.
        AdLoader.getInstanceHolder().loadAd(2000)

        // The lambda captures this variable, so it persists across taps. Only accepted taps update
        // it: with taps at 1000, 1500 and 1800 ms, the 1500 tap is 500 ms after the last accepted
        // one and is dropped, while the 1800 tap is 800 ms after it and is accepted.
        var lastClickTime = 0L
        binding.watchAdButton.setOnClickListener {
            // Ignore taps that come within 700 ms of the previous one
            if (SystemClock.elapsedRealtime() - lastClickTime > 700) {
                lastClickTime = SystemClock.elapsedRealtime()
                notifyHostRequestRefresh()
                AdLoader.getInstanceHolder()
                    .requestAd(2000, listener = this, scope = lifecycleScope)
            }
        }

        binding.closeButton.setOnClickListener {
            dismissAllowingStateLoss()
        }

        // The handler runs on Main.immediate and only while the dialog is at least STARTED.
        ServiceLocator2.instance.get(EventBus::class.java)
            .subscribe<TaskRecord>(
                this@RewardAdDialog,
                TaskRecord::class.java.name,
                Lifecycle.State.STARTED,
                Dispatchers.Main.immediate,
                false
            ) {
                // Events for other task positions are ignored.
                if (it.position == taskPosition) {
                    notifyHostDialogDismissed()
                    hideLoading()
                    lifecycleScope.launch {
                        // Waits 250 ms before updating. The counter shows the
                        // ExchangeRateCalculator result rather than the raw coin count.
                        delay(250L)
                        coinNum = it.reward
                        binding.counterText.text = ExchangeRateCalculator.calculate(TaskStore, coinNum).toString()
                    }
                }
            }
    }

    fun showRewardAd() {
        AdLoader.getInstanceHolder().requestAd(
            1041, resources.getDimension(R.dimen.express_ad_width).toInt(), 0,
            object : AdRequestListener {
                override fun onAdLoaded(adFlyweight: AdAdapter) {
                    ViewHelper.setVisible(binding.adContainer)
                    // Once a 1041 ad loads, the next one is preloaded using the application
                    // context's resources.
                    AdLoader.getInstanceHolder().preloadAd(1041, AppContextHolder.context!!.resources.getDimension(R.dimen.express_ad_width).toInt(), 0)
                    adFlyweight.show2(requireActivity(), binding.adContainer, AdCallback(this@RewardAdDialog))
                }
                override fun onAdFailed() {}
            }, lifecycleScope
        )
    }

    private fun observeStateFlow() {
        lifecycleScope.launch {
            // Collection runs in lifecycleScope, so it ends when the dialog's lifecycle is
            // destroyed.
            WithdrawDatabaseHolder.dao.observeAll().collect(RewardListCollector(this@RewardAdDialog))
        }
    }

    private fun observeEventFlow() {
        lifecycleScope.launch {
            WithdrawDatabaseHolder.dao.observeAll().collect(ProgressAnimCollector(this@RewardAdDialog))
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentRewardAdBinding {
        return FragmentRewardAdBinding.inflate(inflater, container, false)
    }

    /**
     * Hides the close button first, so it cannot be tapped again during the 300 ms shrink from
     * scale 1 to 0. The base dismiss runs only when the animation ends.
     */
    override fun dismissAllowingStateLoss() {
        ViewHelper.setInvisible(binding.closeButton)
        ValueAnimator.ofFloat(1.0f, 0.0f).apply {
            addUpdateListener { animation->
                val scale = animation.animatedValue as Float
                binding.rootLayout.scaleX = scale
                binding.rootLayout.scaleY = scale
            }
            duration = 300
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    // Calls the superclass version directly, because calling this class's override
                    // would start the animation again.
                    super@RewardAdDialog.dismissAllowingStateLoss()
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }

            })
            start()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        // The reward listener is notified before the three events are posted, each with zero
        // delay.
        rewardListener?.onReward()
        ServiceLocator2.instance.get(EventBus::class.java)
            .postDelayed(CoinRewardTask::class.java.name, CoinRewardTask(coinNum), 0L)
        ServiceLocator2.instance.get(EventBus::class.java)
            .postDelayed(ReviewPrompt::class.java.name, ReviewPrompt(), 0L)
        ServiceLocator2.instance.get(EventBus::class.java)
            .postDelayed(NoviceState::class.java.name, NoviceState(false), 0L)
        super<BaseRewardDialog>.onDismiss(dialog)
    }

    override fun onResume() {
        super.onResume()
        // Immersive mode is reapplied on every resume.
        WindowUtils.applyImmersive(requireActivity(), true)
    }
}

/** Once the content has faded in, the banner under it is loaded. */
class ShowAnimationListener(private val dialog: RewardAdDialog) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        dialog.showRewardAd()
    }
}

/*
 * Shows a non-cancelable reward dialog that scales in, counts a converted coin amount up from zero
 * and offers a rewarded ad. initViews wires everything: the entry animation starts the button
 * pulse, the hint animation and an ad preload. The ad button requests slot 2000 with this fragment
 * as both request listener and ad event listener, so onAdLoaded, onClose, onFail and reportAdEvent
 * all come back here. reportAdEvent finishes the task in TaskStore. A TaskRecord on the EventBus
 * with the same position replaces coinNum and replays the count. Dismissal runs a scale-out
 * animation first, and onDismiss then posts the final coinNum as a CoinRewardEvent.
 */
package app.coinreward

import adbase.AdAdapter
import adbase.AdEventListener
import app.anim.AnimationUtils
import app.eventbus.EventBus
import app.eventbus.ServiceLocator2
import app.databinding.RewardDialogBinding
import app.display.WindowUtils
import app.toast.ToastHelper
import ZenmeTix.StringUtils
import android.animation.Animator
import android.animation.ValueAnimator
import android.content.DialogInterface
import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import api.errors.AdError
import app.ads.AdLoader
import app.ads.AdListener as AdRequestListener
import app.ads2.AdRecord
import app.reward.task.CoinRewardEvent
import app.reward.task.TaskStore
import app.reward2.TaskRecord
import app.reward3.ReviewPrompt
import app.util2.setInvisible
import app.util2.setVisible
import app.widget.CountUpdateListener
import com.b.w.mobile.ui.core.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class RewardDialogFragment : BaseRewardDialog<RewardDialogBinding>(), AdRequestListener, AdEventListener {

    companion object {
        /**
         * The amount and position are stored in the fragment arguments so they survive recreation;
         * initViews reads them back with the same StringUtils.process calls.
         */
        fun newInstance(coinNum: Int, taskPosition: String? = null): RewardDialogFragment {
            val instance = RewardDialogFragment()
            val bundle = Bundle()
            bundle.putInt(StringUtils.process("", ""), coinNum)
            bundle.putString(StringUtils.process("", ""), taskPosition)
            instance.arguments = bundle
            return instance
        }
    }

    /**
     * This is the amount counted up on screen and posted on dismiss. It starts from the arguments
     * and is overwritten by the reward of a matching TaskRecord.
     */
    private var coinNum = 0
    /**
     * This is compared with TaskRecord.position and passed to TaskStore.finishTask, so both must
     * use the same position value.
     */
    private var taskPosition = ""

    override fun getEventName(): String = StringUtils.process("", "")

    /**
     * A dim amount of 0 leaves the content behind the dialog undarkened.
     */
    override fun getDimAmount(): Float = 0f

    /**
     * -1 is the value of ViewGroup.LayoutParams.MATCH_PARENT, so the dialog fills the window width
     * and height.
     */
    override fun getWidth(): Int = -1

    override fun getHeight(): Int = -1

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): RewardDialogBinding {
        return RewardDialogBinding.inflate(inflater, container, false)
    }

    override fun initViews() {
        // The fallback of 0 applies only when arguments is null; getInt itself already returns 0
        // for a missing key.
        coinNum = arguments?.getInt(StringUtils.process("", "")) ?: 0
        taskPosition = arguments?.getString(StringUtils.process("", "")) ?: StringUtils.process("", "")

        // Both outside touches and back are disabled, so only the close button or code can dismiss
        // the dialog.
        setOutsideTouchCancelable(false)
        isCancelable = false

        val adAnimatorSet = AnimationUtils.createPulseAnimator(binding.adButton)

        val hintAnimatorSet = AnimationUtils.createTogetherAnimator(binding.leftImage, binding.rightImage)

        // The pulse, the hint animation and the slot-2000 preload wait for the entry scale to end,
        // so they do not overlap it.
        val animator = AnimationUtils.createScaleAnimator(binding.layer)
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationEnd(animation: Animator) {
                adAnimatorSet.start()
                hintAnimatorSet.start()
                AdLoader.instance.preloadAd(2000)
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }

            override fun onAnimationStart(animation: Animator) {
            }
        })
        animator.start()

        // The close button appears after 250 ms, together with a 1200 ms accelerating count from 0
        // to the exchange-rate-converted coinNum.
        lifecycleScope.launch {
            delay(250)
            setVisible(binding.closeButton)
            val coinAnimator =
                ValueAnimator.ofFloat(0f, ExchangeRateCalculator.convert(TaskStore.instance, coinNum.toFloat())).setDuration(1200)
            val labelText = StringUtils.process("", "") + StringUtils.process("", "") + ""
            coinAnimator.interpolator = AccelerateInterpolator()
            coinAnimator.addUpdateListener(CountUpdateListener(binding.coinText, labelText))
            coinAnimator.start()
        }

        // lastClickTime is a local captured by the listener. Taps within 700 ms of the last
        // accepted one are dropped: a tap at 10,000 ms is accepted, one at 10,500 is ignored (500
        // ≤ 700), and one at 10,701 is accepted.
        var lastClickTime = 0L
        binding.adButton.setOnClickListener {
            val currentClickTime = SystemClock.elapsedRealtime()
            if (currentClickTime - lastClickTime <= 700) {
                return@setOnClickListener
            }
            lastClickTime = SystemClock.elapsedRealtime()
            notifyHostRequestRefresh()
            // Passing lifecycleScope ties the request to this fragment's lifecycle.
            AdLoader.instance.requestAd(2000, listener = this, scope = lifecycleScope)
        }

        binding.closeButton.setOnClickListener {
            dismissAllowingStateLoss()
        }
        // The slot-1041 banner takes its width from banner_ad_width. Its container is shown when
        // the ad loads and hidden again on onFail or when the banner reports its event.
        AdLoader.instance.requestAd(1041, resources.getDimension(R.dimen.banner_ad_width).toInt(), 0, object : AdRequestListener {
            override fun onAdLoaded(adFlyweight: AdAdapter) {
                setVisible(binding.adContainer)
                adFlyweight.show2(requireActivity(), binding.adContainer, object : AdEventListener {
                    override fun onShow() {
                    }

                    override fun onClose() {
                    }

                    override fun onFail(adError: AdError) {
                        setInvisible(binding.adContainer)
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
                        setInvisible(binding.adContainer)

                    }
                })
            }

            override fun onAdFailed() {
            }

        }, lifecycleScope)
        // Replays the coin count when the matching task reports completion
        ServiceLocator2.instance.get(EventBus::class.java).subscribe(
            this,
            TaskRecord::class.java.name,
            Lifecycle.State.STARTED,
            Dispatchers.Main.immediate,
            false
        ) { taskCompletedMessage: TaskRecord ->
            if (taskCompletedMessage.position == taskPosition) {
                // Only a record with this dialog's position gets here. The host is notified and
                // loading is hidden before the 250 ms delay and the 1000 ms recount of the new
                // reward.
                notifyHostDialogDismissed()
                hideLoading()
                lifecycleScope.launch {
                    delay(250)
                    // Replacing coinNum here also changes the amount onDismiss posts.
                    coinNum = taskCompletedMessage.reward
                    val animator =
                        ValueAnimator.ofFloat(0f, ExchangeRateCalculator.convert(TaskStore.instance, coinNum.toFloat()))
                            .setDuration(1000)
                    val labelText = StringUtils.process("", "") + StringUtils.process("", "") + ""
                    animator.interpolator = AccelerateInterpolator()
                    animator.addUpdateListener(CountUpdateListener(binding.coinText, labelText))
                    animator.start()
                }

            }
        }
    }

    override fun onShow() {
    }

    /**
     * Once the rewarded ad closes, slot 1040 is preloaded at preload_ad_width.
     */
    override fun onClose() {
        AdLoader.instance.preloadAd(1040, resources.getDimension(R.dimen.preload_ad_width).toInt(), 0)
    }

    /**
     * A failed show and a failed load (onAdFailed) both toast and clear the loading state, leaving
     * the dialog open for another tap.
     */
    override fun onFail(adError: AdError) {
        ToastHelper.show(StringUtils.process("", ""))
        hideLoading()
    }

    override fun onAdLoaded(adFlyweight: AdAdapter) {
        hideLoading()
        // Passing this as event listener routes the shown ad's callbacks to this fragment's
        // onShow, onClose, onFail and reportAdEvent.
        adFlyweight.show2(requireActivity(), binding.rootLayout, this)
    }

    override fun onAdFailed() {
        ToastHelper.show(StringUtils.process("", ""))
        hideLoading()
    }

    /**
     * The ad event's fields, all but requestId, are copied into an AdRecord, and the task for
     * taskPosition is finished in TaskStore.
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
        showHint(StringUtils.process("", ""))
        TaskStore.instance.finishTask(
            taskPosition,
            AdRecord(uuid, slotId, platformId, adId, price, adActivityTime)
        )
    }

    /**
     * Every dismissal path goes through this override. It hides the close button, shrinks the
     * layer from scale 1 to 0 over 300 ms, and calls the real dismissAllowingStateLoss only in
     * onAnimationEnd. onDismiss therefore runs after the animation.
     */
    override fun dismissAllowingStateLoss() {
        setInvisible(binding.closeButton)
        val animator = ValueAnimator.ofFloat(1f, 0f)
        animator.addUpdateListener {
            val value = it.animatedValue as Float
            val scale = value
            binding.layer.scaleX = scale
            binding.layer.scaleY = scale
        }
        animator.duration = 300
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationEnd(animation: Animator) {
                super@RewardDialogFragment.dismissAllowingStateLoss()
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }

            override fun onAnimationStart(animation: Animator) {
            }

        })
        animator.start()
    }

    override fun onDismiss(dialog: DialogInterface) {
        // The reward listener runs first. Then the current coinNum goes out as a CoinRewardEvent,
        // followed by a ReviewPrompt, both posted with a delay of 0, before the base class handles
        // the dismiss.
        rewardListener?.onReward()
        val coinEvent = CoinRewardEvent(coinNum)
        ServiceLocator2.instance.get(EventBus::class.java).post(CoinRewardEvent::class.java.name, coinEvent, 0L)
        val event = ReviewPrompt()
        ServiceLocator2.instance.get(EventBus::class.java).post(ReviewPrompt::class.java.name, event, 0L)
        super<BaseRewardDialog>.onDismiss(dialog)
    }

    override fun onResume() {
        super.onResume()
        // The orientation lock is applied again on every resume, not only once at creation.
        WindowUtils.setOrientationLocked(requireActivity(),true)
    }
}

/*
 * Shows a full-screen, undimmed coin reward popup that animates in, counts up to the coin amount
 * passed through newInstance, and shows the user's current balance. The amount goes into the
 * fragment arguments, is read back in initViews, and is finally posted as a CoinRewardEvent on the
 * EventBus when the dialog is dismissed. The close button appears after 250 ms and is the only way
 * out, because cancelling is turned off. Closing runs a shrink animation before the real
 * dismissal, and a native ad is requested into the ad container while the dialog is open.
 */
package app.coinreward

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.LinearInterpolator
import androidx.lifecycle.lifecycleScope
import app.account.UserSessionManager
import ads.AdLoadListener
import app.ads.AdLoader
import app.base.BaseBindingDialogFragment
import app.coin.CoinRewardEvent
import app.util2.NumberUtils
import util.ViewUtils
import app.widget.CountUpdateListener
import adnetwork.AdError
import adbase.AdAdapter
import adbase.AdEventListener
import services.EventBus
import services.ServiceLocator
import databinding.CoinRewardDialogBinding
import ZenmeTix.StringUtils
import ui.WindowUtils
import com.b.w.mobile.ui.core.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class CoinRewardDialog3 : BaseBindingDialogFragment<CoinRewardDialogBinding>() {


    /**
     * Stays 0 when no arguments were set, and that 0 is still posted in onDismiss.
     */
    private var coinNum = 0

    override fun getEventName(): String {
        return StringUtils.process("", "")
    }

    override fun getDimAmount(): Float {
        return 0f
    }

    override fun getHeight(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun getWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun initViews() {
        // Must use the same key call as newInstance, or the amount falls back to 0.
        coinNum = arguments?.getInt(StringUtils.process("", "")) ?: 0

        // Back press and outside taps cannot close the dialog, so every dismissal goes through the
        // close button and the animated dismissAllowingStateLoss.
        setOutsideTouchCancelable(false)
        setCancelable(false)

        // Overshoots to 1.1 and settles at 1 over 500 ms for a pop-in effect.
        val scaleAnim = ValueAnimator.ofFloat(0.8f, 1.1f, 1f).apply {
            addUpdateListener { animator ->
                val value = animator.animatedValue as Float
                binding.coinContainer.scaleX = value
                binding.coinContainer.scaleY = value
            }
            duration = 500
        }
        scaleAnim.start()
        // With a single value, ObjectAnimator starts from the property's current value and moves
        // to 360; the infinite RESTART repeat keeps the icon spinning at a steady linear speed.
        val rotate = ObjectAnimator.ofFloat(binding.rotatingIcon, StringUtils.process("", ""),  360f).apply {
            duration = 3500
            interpolator = LinearInterpolator()
            repeatMode = ValueAnimator.RESTART
            repeatCount = ValueAnimator.INFINITE
        }
        rotate.start()

        // Tied to the fragment lifecycle, so the delayed steps are cancelled if the view goes away
        // first.
        lifecycleScope.launch {
            delay(250)
            ViewUtils.setVisible(binding.closeButton)

            val number: Number = coinNum
            // Counts from 0 to coinNum over 700 ms, speeding up toward the end;
            // CountUpdateListener writes each value into coinCountView.
            ValueAnimator.ofFloat(0f, number.toFloat()).setDuration(700)
                .apply {
                    setInterpolator(AccelerateInterpolator())
                    addUpdateListener(CountUpdateListener(binding.coinCountView, StringUtils.process("", "") + StringUtils.process(if (number is Float) "" else "", "") + 'f' ))
                    start()
                }

            // Null when there is no logged-in user info; otherwise the sum of the two gold fields.
            val reward = UserSessionManager.userInfo?.run {
                taskGold + cbGold
            }
            // The balance is divided by 10000 and rounded to 2 places for the second figure, so
            // 12345 becomes 1.2345 before rounding; a null balance counts as 0 here.
            binding.rewardText.setText(getString(R.string.coin_reward_amount, reward.toString(), NumberUtils.roundDouble((reward ?: 0) / 10000.0, 2).toString()))

        }

        // Calls the overridden dismissAllowingStateLoss below, so the close animation plays first.
        binding.closeButton.setOnClickListener { dismissAllowingStateLoss() }

        // Slot 1040 is requested with a width from the dimen resource and a height of 0; results
        // are delivered within lifecycleScope.
        AdLoader.getInstance().requestAd(1040, requireContext().resources.getDimension(R.dimen.coin_dialog_ad_width).toInt(), 0, object : AdLoadListener {
            override fun onAdLoaded(ad: AdAdapter) {
                ViewUtils.setVisible(binding.adContainer)
                ad.show2(requireActivity(), binding.adContainer, CoinDialogAdListener(this@CoinRewardDialog3))
            }

            override fun onAdFailed() {}
        }, lifecycleScope)
    }

    /**
     * Hides the close button at once so it cannot be tapped again, then shrinks the coin container
     * from 1 to 0 over 300 ms.
     */
    override fun dismissAllowingStateLoss() {
        ViewUtils.setGone(binding.closeButton)
        val scaleAnim = ValueAnimator.ofFloat(1f, 0f).apply {
            addUpdateListener { animator ->
                val value = animator.animatedValue as Float
                binding.coinContainer.scaleX = value
                binding.coinContainer.scaleY = value
            }
            duration = 300
        }

        scaleAnim.addListener(object : android.animation.Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                // The real dismissal happens only when the shrink ends, and onDismiss then posts
                // the reward event.
                super@CoinRewardDialog3.dismissAllowingStateLoss()
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }

        })
        scaleAnim.start()
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): CoinRewardDialogBinding {
        return CoinRewardDialogBinding.inflate(inflater, container, false)
    }


    /**
     * Posts the coin amount with zero delay, keyed by the event class name, after the fragment's
     * own dismiss handling.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        val coinRewardEvent = CoinRewardEvent(coinNum)
        ServiceLocator.get(EventBus::class.java).postWithDelay(CoinRewardEvent::class.java.getName(), coinRewardEvent, 0L)
    }

    override fun onResume() {
        super.onResume()
        // Keeps the screen on while the dialog is resumed.
        WindowUtils.setKeepScreenOn(requireActivity(), true)
    }
    /**
     * Holds the dialog so that ad callbacks can reach its binding.
     */
    class CoinDialogAdListener(integrationDialog: CoinRewardDialog3) : AdEventListener {
        private val dialog: CoinRewardDialog3 = integrationDialog
        override fun onShow() {
        }


        override fun onAdClicked() {
        }

        override fun onFail(adError: AdError) {
            ViewUtils.setGone(dialog.binding.adContainer)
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
            // Also hides the ad container when an ad event is reported.
            ViewUtils.setGone(dialog.binding.adContainer)
        }

    }

    companion object {
        /**
         * Stores coinNum in the arguments so that initViews can read it back.
         */
        fun newInstance(coinNum: Int): CoinRewardDialog3 {
            val fragment = CoinRewardDialog3()
            val bundle = Bundle()
            bundle.putInt(StringUtils.process("", "") , coinNum)
            fragment.arguments = bundle
            return fragment
        }
    }
}

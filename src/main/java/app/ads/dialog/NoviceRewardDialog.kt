/*
 * Shows a full-screen, non-cancellable reward dialog that reveals the configured payout and plays
 * a sound, then shows an ad once the claim button is tapped. setupViews builds the amount display
 * and wires the claim button, and the click calls showRewardDialog. showRewardDialog opens
 * rewardDialog, hides this layout and picks an ad path by user role. On one role it loads two
 * slots at once and shows the higher-priced ad inside rootLayout. initViews marks a task finished,
 * submits tasks, shows the task dialog and dismisses this dialog after 300 ms.
 */
package app.ads.dialog

import adbase.AdAdapter
import adbase.AbstractFlyweightAd
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.lifecycle.lifecycleScope
import app.ads.AdLoader
import app.analytics.EventReporter
import app.base.BaseBindingDialogFragment
import app.base.ConfigManager
import app.coinreward.AdAvailabilityChecker
import app.reward.task.TaskManager
import app.util2.setGone
import app.util2.setInvisible
import app.util2.setVisible
import audio.SoundPlayer
import com.b.w.mobile.ui.core.R
import com.b.w.mobile.ui.core.getUserRole
import com.b.w.mobile.ui.core.showTaskDialog
import databinding.DialogNoviceRewardBinding
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import premium.PremiumState
import ZenmeTix.StringUtils
import kotlin.coroutines.suspendCoroutine

class NoviceRewardDialog :
    BaseBindingActivity<DialogNoviceRewardBinding>() {

    /**
     * Created on first access of rewardDialog, so the instance is built only when showRewardDialog
     * runs and is reused on any later call.
     */
    private val dialogLazy: Lazy<BaseBindingDialogFragment<*>> = lazy(CoreUiSupplier)
    internal val rewardDialog: BaseBindingDialogFragment<*> get() = dialogLazy.value

    override fun getDialogTag(): String {
        return getUserRole() + StringUtils.process("", "")
    }

    override fun getWidth(): Int {
        return WindowManager.LayoutParams.MATCH_PARENT
    }

    override fun getHeight(): Int {
        return WindowManager.LayoutParams.MATCH_PARENT
    }

    /**
     * Dims the content behind the full-screen window at 90 percent.
     */
    override fun getDimAmount(): Float {
        return 0.9f
    }

    fun getPaddingDp(): Int {
        return 48
    }

    override fun setupViews() {
        setOutsideTouchCancelable(false)
        setCancelable(false)

        // The amount is shown divided by 100
        val payout = ConfigManager.getSettings().amount
        if (payout % 100 == 0) {
            binding.amountView.setText(FirstTaskConfig.zeroString((payout / 100).toString().length), false)
        } else {
            // A payout such as 1250 becomes 12.5F, and the placeholder is made from the lengths of
            // the two pieces of its string.
            val parts = (payout / 100F).toString().split(StringUtils.process("", ""))
            val value = FirstTaskConfig.zeroString(parts[0].length) + "." + FirstTaskConfig.zeroString(parts[1].length)
            binding.amountView.setText(value, false)
        }

        if (payout == 12800) {
            SoundPlayer.play(R.raw.reward_max)
        } else {
            SoundPlayer.play(R.raw.reward_normal)
        }

        // After 500 ms the group appears and fades from 0.2 to 1 alpha over 150 ms. Only when the
        // fade ends is the real amount set, with true.
        lifecycleScope.launch {
            delay(500)
            binding.rewardGroup.setVisible()
            val animator = ValueAnimator.ofFloat(0.2f, 1f)
            animator.duration = 150
            animator.addUpdateListener { updateAlphaFrom(animator, it) }
            animator.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // Uses the same split as the placeholder, so the number of digits in the real
                    // text matches what was shown before.
                    val amount = if (payout % 100 == 0) (payout / 100).toString() else (payout / 100F).toString()
                    binding.amountView.setText(amount, true)
                }
            })
            animator.start()
        }

        // Guard for double-tap on the claim button
        binding.claimButton.setOnClickListener {
            // Turning off clicks on the tapped view means a second tap cannot open rewardDialog or
            // start another ad load.
            it.isClickable = false
            val pulse = createPulseAnimator(binding.claimIcon)
            pulse.cancel()
            binding.guideView.setGone()
            showRewardDialog()
        }

        setOutsideTouchCancelable(false)
        setCancelable(false)
    }

    override fun initViews() {
        // The task key depends on whether the payload's eCPM exceeds 3,000,000
        val statusKey = if ((FirstTaskConfig.statusInfo?.price ?: 0) > 3000000) {
            StringUtils.process("", "")
        } else {
            StringUtils.process("", "")
        }

        // The task is finished with the key chosen above before submitTask runs in a coroutine.
        val tasks = TaskManager.instance
        tasks.finishTask(statusKey, FirstTaskConfig.statusInfo)

        lifecycleScope.launch {
            TaskManager.instance.submitTask(true)
        }

        val context = activity
        context?.showTaskDialog()

        // The 300 ms delay lets showTaskDialog open before this dialog goes away. The state-loss
        // variant still dismisses if state has been saved.
        lifecycleScope.launch {
            delay(300)
            dismissAllowingStateLoss()
        }
    }

    fun showRewardDialog() {
        rewardDialog.show(
            requireActivity().supportFragmentManager,
            StringUtils.process("", "")
        )

        // rootLayout is made invisible rather than gone 300 ms after rewardDialog opens, and it
        // stays the container that show2 draws the ad into.
        lifecycleScope.launch {
            delay(300)
            binding.rootLayout.setInvisible()
        }

        if (getUserRole() == StringUtils.process("", "")) {
            EventReporter.trackEvent(StringUtils.process("", ""))
            // Load both slots and show the one with the higher eCPM, unless both are below the threshold
            lifecycleScope.launch {
                // Both loads start together, so the wait is about as long as the slower one and
                // not the sum of both.
                val secondaryDeferred = async { loadSecondarySlot() }
                val primaryDeferred = async { loadRewardSlot() }

                val secondaryAd = secondaryDeferred.await()
                // A null result or an ad that is not an AbstractFlyweightAd counts as -1, so it
                // loses any comparison to a priced ad.
                val secondaryEcpm = (secondaryAd as? AbstractFlyweightAd)?.price ?: -1
                val primaryAd = primaryDeferred.await()
                val primaryEcpm = (primaryAd as? AbstractFlyweightAd)?.price ?: -1
                // The config value is scaled by 10000, so the default of 300 gives a threshold of
                // 3,000,000.
                val threshold = (ConfigManager.loadConfig()?.stdEcpm ?: 300).toInt() * 10000

                if (!PremiumState.isPremium() && !AdAvailabilityChecker.isAvailable()) {
                    AdLoader.getInstance().preloadAd(1021)
                }

                // Only when both prices are under the threshold does it fall back to a fresh
                // request on 2005 with internal slot 1026.
                if (secondaryEcpm < threshold && primaryEcpm < threshold) {
                    requestAd(2005, 1026)
                } else {
                    val codeToShow: Int
                    val adToShow: AdAdapter?
                    if (secondaryEcpm > primaryEcpm) {
                        codeToShow = 2005
                        adToShow = secondaryAd
                    } else {
                        codeToShow = 1026
                        adToShow = primaryAd
                    }
                    // Records which slot was chosen before the ad is shown.
                    FirstTaskConfig.noviceStatus = codeToShow

                    val ctx = activity
                    // If the fragment has lost its activity, nothing is shown or reported, even
                    // though an ad has loaded.
                    if (ctx != null) {
                        EventReporter.reportEvent(StringUtils.process("", ""))
                        binding.rootLayout.apply {
                            adToShow?.show2(ctx, this, RewardAdCallback(this@NoviceRewardDialog))
                        }
                    }
                }
            }
        } else if (getUserRole() == StringUtils.process("", "")) {
            requestAd(2006)
        } else {
            requestAd()
        }
    }


    /**
     * Suspends until LoadRewardCallback resumes the continuation, and returns the adapter it
     * resumes with.
     */
    private suspend fun loadRewardSlot(): AdAdapter? {
        return suspendCoroutine { continuation ->
            AdLoader.getInstance().requestAd(
                1026,
                callback = LoadRewardCallback(continuation)
            )
        }
    }

    private suspend fun loadSecondarySlot(): AdAdapter? = suspendCoroutine {
        AdLoader.getInstance().requestAd(
            2005,
            callback = LoadSecondaryCallback(it)
        )
    }

    /**
     * With no arguments it uses 2001 and 1022. The load is tied to lifecycleScope, so it is
     * cancelled when this dialog's lifecycle is destroyed.
     */
    private fun requestAd(rewardSlot: Int = 2001, internalSlot: Int = 1022) {
        EventReporter.trackEvent(getUserRole() + StringUtils.process("", ""))
        AdLoader.getInstance().requestAd(
            rewardSlot,
            callback = AdLoadListener(
                internalSlot,
                this
            ),
            scope = lifecycleScope
        )
    }

    /**
     * Only the animator's own value is read; the listener argument is ignored.
     */
    private fun updateAlphaFrom(animator: ValueAnimator, it: ValueAnimator?) {
        binding.rewardGroup.alpha = (animator.animatedValue as Float)
    }

    /**
     * Scales between 1.0 and 1.1 and back without end, taking 500 ms each way.
     */
    private fun createPulseAnimator(vararg buttonViews: View): Animator {
        return ValueAnimator.ofFloat(1.0f, 1.1f).apply {
            addUpdateListener {
                pulseViews(buttonViews, it)
            }
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE
            duration = 500
        }
    }

    /**
     * Sets scaleX and scaleY to the same factor so each view grows evenly.
     */
    private fun pulseViews(views: Array<out View>, animator: ValueAnimator) {
        val scaleFactor = animator.animatedValue as Float
        for (view in views) {
            view.scaleX = scaleFactor
            view.scaleY = scaleFactor
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogNoviceRewardBinding {
        // Passes false for attach so that the container does not take the inflated view itself.
        return DialogNoviceRewardBinding.inflate(
            inflater,
            container,
            false
        )
    }
}

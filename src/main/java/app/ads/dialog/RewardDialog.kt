/*
 * Shows a full-screen reward panel with the reward amount and an animated icon, and requests a
 * rewarded ad when the button is tapped. If that request fails, showFallbackDialog opens a second
 * dialog and requests another ad. If that also fails, AdInterstitialActivity is started with
 * request code 1012, as initViews does. onActivityResult handles that code and dismisses this
 * screen. The navigating flag is shared by the callbacks: once the fallback path starts, later
 * results from the first request no longer show an ad or open a second fallback.
 */
package app.ads.dialog

import adbase.AdAdapter
import base.ActivityTracker
import base.BaseDialog
import base.ConfigHolder
import base.MainActivity
import databinding.AdDialogBinding
import app.loading.RotatingLoadingDialog
import util.EventType
import util.ViewUtils
import sound.SoundPlayer
import app.reward.task.TaskManager
import ZenmeTix.StringUtils
import report.Reporter
import app.ads.AdCallback
import app.ads.AdLoader
import app.analytics.Analytics
import com.b.w.mobile.ui.core.AdDialogLauncher
import com.b.w.mobile.ui.core.R
import android.animation.Animator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Intent
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class RewardDialog : BaseBindingActivity<AdDialogBinding>() {

    /**
     * Created on first access and dismissed from both callbacks of the first ad request.
     */
    private val progressDialog by lazy { RotatingLoadingDialog() }
    /**
     * Set only by showFallbackDialog and never cleared here, so this screen takes the fallback
     * path at most once.
     */
    private var navigating = false
    private var adRewarded: Boolean = false
    /**
     * Built lazily, then shown by showFallbackDialog, which either hands it the second ad through
     * showAd or dismisses it on failure.
     */
    private val adDialog: BaseDialog<*> by lazy { AdDialogFactory() }

    /**
     * Used as the prefix of every analytics event name sent from this screen.
     */
    override val adKey: String
        get() = StringUtils.process("", "")

    /**
     * Together with the next three overrides, this makes the window fill the screen, align to the
     * top and apply no dimming behind it.
     */
    override val widthParam: Int
        get() = ViewGroup.LayoutParams.MATCH_PARENT

    override val heightParam: Int
        get() = ViewGroup.LayoutParams.MATCH_PARENT

    override val gravity: Int
        get() = Gravity.TOP

    override val dimAmount: Float
        get() = 0f

    override fun setupViews() {
        isCheckPending = false
        isCancelable = false

        val cfg = ConfigHolder.INSTANCE
        val config = cfg.getSettings()
        val settings = config.value

        // Whole hundreds are shown without a fraction
        if (settings % 100 == 0) {
            // Worked example with a divisor of 100: a value of 300 takes this branch and shows
            // "3", while 250 takes the float branch and shows "2.5".
            binding.progress.setText(
                (settings / cfg.getSettings().divisor).toString(), false
            )
        } else {
            binding.progress.setText(
                (settings.toFloat() / cfg.getSettings().divisor).toString(),
                false
            )
        }

        // The bonus sound plays only when the value equals exactly this number, so every other
        // amount stays silent.
        if (settings == 6660) SoundPlayer.instance.play(R.raw.bonus_sound)
        // After a 500 ms wait the icon rotates and fades from 0.2 to full alpha over 150 ms.
        lifecycleScope.launch {
            delay(500)
            ViewUtils.rotateIcon(binding.icon)

            ValueAnimator.ofFloat(0.2f, 1f).apply {
                duration = 150
                addUpdateListener {
                    binding.icon.alpha = this.animatedValue as Float
                }
                addListener(AlphaAnimatorListener(this@RewardDialog))
                start()
            }
        }
        // Making the button unclickable blocks repeated taps from starting parallel ad requests,
        // and each failure callback makes it clickable again.
        binding.button.setOnClickListener { view ->
            view.isClickable = false
            createPulseAnimatorInstance(binding.buttonImage).cancel()
            ViewUtils.gone(binding.tapHint)
            lifecycleScope.launch {
                showRewardAdInstance()
            }
        }
        isCheckPending = false
        isCancelable = false
    }


    /**
     * A null status counts as 0 points. For example, 3,000,001 points takes the first branch,
     * while exactly 3,000,000 takes the second. The result of the activity started here comes back
     * through onActivityResult.
     */
    override fun initViews() {
        val taskStatus = FirstTaskConfig.INSTANCE.statusInfo()
        val taskSubType = if ((taskStatus?.points ?: 0) > 3000000) {

            StringUtils.process("", "")
        } else {

            StringUtils.process("", "")
        }

        TaskManager.INSTANCE.getTaskStore().finishTask(
            taskSubType,
            FirstTaskConfig.STATUS_PAYLOAD
        )

        lifecycleScope.launch {
            FirstTaskConfig.INSTANCE.resetFirstTaskDone()
        }


        val intent = Intent(requireActivity(), AdInterstitialActivity::class.java)
        startActivityForResult(intent, 1012)
    }

    /**
     * Closes the tracked current activity unless it is MainActivity or there is none.
     */
    private fun finishHostActivity() {
        val activity: Activity? = ActivityTracker.getInstanceLazy().currentActivity
        if (activity !is MainActivity && activity != null) {
            activity.finish()
        }

    }

    /**
     * Returns an animator that is not yet started and scales every given view between 1.0 and 1.1,
     * reversing each 500 ms pass with no end, so the caller must start and cancel it.
     */
    fun createPulseAnimatorInstance(vararg buttonViews: View): Animator {
        val valueAnimator = ValueAnimator.ofFloat(1.0f, 1.1f).apply {
            addUpdateListener { animator ->
                val scale = animator.animatedValue as Float
                for (view in buttonViews) {
                    view.scaleX = scale
                    view.scaleY = scale
                }
            }
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE
            duration = 500L
        }
        return valueAnimator
    }


    /**
     * The loaded ad is drawn into binding.layout only while a current activity exists and the
     * fallback path has not begun.
     */
    private fun showRewardAdInstance() {
        Analytics.EventReporter.trackEvent(adKey + StringUtils.process("", ""))
        AdLoader.getInstance().requestAd(1023, callback = object : AdCallback {
            override fun onLoaded(adFlyweight: AdAdapter) {
                adRewarded = true
                progressDialog.dismissAllowingStateLoss()
                Analytics.EventReporter.trackError(adKey + StringUtils.process("", ""))
                val currentActivity = ActivityTracker.getInstanceLazy().currentActivity
                if (currentActivity != null) {
                    if (!navigating) {
                        val constraintLayout = binding.layout
                        adFlyweight.show(
                            currentActivity,
                            constraintLayout,
                            AlphaUpdateListener(this@RewardDialog)
                        )
                    }
                }
            }

            override fun onAdFailed() {
                adRewarded = true
                progressDialog.dismissAllowingStateLoss()
                binding.button.isClickable = true
                if (!navigating) {
                    showFallbackDialog()
                }
            }
        }, scope = this.lifecycleScope)
    }


    /**
     * navigating is set before the second request, so any late result from the first request no
     * longer acts. The layout is hidden 300 ms later, once adDialog is showing.
     */
    private fun showFallbackDialog() {
        finishHostActivity()
        navigating = true
        adDialog.show(
            requireActivity().supportFragmentManager,
            StringUtils.process("", "")
        )
        lifecycleScope.launch {
            delay(300)
            ViewUtils.hide(binding.layout)
        }
        Analytics.EventReporter.trackEvent(adKey + StringUtils.process("", ""))
        AdLoader.getInstance().requestAd(
            2002,
            callback = object : AdCallback {
                override fun onLoaded(adFlyweight: AdAdapter) {
                    Analytics.EventReporter.trackError(adKey + StringUtils.process("", ""))
                    // The ad is handed to adDialog inside a coroutine tied to this screen's
                    // lifecycle, so it is not delivered after this screen is destroyed.
                    AdLoader.getInstance().trackScroll(1024)
                    AdLoader.getInstance().trackScroll(1012)
                    lifecycleScope.launch {
                        adDialog.showAd(adFlyweight)
                    }
                }

                // The ad dialog is dismissed and the button re-enabled, then the same activity as
                // in initViews is started with request code 1012.
                override fun onAdFailed() {
                    adDialog.dismissAllowingStateLoss()
                    Reporter.trackEvent("", "", EventType.EVENT)
                    binding.button.isClickable = true
                    AdLoader.getInstance().trackScroll(1020)
                    val intent = Intent(requireActivity() , AdInterstitialActivity::class.java)
                    startActivityForResult(intent , 1012)
                }
            },
            scope = this.lifecycleScope
        )
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): AdDialogBinding {
        // Passing false for attachToParent leaves adding the inflated view to the caller.
        return AdDialogBinding.inflate(inflater , container , false)
    }


    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a matching request code and result code open the task dialog, and this screen is
        // dismissed 300 ms later. Any other result is ignored.
        if (requestCode == 1012 && resultCode == 1012) {
            AdDialogLauncher.showTaskDialog(requireActivity())
            lifecycleScope.launch {
                delay(300)
                this@RewardDialog.dismissAllowingStateLoss()
            }
        }
    }


}

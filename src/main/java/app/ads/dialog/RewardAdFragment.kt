/*
 * Shows a full-screen reward dialog that displays a configured amount, animates its content in,
 * and leads the user to finish the current task either directly or through a rewarded ad. The
 * adCompleted flag decides what a secondary button press does. That flag is shared by the button
 * handler, the ad callbacks and a three-second timeout. Finishing always goes through
 * showWalletDialog, which submits the task, keeps a loading dialog up for 1.5 seconds, then
 * dismisses both dialogs and schedules follow-up dialogs on the EventBus. After an ad failure or
 * ad report, showAd requests a banner into adContainer two seconds later.
 */
package app.ads.dialog

import adbase.AdAdapter
import adbase.AdEventListener
import ads.AdLoader
import ads.AdRequestListener
import app.analytics.EventReporter
import anim.AnimationUtils
import android.animation.Animator
import android.animation.ValueAnimator
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import audio.SoundPlayer
import app.base.ConfigManager
import base.BaseBindingDialogFragment
import app.response.SyncClock
import com.b.w.mobile.ui.core.R
import databinding.TaskBoardFragment
import errors.AdError
import app.loading.RotatingLoadingDialog
import locator.EventBus
import locator.ServiceLocator
import app.reward3.ReviewPrompt
import app.reward3.WalletManager
import ZenmeTix.StringUtils
import app.reward.task.TaskManager
import uiutil.CountdownTimer
import uiutil.ViewUtils
import java.text.DecimalFormat
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class RewardAdFragment : BaseBindingDialogFragment<TaskBoardFragment>() {
    override fun getEventName(): String = StringUtils.process("", "")
    override fun getWidth(): Int = ConstraintLayout.LayoutParams.MATCH_PARENT
    override fun getHeight(): Int = ConstraintLayout.LayoutParams.MATCH_PARENT
    override fun createBinding(
        inflater: LayoutInflater, container: ViewGroup?
    ): TaskBoardFragment {
        return TaskBoardFragment.inflate(inflater, container, false)
    }

    /**
     * Set true by the ad's onClose or by the three-second timeout in startAdTimer. Once true, a
     * secondary press finishes the task with the wallet dialog, and a late onLoaded returns
     * without showing its ad.
     */
    var adCompleted = false
    /**
     * One lazily created instance serves both the ad wait and the finishing delay, so every show
     * and dismiss in this class targets the same dialog.
     */
    private val loadingDialog by lazy { RotatingLoadingDialog() }

    override fun initViews() {
        SoundPlayer.play(R.raw.popup_sound)
        val amountFen = ConfigManager.getSettings().amount
        // The amount is held in hundredths, so 500 is shown as "5". 250 is not a multiple of 100,
        // so it is shown as 2.5 run through the DecimalFormat pattern.
        if (amountFen % 100 == 0) {
            binding.amountText.text = (amountFen / 100).toString()
        } else {
            val decFormat =
                DecimalFormat(StringUtils.process("", ""))
            val amountYuanStr = decFormat.format(amountFen.toFloat() / 100f)
            binding.amountText.text = amountYuanStr
        }

        // After 500 ms the fade view goes from alpha 0.2 to 1 over 150 ms. Only when that ends
        // does the scale layer wait 180 ms and grow from 0.7 to 1 over 250 ms, so the content
        // appears about 1080 ms after the views are set up.
        lifecycleScope.launch {
            delay(500)
            ViewUtils.setVisible(binding.fadeView)
            ValueAnimator.ofFloat(0.2f, 1f).apply {
                duration = 150
                addUpdateListener {
                    binding.fadeView.alpha = it.animatedValue as Float
                }
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        lifecycleScope.launch {
                            delay(180)
                            ViewUtils.setVisible(binding.scaleLayer)
                            ValueAnimator.ofFloat(0.7f, 1f).apply {
                                duration = 250
                                interpolator = LinearInterpolator()
                                addUpdateListener {
                                    binding.scaleLayer.scaleX = it.animatedValue as Float
                                    binding.scaleLayer.scaleY = it.animatedValue as Float
                                }
                                start()
                            }
                        }
                    }

                    override fun onAnimationCancel(animation: Animator) {
                    }

                    override fun onAnimationRepeat(animation: Animator) {
                    }

                })
            }.start()
        }
        binding.primaryButton.setOnClickListener {
            EventReporter.trackClick(getEventName() + StringUtils.process("", ""))
            // Finishes the task without the wallet dialog. RewardDialog is scheduled here with no
            // delay, while the ReviewPrompt from showWalletDialog follows only after its
            // 1.5-second wait.
            showWalletDialog(false)
            val rewardFragment = RewardDialog()
            ServiceLocator.get(EventBus::class.java)
                .schedule(RewardDialog::class.java.name, rewardFragment, 0L)
        }

        binding.secondaryButton.setOnClickListener {
            EventReporter.trackClick(getEventName() + StringUtils.process("", ""))
            if (adCompleted) {
                showWalletDialog(true)
            } else {
                // Blocks repeat presses while the ad is pending, and also keeps the countdown
                // below from pressing the button again. onClose or the timeout makes it clickable
                // once more.
                binding.secondaryButton.isClickable = false
                startAdTimer()
            }
        }
        // After the countdown, press the secondary button for the user if it is still enabled.
        CountdownTimer.startCountdown(
            2,
            lifecycleScope,
            {
            }) {
            if (binding.secondaryButton.isClickable) {
                binding.secondaryButton.performClick()
            }
        }
        // The pulse runs independently of the countdown and of the click handlers.
        AnimationUtils.pulse(binding.secondaryButton).start()
    }


    private fun showWalletDialog(isWallet: Boolean) {
        // Hides this dialog's content at once, so only the loading dialog is visible during the
        // delay below.
        ViewUtils.setInvisible(binding.rootLayout)
        // A missing statusInfo gives 0, which takes the second branch. Only prices above 3000000
        // pick the first status string.
        val amountFen = FirstTaskConfig.statusInfo?.price ?: 0
        val statusInfo = if (amountFen > 3000000) {
            StringUtils.process("", "")
        } else {
            StringUtils.process("", "")
        }
        TaskManager.instance.finishTask(statusInfo, FirstTaskConfig.statusInfo)
        // Runs in this fragment's scope, and the last sync time is stored only after submitTask
        // returns.
        lifecycleScope.launch {
            TaskManager.instance.submitTask(true)
            SyncClock.elapsedMillis().let { WalletManager.setLastSyncTime(it) }
        }
        // Launched on the loading dialog's scope, not this fragment's, because this fragment
        // dismisses itself inside the block. The code that follows, including the dialog
        // scheduling, still runs in the loading dialog's scope. The launch happens before that
        // dialog is shown at the end of this method.
        loadingDialog.lifecycleScope.launch {
            delay(1500)
            loadingDialog.dismissAllowingStateLoss()
            dismissAllowingStateLoss()
            val reviewPrompt = ReviewPrompt()
            ServiceLocator.get(EventBus::class.java)
                .schedule(ReviewPrompt::class.java.name, reviewPrompt, 0L)
            // ReviewPrompt is scheduled on both paths, but WalletDialog only on the
            // secondary-button path, which passes true once adCompleted is set.
            if (isWallet) {
                val walletFragment = WalletDialog()
                ServiceLocator.get(EventBus::class.java)
                    .schedule(WalletDialog::class.java.name, walletFragment, 0L)
            }
        }
        loadingDialog.show(requireActivity().supportFragmentManager, StringUtils.process("", ""))
    }

    /**
     * The timeout coroutine and the ad request start together, and whichever finishes first sets
     * adCompleted.
     */
    private fun startAdTimer() {
        lifecycleScope.launch {
            loadingDialog.show(
                requireActivity().supportFragmentManager,
                StringUtils.process("", "")
            )
            delay(3000)
            // Unlock the button if no ad has finished within three seconds.
            if (!adCompleted) {
                loadingDialog.dismissAllowingStateLoss()
                adCompleted = true
                binding.secondaryButton.isClickable = true
            }
        }

        AdLoader.getInstance()
            .loadAd(1020, 0, 0, object : AdRequestListener {
                override fun onLoaded(adFlyweight: AdAdapter) {
                    EventReporter.trackAdLoad(getEventName() + StringUtils.process("", ""))
                    // The next ad for the same slot is preloaded even when this one is then
                    // discarded by the adCompleted check.
                    AdLoader.getInstance()
                        .preloadAd(1020)
                    if (adCompleted) return
                    adFlyweight.show(
                        requireActivity(),
                        binding.rootLayout,
                        object : AdEventListener {
                            override fun onShow() {
                                EventReporter.trackShow(getEventName() + StringUtils.process("", ""))
                            }

                            // Closing the ad only re-enables the button. The task is finished when
                            // the user presses it again.
                            override fun onClose() {
                                EventReporter.trackShow(getEventName() + StringUtils.process("", ""))
                                adCompleted = true
                                binding.secondaryButton.isClickable = true
                                loadingDialog.dismissAllowingStateLoss()
                            }

                            // The loading dialog is removed right away. A banner is requested two
                            // seconds later through showAd.
                            override fun onFail(adError: AdError) {
                                loadingDialog.dismissAllowingStateLoss()
                                lifecycleScope.launch {
                                    delay(2000)
                                    showAd()
                                }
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
                                EventReporter.trackAdReport(getEventName() + StringUtils.process("", ""))
                                // Each reported ad event schedules its own showAd call, so several
                                // reports lead to several banner requests.
                                lifecycleScope.launch {
                                    delay(2000)
                                    showAd()
                                }
                            }

                        })
                }

                override fun onAdFailed() {
                    // Same fallback as onFail: dismiss the loading dialog, then request a banner
                    // after two seconds.
                    loadingDialog.dismissAllowingStateLoss()
                    lifecycleScope.launch {
                        delay(2000)
                        showAd()
                    }
                }
            }, lifecycleScope)
    }

    private fun showAd() {
        EventReporter.trackImpression(getEventName() + StringUtils.process("", ""))
        // The width comes from the banner dimension resource, and the same width is reused for the
        // preload.
        AdLoader.getInstance().requestAd(
            1040,
            resources.getDimension(R.dimen.ad_banner_width).toInt(),
            0,
            object : AdRequestListener {
                override fun onLoaded(adFlyweight: AdAdapter) {
                    ViewUtils.setVisible(binding.adContainer)
                    // The banner is shown and the next one preloaded only while the fragment is
                    // still attached to an activity. Otherwise the loaded ad is dropped.
                    activity?.let {
                        adFlyweight.show(it, binding.adContainer, null)
                        AdLoader.getInstance().preloadAd(
                            1040,
                            resources.getDimension(R.dimen.ad_banner_width).toInt()
                        )
                    }
                }

                // On failure the banner container is left unchanged.
                override fun onAdFailed() {
                }

            }, lifecycleScope
        )
    }
}

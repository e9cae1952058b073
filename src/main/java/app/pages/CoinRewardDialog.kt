/*
 * Shows a full-screen coin reward dialog that offers rewarded ads. When the dialog opens, the coin
 * image pops in, the watch-ad button starts pulsing, and a close button appears later. Tapping
 * watch-ad requests placement 2000 with the dialog as listener, so the outer onAdLoaded, onClose,
 * onFail and reportAdEvent callbacks handle that ad. onClose may store a placement id in
 * adPlacementId. A matching TaskRecord event from the EventBus then either shows that placement
 * through AdShowCallback, granting coins once the ad reports, or grants coins at once. Every
 * dismissal inside the class runs a shrink animation first, except the home button, which calls
 * finishDismiss directly.
 */
package app.pages

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.lifecycleScope
import api.errors.ApiError
import app.ads.AdLoader
import app.ads.AdRequestListener
import adbase.AdAdapter
import adbase.AdEventListener
import app.ads.core.AdReportUtils
import app.ads2.AdRecord
import app.base.BaseBindingDialogFragment
import app.core.EventBus
import app.core.ServiceLocator
import app.databinding.DialogCoinRewardBinding
import premium.PremiumState
import app.display.DisplayUtils
import app.reward.task.TaskManager
import app.reward2.TaskRecord
import ZenmeTix.StringUtils
import app.util.AppSettings
import app.util.ToastHelper
import app.util.setGone
import app.util.setVisible
import app.window.WindowUtils
import com.b.w.mobile.ui.core.createCoinDialog as createCoinRewardDialog
import neo.android.ctscroge.tjb.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class CoinRewardDialog : BaseBindingDialogFragment<DialogCoinRewardBinding>(),
    AdRequestListener, AdEventListener {

    /**
     * Stays null until onClose picks placement 1030 or 1020. Nothing resets it, so a later close
     * that picks neither keeps the earlier id. The TaskRecord handler reads it to decide between
     * showing an ad and granting coins directly.
     */
    private var adPlacementId: Int? = null

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogCoinRewardBinding = DialogCoinRewardBinding.inflate(inflater, container, false)

    override fun getEventName(): String = StringUtils.process("", "")

    override fun initViews() {
        // Preload the ad for placement 2000 early
        AdLoader.instance.preloadAd(2000)

        // Prevent dialog dismiss on outside touch
        setOutsideTouchCancelable(false)
        this.setCancelable(false)

        // Entrance pop animation
        val popAnimator = ValueAnimator.ofFloat(0.8f, 1.1f, 1f)
        // The values overshoot from 0.8 to 1.1 and settle at 1, and the same value drives alpha,
        // so the image starts at 0.8 opacity.
        popAnimator.addUpdateListener { animation ->
            val value = animation.animatedValue as Float
            binding.coinImage.scaleX = value
            binding.coinImage.scaleY = value
            binding.coinImage.alpha = value
        }
        popAnimator.duration = 500
        popAnimator.start()

        // Pulse the watch-ad button, then reveal the close button
        lifecycleScope.launch {
            delay(500) // wait for pop animation to finish

            // Looping pulse animation for watchAdButton; its timing is applied on each update
            val pulseAnimator = ValueAnimator.ofFloat(1f, 1.2f, 1f)
            pulseAnimator.addUpdateListener { animation ->
                val scale = animation.animatedValue as Float
                binding.watchAdButton.scaleX = scale
                binding.watchAdButton.scaleY = scale
                pulseAnimator.duration = 800
                pulseAnimator.interpolator = LinearInterpolator()
                pulseAnimator.repeatMode = ValueAnimator.RESTART
                pulseAnimator.repeatCount = ValueAnimator.INFINITE
                pulseAnimator.startDelay = 300
            }
            pulseAnimator.start()
            // the endless pulse ends with the dialog
            lifecycle.addObserver(LifecycleEventObserver { _, event -> if (event == Lifecycle.Event.ON_DESTROY) pulseAnimator.cancel() })

            // Delay close button appearance after 3000 ms
            delay(3000)
            // The close button appears about 3500 ms after initViews: 500 ms plus 3000 ms.
            binding.closeButton.setVisible()
        }

        binding.watchAdButton.setOnClickListener { onWatchAdClick(it) }
        binding.homeButton.setOnClickListener { onHomeClick(it) }
        binding.closeButton.setOnClickListener { onCloseClick(it) }

        // Listen for TaskRecord event
        val eventBus = ServiceLocator.instance.get(EventBus::class.java)
        // The subscription is tied to this fragment and keyed by the TaskRecord class name, with
        // the handler given the main dispatcher.
        eventBus.subscribe<TaskRecord>(
            this,
            TaskRecord::class.java.name,
            Lifecycle.State.STARTED,
            Dispatchers.Main.immediate,
            false
        ) { record ->
            val taskName = record.position
            // Records whose position differs from the processed string are ignored.
            if (taskName == StringUtils.process("", "")) {
                val adLoader = AdLoader.instance
                val currentAdId = adPlacementId
                // An ad is shown only when a placement was chosen and the loader accepts it. For
                // example, if onClose never picked an id, adPlacementId is null and the coins are
                // granted directly.
                if (currentAdId != null && adLoader.canShowAdSized(currentAdId, 0, 0)) {
                    // Show the preloaded ad
                    adLoader.requestAd(
                        currentAdId,
                        listener = AdShowCallback(record),
                        scope = lifecycleScope
                    )
                } else {
                    // Fallback to simple reward dialog
                    grantCoins(record.coins)
                }
            }
        }
    }

    private fun grantCoins(coinNum: Int) {
        // launchWhenResumed holds the block until the fragment is at least RESUMED, so the coin
        // dialog is not shown while this one is in the background.
        lifecycleScope.launchWhenResumed {

            val rewardDialog = createCoinRewardDialog(coinNum)
            val fragmentManager = requireActivity().supportFragmentManager
            PremiumState.showDialog(
                "", "",
                fragmentManager,
                "",
                "",
                rewardDialog,
                fragmentManager
            )
            // The host is notified before the animated dismissal, which ends in finishDismiss
            // after 300 ms.
            notifyHostDialogDismissed()
            dismissAllowingStateLoss()
        }
    }

    /**
     * Together with getHeight and the zero dim amount, the dialog covers the whole screen without
     * darkening what lies behind it.
     */
    override fun getWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    override fun getHeight(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    override fun getDimAmount(): Float = 0f

    /**
     * Handles the watch-ad request. The host is notified first, then the ad renders into
     * adContainer with this dialog as event listener.
     */
    override fun onAdLoaded(adFlyweight: AdAdapter) {
        notifyHostDialogDismissed()
        adFlyweight.show2(
            requireActivity(),
            binding.adContainer,
            this
        )
    }

    override fun onResume() {
        super.onResume()
        // Full screen is reapplied on every resume, for example when returning after an ad.
        WindowUtils.setFullScreen(requireActivity(), true)
    }

    override fun onShow() {}

    /**
     * Runs when the watch-ad ad closes. It prepares slot 1040 using the status bar height and the
     * top padding dimension.
     */
    override fun onClose() {
        val activity = activity
        if (activity != null) {
            val statusBarHeight = DisplayUtils.getStatusBarHeight(activity)
            val topPadding = resources.getDimension(R.dimen.ad_top_padding).toInt()
            AdLoader.instance.prepareSlot(
                1040,
                statusBarHeight, topPadding
            )

            // A roll of 1 picks 1030 and a roll of 5 picks 1020. A roll of 2, 3 or 4 leaves
            // adPlacementId as it was.
            val chosenIndex = (1..5).random()
            when (chosenIndex) {
                1 -> adPlacementId = 1030
                5 -> adPlacementId = 1020
            }

            // Whatever id is now stored, including one kept from an earlier close, is preloaded.
            adPlacementId?.let { id ->
                AdLoader.instance.preloadAd(id)
            }
        }
    }

    /**
     * The load failure shows a toast and notifies the host, but the dialog itself stays open.
     */
    override fun onFail(adError: ApiError) {
        ToastHelper.show(StringUtils.process("", ""))
        notifyHostDialogDismissed()
    }

    override fun onAdFailed() {
        ToastHelper.show(StringUtils.process("", ""))
        notifyHostDialogDismissed()
    }

    /**
     * The ad's identifiers are passed to TaskManager as an AdRecord, and requestId is left out of
     * it.
     */
    override fun reportAdEvent(
        uuid: String, slotId: Int, platformId: Int,
        adId: String, price: Long, adActivityTime: Long,
        requestId: String
    ) {
        showHint(StringUtils.process("", ""))

        val statsHolder = TaskManager.instance
        val identifier = StringUtils.process("", "")
        statsHolder.finishTask(identifier, AdRecord(
            uuid, slotId, platformId, adId, price, adActivityTime
        ))
    }

    /**
     * This uses placement 2000, which initViews preloaded.
     */
    private fun onWatchAdClick(view: View) {
        AdLoader.instance.requestAd(
            2000,
            listener = this,
            scope = lifecycleScope
        )
    }

    /**
     * Dismisses at once, skipping the shrink animation, then starts the intent from the
     * AppSettings context. FLAG_ACTIVITY_NEW_TASK is needed when an activity is started from a
     * context that is not an activity.
     */
    private fun onHomeClick(view: View) {
        finishDismiss()
        val intent = Intent(StringUtils.process("", ""))
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        intent.addCategory(StringUtils.process("", ""))
        val context = AppSettings.instance.context!!
        context.startActivity(intent)
    }

    private fun onCloseClick(view: View) {
        // Hiding the button stops repeat taps during the 300 ms dismiss animation.
        binding.closeButton.setGone()
        dismissAllowingStateLoss()
    }

    /**
     * Handles the ad shown for a TaskRecord and keeps the record so its coin amount can be granted
     * once the ad reports.
     */
    inner class AdShowCallback(private val callback: TaskRecord) : AdRequestListener {
        override fun onAdLoaded(adFlyweight: AdAdapter) {
            adFlyweight.show2(
                requireActivity(),
                binding.adContainer,
                RewardAdListener(callback)
            )
        }

        /**
         * A failed load grants nothing, so the task's coins are not given in this path.
         */
        override fun onAdFailed() {}

        inner class RewardAdListener(private val callback: TaskRecord) : AdEventListener {
            override fun onShow() {}
            override fun onClose() {}
            override fun onFail(adError: ApiError) {}

            override fun reportAdEvent(
                uuid: String, slotId: Int, platformId: Int,
                adId: String, price: Long, adActivityTime: Long,
                requestId: String
            ) {
                // Coins are granted only here, after the report call, so an ad that never reports
                // gives no coins.
                AdReportUtils.checkReportParams(
                    "",
                    "", uuid, "", "", adId, "", "", requestId
                )
                grantCoins(callback.coins)
            }
        }
    }

    /**
     * Calls from grantCoins and onCloseClick land here. The coin image shrinks and fades to 0 over
     * 300 ms, and only then does finishDismiss dismiss the dialog.
     */
    override fun dismissAllowingStateLoss() {
        val dismissAnimator = ValueAnimator.ofFloat(1f, 0f)
        dismissAnimator.addUpdateListener { animation ->
            val value = animation.animatedValue as Float
            binding.coinImage.scaleX = value
            binding.coinImage.scaleY = value
            binding.coinImage.alpha = value
        }
        dismissAnimator.duration = 300
        dismissAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                finishDismiss()
            }
            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
        dismissAnimator.start()
    }

    /**
     * This reaches the base dismissal directly, bypassing the animated override above.
     */
    private fun finishDismiss() {
        super.dismissAllowingStateLoss()
    }
}

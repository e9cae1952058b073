/*
 * Shows a full-screen, non-cancelable prompt offering the user an ad to watch. On start a spin
 * animation runs, and when it ends two more animations start and an ad is preloaded. The watch
 * button requests an ad with this dialog as callback, and the loaded ad is shown inside the
 * dialog's root layout with this dialog as event listener. When that ad reports its event, the
 * next availability time is stored and a hint dialog opens. That hint dialog's launch step
 * requests a second ad, shows it over the activity and dismisses this dialog.
 */
package app.reward3

import android.animation.Animator
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.timer.setTimeOut
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import api.errors.AdError
import adbase.AdAdapter
import adbase.AdEventListener
import app.adcore.AdReportValidator
import app.ads.AdLoader
import app.ads.AdRequestCallback
import app.analytics.Analytics
import app.anim.AnimationUtils
import app.base.ActivityLauncher
import app.base.BaseBindingDialogFragment
import app.databinding.AdPromptBinding
import app.response.SyncClock
import app.reward.EventReporter
import app.reward.task.LocalTaskManager
import app.strings.StringDecoder
import app.util2.AnalyticsEvents
import app.util2.ViewHelper
import app.util2.startOfDay

/**
 * One instance acts as both the ad request callback and the shown ad's event listener, so load
 * results and the report event both arrive here.
 */
class AdPromptDialog : BaseBindingDialogFragment<AdPromptBinding>(),
    AdRequestCallback, AdEventListener {

    /**
     * Read lazily from the fragment arguments, and false when there are no arguments; it is
     * consulted only inside the hint dialog's launch step.
     */
    private val argumentFlag by lazy {
        arguments?.getBoolean(StringDecoder.decode("", "")) ?: false
    }

    override fun onShow() = Unit

    override fun initViews() {
        // With both flags off, the dialog closes only through the close button or
        // dismissAllowingStateLoss calls in this class.
        isOutsideTouchCancelable = false
        isCancelable = false
        startIntroAnimation()

        binding.watchButton.setOnClickListener { onWatchClick() }
        binding.closeButton.setOnClickListener { onCloseClick() }

        // The close button only becomes visible after a short delay
        setTimeOut(3L) {
            ViewHelper.setVisible(binding.closeButton)
        }
    }

    /**
     * The bounce, the fade and the preload wait for the spin to end; an Animator also calls
     * onAnimationEnd after a cancel, so the preload runs then too.
     */
    fun startIntroAnimation() {
        val light = AnimationUtils.createBounce(binding.topImage)
        val numberSpinner = AnimationUtils.createFadeTogether(binding.leftImage, binding.rightImage)
        val digitSpinner = AnimationUtils.createSpin(binding.layer)

        digitSpinner.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) = Unit
            override fun onAnimationCancel(animation: Animator) = Unit

            override fun onAnimationEnd(animation: Animator) {
                light.start()
                numberSpinner.start()
                AdLoader.instance.preloadAd(2000)
            }

            override fun onAnimationRepeat(animation: Animator) = Unit
        })

        digitSpinner.start()
    }

    /**
     * Results come back through onAdReady, onLoaded or onAdFailed below.
     */
    private fun onWatchClick() {
        Analytics.trackView(StringDecoder.decode("", ""))
        notifyHostRequestRefresh()
        AdLoader.instance.requestAd(2000, callback = this, scope = lifecycleScope)
    }

    private fun onCloseClick() {
        dismissAllowingStateLoss()
    }

    override fun getEventName(): String = StringDecoder.decode("", "")
    override fun getDimAmount(): Float = 0f
    override fun getWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT
    override fun getHeight(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    override fun reportAdEvent(
        uuid: String,
        slotId: Int,
        platformId: Int,
        adId: String,
        price: Long,
        adActivityTime: Long,
        requestId: String
    ) {
        // The stored time is the start of the current day plus 24 * 60 * 60,000 = 86,400,000 ms.
        AdReportValidator.checkReportParams("", "", uuid, "", "", adId, "", "", requestId)
        // Next availability is one day after the start of the current day
        LocalTaskManager.instance.setNextAvailableTime(startOfDay(SyncClock.instance.elapsedMillis()) + 24 * 60 * 60_000L)

        (activity)?.let {
            // The time is stored before this check, so a detached fragment still updates it but
            // shows no hint dialog.
            AnimatedHintDialog().also { dialog ->
                dialog.activityCallback = object : ActivityLauncher {
                    override fun launch(activity: FragmentActivity) {
                        // The request is scoped to the launching activity's lifecycleScope rather
                        // than this dialog's, so it survives the dismissal that follows.
                        AdLoader.instance.requestAd(1020, callback = object : AdRequestCallback {
                            override fun onAdFailed() = Unit
                            // both dialogs have gone by now: the ad shows over the screen
                            override fun onLoaded(adFlyweight: AdAdapter) {
                                adFlyweight.show(activity, null)
                            }
                        }, scope = activity.lifecycleScope)

                        // A true flag clears this dialog's own activityCallback before it is
                        // dismissed.
                        if (argumentFlag) {
                            activityCallback = null
                        }
                        dismissAllowingStateLoss()
                    }
                }
                dialog.show(it.supportFragmentManager, StringDecoder.decode("", ""))
            }
        }
    }

    override fun onAdReady() {
        hideLoading()
    }

    override fun onLoaded(adFlyweight: AdAdapter) {
        hideLoading()
        // Passing this dialog as listener routes the ad's report back to reportAdEvent above.
        adFlyweight.show2(requireActivity(), binding.rootLayout, this)
    }

    /**
     * The error object is ignored here; loading is hidden and the failure is reported only in
     * onAdFailed.
     */
    override fun onFail(adError: AdError) = Unit

    override fun onAdFailed() {
        hideLoading()
        EventReporter.report("", "", AnalyticsEvents.AD_FAILED)
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): AdPromptBinding {
        return AdPromptBinding.inflate(inflater, container, false)
    }
}

/*
 * Shows a full-screen animated withdrawal prompt for one wallet entry and runs the withdrawal when
 * the user taps its button. The entry travels as JSON in the fragment arguments, is parsed back in
 * initViews and kept in walletItem until submitWithdraw needs it. A logged-in tap shows a loading
 * dialog whose launcher requests an ad, and the ad's report event triggers the withdrawal, whose
 * result either opens a cash dialog or reports an error. A logged-out tap starts an auth request
 * through WxLoginManager, sometimes behind an EmpowerFragment consent step, and the login result
 * returns over the EventBus subscription made in initViews.
 */
package app.ui.withdraw

import app.account.AgreementCallback
import app.account.UserSessionManager
import adcore.AdError
import adload.AdListener
import adload.AdLoader
import adbase.AdAdapter
import ads.AdEventListener
import ads.AdReportChecker
import analytics.Analytics
import android.animation.Animator
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.view.animation.OvershootInterpolator
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.lifecycleScope
import app.base.ActivityLauncher
import app.base.BaseBindingDialogFragment
import base.WxAuthActivity
import com.b.w.mobile.ui.core.createCashDialog
import com.b.w.mobile.ui.core.getUserRole
import databinding.WithdrawProgressBinding
import eventbus.EventBus
import eventbus.ServiceLocator
import kotlinx.coroutines.Dispatchers
import login.LoginResult
import app.result.WxLoginManager
import report.EventReporter
import app.reward.task.StatsHolder
import ZenmeTix.StringUtils
import app.util2.AnalyticsEvents
import app.util2.NumberFormats
import app.reward3.CacheEntry
import app.reward3.EmpowerFragment
import app.reward3.LoadingDialogFragment
import app.reward3.WalletManager
import wallet.WithdrawErrorCode
import app.reward3.WithdrawErrorListener2
import app.reward3.toJson
import app.reward3.toWithdrawItem

class WithdrawProgressDialog : BaseBindingDialogFragment<WithdrawProgressBinding>(), AgreementCallback {

    /**
     * Filled in initViews; submitWithdraw dereferences it with !!, so it must be non-null by the
     * time an ad reports its event.
     */
    private var walletItem: CacheEntry? = null

    companion object {
        /**
         * The entry goes into the arguments Bundle as a JSON string rather than into a field, so
         * it is still there when the framework recreates the fragment; initViews reads it back
         * with toWithdrawItem.
         */
        fun newInstance(walletItemData: CacheEntry): WithdrawProgressDialog {
            val dialog = WithdrawProgressDialog()
            val args = Bundle()
            args.putString(StringUtils.process("", ""),
                walletItemData.toJson().toString())
            dialog.setArguments(args)
            return dialog
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): WithdrawProgressBinding {
        return WithdrawProgressBinding.inflate(inflater, container, false)
    }

    override fun initViews() {

        // Reads back the JSON string that newInstance stored; if arguments is null, null is handed
        // to toWithdrawItem.
        walletItem = toWithdrawItem(arguments?.getString(StringUtils.process("", "")))

        // Login results published on the bus go to WxLoginManager together with this dialog as the
        // AgreementCallback; the cast throws ClassCastException if the host activity is not a
        // WxAuthActivity.
        ServiceLocator.get(EventBus::class.java).subscribe(
            this,
            LoginResult::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false
        ) { response: LoginResult ->
            activity?.let { WxLoginManager.handleLoginResponse(it as WxAuthActivity, response, this) }
        }

        // No duration is set, so the ValueAnimator default of 300 ms applies; with REVERSE the
        // button scale swings 1.0 to 0.9 and back without end.
        val pulseAnimator = ValueAnimator.ofFloat(1.0f, 0.9f).apply {
            addUpdateListener { applyPulseScale(it) }
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE
        }

        // Given a single value, ofFloat treats 360 as the end and starts from 0; linear over 3000
        // ms gives a steady 120 degrees per second, and RESTART jumping from 360 to 0 looks
        // seamless.
        val rotationAnimator = ValueAnimator.ofFloat(360f).apply {
            interpolator = LinearInterpolator()
            duration = 3000
            repeatMode = ValueAnimator.RESTART
            repeatCount = ValueAnimator.INFINITE
            addUpdateListener { applyRotation(it) }
        }

        // The rings fade between 20% and full opacity at 800 ms each way, so one full cycle takes
        // 1600 ms.
        val ringAlphaAnimator = ValueAnimator.ofFloat(0.2f, 1.0f).apply {
            duration = 800
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE
            addUpdateListener { applyFadeIn(it) }
        }

        // The looping animations only start once the center icon has popped in
        val centerIconAnimator = ValueAnimator.ofFloat(0.3f, 1.0f).apply {
            // The overshoot carries the value past 1.0 before it settles, so the icon briefly
            // grows beyond full size.
            interpolator = OvershootInterpolator()
            duration = 300
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(p0: Animator) {}
                override fun onAnimationEnd(p0: Animator) {
                    pulseAnimator.start()
                    rotationAnimator.start()
                    ringAlphaAnimator.start()
                }

                override fun onAnimationCancel(p0: Animator) {}
                override fun onAnimationRepeat(p0: Animator) {}
            })
            addUpdateListener { applyOvershootScale(it) }
        }
        centerIconAnimator.start()
        // the animations end with the dialog's view (the pop-in first: its end starts the loops)
        viewLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                // cancel() also delivers onAnimationEnd, so cancelling the pop-in starts the
                // loops, and the later entries in the list then stop them again.
                listOf(centerIconAnimator, pulseAnimator, rotationAnimator, ringAlphaAnimator).forEach { it.cancel() }
            }
        })

        binding.closeButton.setOnClickListener { onCloseClicked(it) }
        binding.withdrawButton.setOnClickListener { onWithdrawClicked(it) }
    }

    private fun applyPulseScale(animator: ValueAnimator) {
        // The cast matches the ofFloat source; every applyX helper below reads animatedValue the
        // same way.
        val scale = animator.animatedValue as Float
        binding.withdrawButton.scaleX = scale
        binding.withdrawButton.scaleY = scale
    }

    private fun applyRotation(animator: ValueAnimator) {
        val angle = animator.animatedValue as Float
        binding.rotatingRing.rotation = angle
    }

    private fun applyFadeIn(animator: ValueAnimator) {
        val alpha = animator.animatedValue as Float
        binding.outerRing.alpha = alpha
        binding.middleRing.alpha = alpha
        binding.innerRing.alpha = alpha
    }

    private fun applyOvershootScale(animator: ValueAnimator) {
        val scale = animator.animatedValue as Float
        binding.centerIcon.scaleX = scale
        binding.centerIcon.scaleY = scale
        // Scale and alpha share one value, so the icon fades in from 30% opacity while it grows
        // from 0.3 scale.
        binding.centerIcon.alpha = scale
    }

    private fun onCloseClicked(view: View) {
        // dismissAllowingStateLoss does not throw when the activity has already saved its state.
        dismissAllowingStateLoss()
    }

    private fun onWithdrawClicked(view: View) {

        if (UserSessionManager.isLoggedIn) {

            showHint(StringUtils.process("", ""))

            // Shows an ad first; the withdrawal is submitted once the ad reports its event
            val launcher = object : ActivityLauncher {
                override fun launch(activity: FragmentActivity) {

                    // This runs only when the loading dialog invokes launch; lifecycleScope ties
                    // the request to this dialog, and 2000 is the same value later passed to
                    // preloadAd.
                    AdLoader.instance.requestAd(
                        2000,
                        listener = object : AdListener {
                            override fun onLoaded(adFlyweight: AdAdapter) {
                                if (null != activity) {
                                    // The ad is rendered inside this dialog's adContainer, so the
                                    // dialog's view must still exist when the ad loads.
                                    adFlyweight.show2(activity, binding.adContainer,
                                        object : AdEventListener {
                                            override fun onShow() {}

                                            override fun onClose() {}

                                            // A failed ad notifies the host and reports an error
                                            // but leaves this dialog open, so the user can tap
                                            // withdraw again; onAdFailed below does the same.
                                            override fun onFail(adError: AdError) {
                                                notifyHostDialogDismissed()
                                                EventReporter.reportEvent("", "", AnalyticsEvents.ERROR) }

                                            override fun reportAdEvent(
                                                uuid: String,
                                                slotId: Int,
                                                platformId: Int,
                                                adId: String,
                                                price: Long,
                                                adActivityTime: Long,
                                                requestId: String
                                            ) {
                                                // Only uuid, adId and requestId from the ad event
                                                // are passed into the check; the withdrawal is then
                                                // submitted straight after it.
                                                AdReportChecker.checkReportParams("",
                                                    "",
                                                    uuid,
                                                    "",
                                                    "",
                                                    adId,
                                                    "",
                                                    "",
                                                    requestId)

                                                // Each reportAdEvent call submits one withdrawal for
                                                // walletItem, and whatever the result, this dialog
                                                // dismisses itself afterwards.
                                                WalletManager.submitWithdraw(
                                                    walletItem!!,
                                                    object : WithdrawErrorListener2 {
                                                        override fun onWithdrawResult(
                                                            code: WithdrawErrorCode,
                                                            withdrawItem: CacheEntry
                                                        ) {
                                                            if (code == WithdrawErrorCode.SUCCESS) {

                                                                notifyHostDialogDismissed()
                                                                this@WithdrawProgressDialog.activity?.let {

                                                                    // The shown figure is the amount divided by
                                                                    // rewardRate and passed to roundDouble with 1; for
                                                                    // example, 3000 with a rate of 10000 gives 0.3. The
                                                                    // cash dialog goes on the activity's fragment
                                                                    // manager, so it outlives this dialog dismissing
                                                                    // right after.
                                                                    createCashDialog(
                                                                        NumberFormats.roundDouble(
                                                                            withdrawItem.amount / StatsHolder.rewardRate, 1).toString())

                                                                        .show(it.supportFragmentManager,
                                                                            StringUtils.process("", ""))
                                                                }
                                                                dismissAllowingStateLoss()
                                                            } else {
                                                                // A failed withdrawal still closes the prompt, after
                                                                // the host is notified and the error is reported.
                                                                notifyHostDialogDismissed()
                                                                EventReporter.reportEvent("", "", AnalyticsEvents.ERROR)
                                                                dismissAllowingStateLoss()
                                                            }
                                                        } }) } })
                                }
                            }

                            override fun onAdFailed() {
                                notifyHostDialogDismissed()
                                EventReporter.reportEvent("", "", AnalyticsEvents.ERROR)
                            }
                        },
                        scope = lifecycleScope
                    )

                }
            }
            // The launcher is handed to the loading dialog, which is shown on the activity's
            // fragment manager instead of this dialog's child manager.
            val loadingDialog = LoadingDialogFragment.newInstance()
            loadingDialog.launcher = launcher
            loadingDialog.show(requireActivity().supportFragmentManager,
                StringUtils.process("", ""))

            // The preload starts after the loading dialog is shown, with the same 2000 used by
            // requestAd.
            AdLoader.instance.preloadAd(2000)
        } else {

            // Users whose role differs from the compared value first see the EmpowerFragment
            // consent step; the rest go straight to the auth request.
            if (getUserRole() != StringUtils.process("", "")) {

                val fragment = EmpowerFragment()
                fragment.empowerListener = object : EmpowerFragment.EmpowerListener {
                    override fun onEmpower() {
                        Analytics.trackEvent(StringUtils.process("", ""))
                        // The auth request is sent through the fragment's activity before it is
                        // dismissed, since requireActivity throws once the fragment is detached.
                        WxLoginManager.sendAuthRequest(fragment.requireActivity() as WxAuthActivity)
                        fragment.dismissAllowingStateLoss()
                    }

                    override fun cancel() {
                        fragment.dismissAllowingStateLoss()
                    }
                }
                fragment.show(requireActivity().supportFragmentManager,
                    StringUtils.process("", ""))

            } else {

                val activity = requireActivity()
                // The auth outcome comes back later as a LoginResult on the bus subscription from
                // initViews, not as a return value here.
                WxLoginManager.sendAuthRequest(activity as WxAuthActivity)

            }
        }
    }

    override fun onTermsClick() {
    }

    override fun onPolicyClick() {
    }

    override fun onAccept() {
        // Accepting only notifies the host; rejecting below also reports an error event.
        notifyHostDialogDismissed()
    }

    override fun onReject() {
        notifyHostDialogDismissed()
        EventReporter.reportEvent("", "", AnalyticsEvents.ERROR)
    }

    /**
     * MATCH_PARENT for both width and height makes the dialog fill the window, and a dim amount of
     * 0 leaves the screen behind it undimmed.
     */
    override fun getWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    override fun getHeight(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    override fun getDimAmount(): Float = 0.0f

    override fun getEventName(): String = StringUtils.process("", "")
}

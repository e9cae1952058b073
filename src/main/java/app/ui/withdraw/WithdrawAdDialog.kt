/*
 * Shows a full-screen withdrawal prompt for one WalletItem, which travels as a JSON string in the
 * fragment arguments and is parsed back in initViews. The claim button branches on login state. A
 * logged-in user goes through a loading dialog, a rewarded ad on slot 2000 and a wallet report,
 * and the report's result chooses between a success dialog and a plain dismissal. A logged-out
 * user is sent to authorization, sometimes through an EmpowerFragment first. Login results come
 * back through the event bus and go to WxLoginManager together with this dialog, which implements
 * AgreementCallback.
 */
package app.ui.withdraw

import app.account.AgreementCallback
import app.account.UserSessionManager
import aderror.AdErrorEntity
import app.ads.AdLoader
import app.ads.AdRequestCallback
import adshow.AdFlyweight
import adshow.AdShowListener
import adcore.AdReportChecker.checkReportParams
import analytics.Analytics
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.OvershootInterpolator
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import app.base.ActivityLauncher
import base.BaseActivity
import app.base.BaseBindingDialogFragment
import com.b.w.mobile.ui.core.R
import com.b.w.mobile.ui.core.createWithdrawSuccessDialog
import com.b.w.mobile.ui.core.fetchRole
import databinding.WithdrawAdBinding
import eventbus.EventBusProvider
import eventbus.EventBusViewModel
import kotlinx.coroutines.Dispatchers
import login.LoginResultEvent
import app.result.WxLoginManager
import report.EventReporter
import sound.SoundPlayer
import strings.StringCipher
import app.reward.task.TaskManager
import app.util2.AnalyticsEvents
import app.util2.NumberFormats
import app.reward3.EmpowerFragment
import app.reward3.LoadingDialogFragment
import app.reward3.CacheEntry
import app.reward3.WalletItem
import app.reward3.WalletManager
import app.reward3.WithdrawErrorListener2 as WithdrawCallback2
import wallet.WithdrawErrorCode
import app.reward3.toWithdrawItem as parseWalletItem
import app.reward3.toJson

class WithdrawAdDialog : BaseBindingDialogFragment<WithdrawAdBinding>(), AgreementCallback {

    companion object {
        /**
         * The key written here must be the same as the one read in initViews, or getString returns
         * null and parseWalletItem receives null.
         */
        fun newInstance(walletItemData: WalletItem) = WithdrawAdDialog().apply {
            arguments = Bundle().apply {
                putString(StringCipher.decrypt("", ""), walletItemData.toJson().toString())
            }
        }
    }

    /**
     * Stays null until initViews parses the arguments; reportAdEvent dereferences it with !!, so
     * it must be set by the time an ad reports.
     */
    private var walletItem: WalletItem? = null

    override fun getDialogTag(): String {
        return StringCipher.decrypt("", "")
    }

    override fun getDimAmount(): Float {
        return 0.0f
    }

    /**
     * -1 is the numeric value of ViewGroup.LayoutParams.MATCH_PARENT, and the height returns the
     * same value.
     */
    override fun getDialogWidth(): Int {
        return -1
    }

    override fun getDialogHeight(): Int {
        return -1
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): WithdrawAdBinding {
        return WithdrawAdBinding.inflate(inflater, container, false)
    }

    override fun initViews() {
        walletItem = parseWalletItem(arguments?.getString(StringCipher.decrypt("", "")))
        // When walletItem is null the test is null != 0, which is true, so the fallback 30 is
        // used. With an amount of 300 and a rewardRate of 100, the label reads "3.0". Only an
        // amount of exactly 0 leaves the label as inflated.
        if (walletItem?.amount != 0) {
            binding.rateText.text =
                (walletItem?.amount ?: 30).toFloat().div(TaskManager.instance.rewardRate)
                    .toString()
        }

        // Login results arrive through the event bus while the dialog is at least CREATED
        EventBusProvider.getViewModel(EventBusViewModel::class.java).observeEvent(
            this,
            LoginResultEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false
        ) { event: LoginResultEvent ->
            activity?.let { hostActivity ->
                WxLoginManager.handleLoginResult(hostActivity as BaseActivity, event, this)
            }
        }

        // The pulse animator is configured but never started
        val scaleAnimator = ValueAnimator.ofFloat(1.0f, 0.9f).apply {
            addUpdateListener { animator -> applyPulseScale(animator) }
            // REVERSE with INFINITE would bounce the claim button between full size and 90% for as
            // long as it runs.
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE
        }

        // Grows and fades in the glow view over 300 ms. OvershootInterpolator carries the value
        // slightly past 1 before it settles, so scale and alpha briefly exceed 1.0.
        val alphaScaleAnimator = ValueAnimator.ofFloat(0.3f, 1f).apply {
            addUpdateListener { animator -> applyFadeScale(animator) }
            interpolator = OvershootInterpolator()
            duration = 300
        }
        alphaScaleAnimator.start()
        binding.closeButton.setOnClickListener { view -> onCloseClicked(view) }

        // The artwork, the claim background and the sound are chosen once, from the login state at
        // the moment the views are built.
        if (UserSessionManager.isLoggedIn) {
            binding.image1.setImageResource(R.drawable.withdraw_ad_logged_in_1)
            binding.image2.setImageResource(R.drawable.withdraw_ad_logged_in_2)
            binding.claimButton.background =
                resources.getDrawable(R.drawable.withdraw_ad_claim)

            SoundPlayer.play(R.raw.withdraw_ad_logged_in)
        } else {
            binding.image1.setImageResource(R.drawable.withdraw_ad_logged_out_1)
            binding.image2.setImageResource(R.drawable.withdraw_ad_logged_out_2)
            binding.claimButton.background =
                resources.getDrawable(R.drawable.withdraw_ad_login)

            SoundPlayer.play(R.raw.withdraw_ad_logged_out)
        }
        // onClaimClicked rereads isLoggedIn at click time, so it can take a different branch from
        // the one used for the artwork above.
        binding.claimButton.setOnClickListener { view -> onClaimClicked(view) }
    }

    /**
     * Writes one value to both axes so the button shrinks evenly.
     */
    private fun applyPulseScale(animator: ValueAnimator) {
        val scale = animator.animatedValue as Float
        binding.claimButton.scaleX = scale
        binding.claimButton.scaleY = scale
    }

    /**
     * One value drives size and opacity together: a value of 0.65 makes the glow 65% of its size
     * and 65% opaque.
     */
    private fun applyFadeScale(animator: ValueAnimator) {
        val scale = animator.animatedValue as Float
        binding.glowView.scaleX = scale
        binding.glowView.scaleY = scale
        binding.glowView.alpha = scale
    }

    /**
     * Every exit in this class uses dismissAllowingStateLoss, so closing after the host has saved
     * its state does not throw.
     */
    private fun onCloseClicked(view: View) {
        dismissAllowingStateLoss()
    }

    private fun onClaimClicked(view: View) {
        if (UserSessionManager.isLoggedIn) {
            showHint(StringCipher.decrypt("", ""))

            // launch is not called here. The launcher is handed to the loading dialog as its
            // dismissListener, and it receives the activity the ad is shown in.
            val launcher = object : ActivityLauncher {
                override fun launch(activity: FragmentActivity) {
                    // Uses the same slot 2000 as the showAd call below. Callbacks are tied to this
                    // dialog's lifecycleScope.
                    AdLoader.instance.performAdRequest(
                        adSlotId = 2000,
                        callback = object : AdRequestCallback {
                            override fun onLoaded(adFlyweight: AdFlyweight) {
                                adFlyweight.show2(
                                    activity,
                                    binding.rootLayout,
                                    object : AdShowListener {
                                        // Showing and closing the ad trigger nothing here. The
                                        // wallet report starts from reportAdEvent instead.
                                        override fun onShow() {

                                        }

                                        override fun onClose() {

                                        }

                                        // A show failure notifies the host and logs, but it does
                                        // not dismiss this dialog.
                                        override fun onFail(error: AdErrorEntity) {
                                            notifyHostDialogDismissed()
                                            EventReporter.trackEvent("", "", AnalyticsEvents)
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
                                            // Of the ad's report fields, only uuid, adId and
                                            // requestId are forwarded. slotId, platformId, price
                                            // and adActivityTime go unused here.
                                            checkReportParams(
                                                "", "", uuid, "", "", adId, "", "", requestId
                                            )

                                            // The withdrawal is requested only when the ad reports
                                            // an event, so an ad that shows but never reports
                                            // makes no wallet call.
                                            WalletManager.reportUserInfo(
                                                item = walletItem!!,
                                                callback = object : WithdrawCallback2 {
                                                    override fun onWithdrawResult(
                                                        errorCode: WithdrawErrorCode,
                                                        itemData: CacheEntry
                                                    ) {
                                                        // The success amount comes from the returned
                                                        // itemData, not from walletItem. For example, an
                                                        // amount of 450 with a rewardRate of 100 gives 4.5,
                                                        // which passes through roundDouble with 1 and is
                                                        // shown as "4.5".
                                                        if (errorCode == WithdrawErrorCode.SUCCESS) {
                                                            notifyHostDialogDismissed()
                                                            // If the fragment has lost its activity, the success
                                                            // dialog is skipped, but the dismissal below still
                                                            // runs.
                                                            this@WithdrawAdDialog.activity?.let { hostActivity ->
                                                                val successDialog = createWithdrawSuccessDialog(
                                                                    NumberFormats.roundDouble(itemData.amount.div(TaskManager.instance.rewardRate), 1)
                                                                        .toString()
                                                                )
                                                                successDialog.show(
                                                                    hostActivity.supportFragmentManager,
                                                                    StringCipher.decrypt("", "")
                                                                )
                                                            }
                                                            dismissAllowingStateLoss()
                                                        } else {
                                                            // A failed withdrawal notifies, logs and closes, so
                                                            // the user cannot retry from this dialog.
                                                            notifyHostDialogDismissed()
                                                            EventReporter.trackEvent("", "", AnalyticsEvents)
                                                            dismissAllowingStateLoss()
                                                        }
                                                    }
                                                }
                                            )
                                        }
                                    }
                                )
                            }

                            // A load failure is handled like a show failure: the host is notified,
                            // an event is logged and this dialog stays open.
                            override fun onAdFailed() {
                                notifyHostDialogDismissed()
                                EventReporter.trackEvent("", "", AnalyticsEvents)
                            }
                        },
                        executor = lifecycleScope
                    )
                }
            }

            // The listener is set before show so it is already in place when the loading dialog
            // ends.
            val loadingDialog = LoadingDialogFragment().apply {
                dismissListener = launcher
            }
            loadingDialog.show(requireActivity().supportFragmentManager, StringCipher.decrypt("", ""))

            // Asks AdLoader to show slot 2000 right after the loading dialog appears. The launcher
            // above supplies the request and show callbacks for the same slot.
            AdLoader.instance.showAd(adSlotId = 2000)
        } else if (fetchRole() != StringCipher.decrypt("", "")) {
            val empowerDialog = EmpowerFragment().apply {
                empowerListener = object : EmpowerFragment.EmpowerListener {
                    override fun onEmpower() {
                        // Analytics are logged before the auth request. Both this outcome and
                        // cancel close this dialog.
                        Analytics.empower(StringCipher.decrypt("", ""))

                        // The host activity must be a BaseActivity, or the cast throws.
                        WxLoginManager.sendAuthRequest(requireActivity() as BaseActivity)

                        dismissAllowingStateLoss()
                    }

                    override fun cancel() {
                        dismissAllowingStateLoss()
                    }
                }
            }
            empowerDialog.show(requireActivity().supportFragmentManager, StringCipher.decrypt("", ""))
        } else {
            WxLoginManager.sendAuthRequest(requireActivity() as BaseActivity)
        }
    }

    /**
     * Acceptance only notifies the host and leaves this dialog open.
     */
    override fun onAccept() {

        notifyHostDialogDismissed()
    }

    /**
     * Rejection also logs an event, unlike onAccept.
     */
    override fun onReject() {
        notifyHostDialogDismissed()
        EventReporter.trackEvent("", "", AnalyticsEvents)
    }

    /**
     * Clicks on the terms and policy links are ignored here.
     */
    override fun onTermsClick() {

    }

    override fun onPolicyClick() {

    }
}

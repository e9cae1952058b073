/*
 * Runs a full-screen, undimmed, non-cancelable dialog that plays loading animations while a
 * rewarded ad is fetched and shown. setupViews reads two flags from the arguments that newInstance
 * writes, then starts an intro spin whose end starts looping animators and a refreshAd call. A
 * countdown then shows the close button and auto-clicks continue. Continue either launches an
 * intent or requests an ad with this dialog as AdCallback; onLoaded shows the ad with this dialog
 * as AdEventListener, and reportAdEvent finishes a task. A TaskRecord from the event bus can also
 * replace this dialog with another one.
 */
package app.coinreward

import android.animation.Animator
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.LinearInterpolator
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.lifecycleScope
import api.errors.AdError
import app.ads.AdCallback
import app.ads.AdLoader
import adbase.AdAdapter
import adbase.AdEventListener
import app.ads2.AdRecord
import app.analytics.Analytics
import app.animation.AnimationUtils
import app.base.BaseBindingDialogFragment
import ElvaNo.showDialog
import app.launch.LaunchHelper
import app.reward.task.TaskManager
import app.reward2.TaskRecord
import app.service.EventBus
import app.service.ServiceLocator
import ZenmeTix.StringUtils
import app.ui.binding.AdDialogBinding
import app.util.AppSettings
import app.util.ToastHelper
import app.util.ViewUtils
import app.widget.CountUpdateListener
import com.b.w.mobile.ui.core.R
import com.b.w.mobile.ui.core.createTaskPositionDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * A custom dialog fragment that manages the lifecycle of an advertisement.
 * It handles ad requests, displays loading states, and manages the continue button logic.
 */
class AdLoadingDialog : BaseBindingDialogFragment<AdDialogBinding>(),
    AdCallback,
    AdEventListener {

    /**
     * Both flags default to false and are only set in setupViews, so getDialogMessage and continue
     * clicks see real values only after setup; isO decides which branch onContinueClicked takes.
     */
    private var isO = false
    private var isOAttach = false

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): AdDialogBinding {
        return AdDialogBinding.inflate(inflater, container, false)
    }

    /**
     * isO is checked first, so when both flags are true the isO message wins.
     */
    fun getDialogMessage(): String {
        return when {
            isO -> StringUtils.phoneNo("", "")
            isOAttach -> StringUtils.phoneNo("", "")
            else -> StringUtils.phoneNo("", "")
        }
    }

    override fun getDimAmount(): Float {
        return 0.0f
    }

    /**
     * -1 is the value of ViewGroup.LayoutParams.MATCH_PARENT, used here for both width and height.
     */
    override fun getDialogWidth(): Int {
        return -1
    }

    override fun getDialogHeight(): Int {
        return -1
    }

    override fun setupViews() {
        // requireArguments throws if the dialog was built without arguments; a missing key falls
        // back to false.
        isO = requireArguments().getBoolean(
            StringUtils.phoneNo("", ""),
            false
        )
        isOAttach = requireArguments().getBoolean(
            StringUtils.phoneNo("", ""),
            false
        )

        // Back presses and outside taps cannot close the dialog; the close button only appears
        // when the countdown completes.
        setOutsideTouchCancelable(false)
        setCancelable(false)

        val animators = arrayOf<Animator>(
            AnimationUtils.createPulse(binding.continueButton),
            ValueAnimator.ofFloat(360f).apply {
                addUpdateListener(::rotateSpinner)
                interpolator = LinearInterpolator()
                duration = 3000L
                repeatMode = ValueAnimator.RESTART
                repeatCount = ValueAnimator.INFINITE
            }
        )

        // The looping animators and the refreshAd(2001) request start only from the intro spin's
        // end callback.
        val spin = AnimationUtils.createSpin(binding.layer)
            .apply {
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {}
                    override fun onAnimationEnd(animation: Animator) {
                        animators.forEach { it.start() }
                        AdLoader.getInstanceHolder().refreshAd(2001)
                    }

                    override fun onAnimationCancel(animation: Animator) {}
                    override fun onAnimationRepeat(animation: Animator) {}
                })
            }
        spin.start()
        // the animations end with the dialog's view (the spin first: its end starts the loops)
        viewLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) (listOf(spin) + animators).forEach { it.cancel() }
        })

        // Starts 250 ms after setup and counts the progress text from 0 to 6.66 over 1.2 s,
        // speeding up; it is tied to the fragment's scope, not the view's.
        lifecycleScope.launch {
            delay(250L)
            ValueAnimator.ofFloat(0f, 6.66f)
                .setDuration(1_200L)
                .apply {
                    val format = StringUtils.phoneNo("", "") +
                            StringUtils.phoneNo("", "") +
                            ""
                    interpolator = AccelerateInterpolator()
                    addUpdateListener(CountUpdateListener(binding.progressView, format))
                    start()
                }
        }

        // repeatCount receives 4 here, so if each tick emits once the text reads 4, 3, 2, 1, with
        // seconds decremented after each display.
        var seconds = 4

        AppSettings.periodicFlow(1.toDuration(DurationUnit.SECONDS), repeatCount = seconds)
            .onEach {
                binding.countdownText.setText(getString(R.string.countdown_seconds, seconds))
                seconds--
            }
            .onCompletion {
                // onCompletion also runs if the flow is cancelled, not only after the last tick.
                ViewUtils.setVisible(binding.closeButton)
                setOutsideTouchCancelable(false)
                setCancelable(false)
                // A click clears isClickable, so the auto-click fires only if the user has not
                // pressed continue or onAdFailed has re-enabled it.
                if (binding.continueButton.isClickable) {
                    binding.continueButton.performClick()
                }
            }
            .launchIn(lifecycleScope)

        binding.continueButton.setOnClickListener(::onContinueClicked)
        binding.closeButton.setOnClickListener(::onCloseClicked)

        (ServiceLocator.get<EventBus>()).subscribe(
            owner = this@AdLoadingDialog,
            key = TaskRecord::class.java.name,
            minState = Lifecycle.State.STARTED,
            dispatcher = Dispatchers.Main.immediate,
            sticky = false
        ) { data: TaskRecord ->
            if (data.position == StringUtils.phoneNo("", "")) {
                // Runs only when the posted position matches; the new dialog goes to the
                // activity's fragment manager, then this one reports to its host and dismisses
                // itself.
                val dialog = createTaskPositionDialog(data.position)
                val supportFragmentManager = requireActivity().supportFragmentManager
                showDialog(
                    "",
                    "",
                    supportFragmentManager,
                    "",
                    "",
                    dialog,
                    supportFragmentManager
                )
                hideLoading()
                notifyHostDialogDismissed()
                dismissAllowingStateLoss()
            }
        }
    }

    private fun rotateSpinner(animator: ValueAnimator) {
        // The cast holds because the animator was made with ofFloat.
        binding.spinner.rotation = animator.animatedValue as Float
    }

    private fun onContinueClicked(view: View) {
        // Disabling first blocks double taps and the countdown's auto-click while a launch or
        // request is in progress.
        view.isClickable = false
        if (isO) {
            Analytics.trackClick(StringUtils.phoneNo("", ""))
            dismissAllowingStateLoss()
            LaunchHelper.startLaunchIntent(
                AppSettings.getContext(),
                StringUtils.phoneNo("", "")
            )
        } else {
            Analytics.trackClick(StringUtils.phoneNo("", ""))
            notifyHostRequestRefresh()
            // The request is bound to lifecycleScope, so it ends with the fragment; results return
            // through onLoaded, onAdFailed or onFail.
            AdLoader.getInstanceHolder().requestAd(
                2000,
                callback = this,
                scope = lifecycleScope
            )
        }
    }

    private fun onCloseClicked(view: View) {
        dismissAllowingStateLoss()
    }

    override fun onLoaded(adFlyweight: AdAdapter) {
        hideLoading()
        // Passing this as the listener routes reportAdEvent, onShow and onClosed back to this
        // dialog.
        adFlyweight.show2(
            requireActivity(),
            binding.rootLayout,
            this
        )
    }

    override fun onAdFailed() {
        StringUtils.phoneNo("", "").let(ToastHelper::showToast)
        // Re-enabling continue lets the user, or nothing else, retry the request; onFail below
        // does not re-enable it and reports dismissal to the host instead.
        binding.continueButton.isClickable = true
        hideLoading()
    }

    override fun onFail(adError: AdError) {
        StringUtils.phoneNo("", "").let(ToastHelper::showToast)
        notifyHostDialogDismissed()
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
        hideLoading()
        StringUtils.phoneNo("", "").let(::showHint)
        // The AdRecord carries the reported fields except requestId.
        TaskManager.instance
            .finishTask(
                StringUtils.phoneNo("", ""),
                AdRecord(
                    uuid,
                    slotId,
                    platformId,
                    adId,
                    price,
                    adActivityTime
                )
            )
    }

    companion object {
        /**
         * Flags go into the arguments Bundle under the keys setupViews reads, so the fragment
         * framework restores them when the dialog is recreated.
         */
        fun newInstance(isO: Boolean, isOAttach: Boolean) =
            AdLoadingDialog().apply {
                arguments = Bundle().apply {
                    putBoolean(StringUtils.phoneNo("", ""), isO)
                    putBoolean(StringUtils.phoneNo("", ""), isOAttach)
                }
            }
    }

    /**
     * Both show and close events are ignored; only reportAdEvent acts on the shown ad.
     */
    override fun onShow() {}
    override fun onClosed() {}
}

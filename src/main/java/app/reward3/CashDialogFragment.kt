/*
 * Full-screen dialog that cannot be cancelled and shows a cash amount taken from its arguments. It
 * plays a scale-and-fade entrance on its card. initViews reads the amount, requests an ad load,
 * sets up the animators and wires the confirm button. Confirming first dismisses the dialog. It
 * then either schedules calendar events on a background coroutine or asks for calendar permission
 * and logs an error event.
 */
package app.reward3

import strings.Strings
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.OvershootInterpolator
import app.ads.AdLoader
import app.analytics.Analytics
import app.base.BaseUi
import calendar.reminder.CalendarReminderHelper
import databinding.CashDialogBinding
import ui.WindowUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class CashDialogFragment: BaseUi.BaseBindingDialogFragment<CashDialogBinding>() {

    /**
     * Holds the shown amount; initViews overwrites it from the arguments before setting the text
     * view.
     */
    private var displayText: String = Strings.process("","")

    companion object {
        // Stores cashNum in the fragment's arguments bundle, which the framework restores when it
        // recreates the fragment; a null cashNum is stored as is and replaced by a fallback in
        // initViews.
        fun newInstance(cashNum: String?): CashDialogFragment {
            val fragment = CashDialogFragment()
            val bundle = Bundle()

            bundle.putString(Strings.process("",""), cashNum)
            fragment.arguments = bundle
            return fragment
        }
        private fun applyPulseScale(fragment: CashDialogFragment, animator: ValueAnimator) {
            // Copies the animated value to both axes so the button scales uniformly between 1 and
            // 0.9.
            val floatValue = animator.animatedValue as Float
            fragment.binding.confirmButton.scaleX = floatValue
            fragment.binding.confirmButton.scaleY = floatValue
        }

        private fun applyEntranceAnimation(fragment: CashDialogFragment, animator: ValueAnimator) {
            // One value drives scale and alpha, so the card grows and fades in together; for
            // example, an interpolated fraction of 0.5 gives 0.3 + 0.5 × 0.7 = 0.65 for both.
            val floatValue = animator.animatedValue as Float
            fragment.binding.cashCard.scaleX = floatValue
            fragment.binding.cashCard.scaleY = floatValue
            fragment.binding.cashCard.alpha = floatValue
        }

        private fun onConfirmClick(fragment:CashDialogFragment,view: View) {
            // dismissAllowingStateLoss does not throw after the host has saved its instance state,
            // so closing works even while the activity is stopping.
            fragment.dismissAllowingStateLoss()

            // Sync the reminder when permission is granted, otherwise ask for it
            if (CalendarReminderHelper.hasCalendarPermissions(fragment.activity))
                // The IO dispatcher keeps the calendar work off the main thread, and GlobalScope
                // is not tied to the fragment, so the job outlives the dismissed dialog.
                GlobalScope.launch(Dispatchers.IO) { CalendarReminderHelper.addScheduledEvents(fragment.activity, true) }
            else {
                CalendarReminderHelper.requestPermissions(fragment.activity)
                Analytics.EventReporter.trackError(Strings.process("",""))
            }
        }
    }

    override fun getEventName(): String {
        return Strings.process("","")
    }

    override fun getDimAmount(): Float {
        return 0.9f
    }

    override fun getHeight(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun getWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun initViews() {
        // Requests an ad load as soon as the views are initialised, independent of the dialog's
        // own content.
        AdLoader.instanceHolder.loadAd(2000)

        // Falls back when the arguments are missing or hold no string under the key, as happens
        // when newInstance received null.
        displayText = arguments?.getString(Strings.process("","")) ?: Strings.process("","")
        binding.cashText.text = displayText
        // Blocking outside touches and back presses leaves the confirm button as the only way to
        // close the dialog.
        setOutsideTouchCancelable(false)
        setCancelable(false)

        with(ValueAnimator.ofFloat(1f, 0.9f)){
            addUpdateListener { animator -> applyPulseScale(this@CashDialogFragment,animator) }
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE
        }

        with(ValueAnimator.ofFloat(0.3f, 1f)){
            addUpdateListener { animator -> applyEntranceAnimation(this@CashDialogFragment,animator) }
            // The overshoot interpolator pushes the value briefly past 1 before it settles at 1
            // after 300 ms.
            interpolator = OvershootInterpolator()
            duration =300
            start()
        }

        // Routes clicks to the companion handler, which receives this fragment explicitly.
        binding.confirmButton.setOnClickListener {view -> onConfirmClick(this,view)  }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): CashDialogBinding {
        return CashDialogBinding.inflate(inflater,container,false)
    }

    override fun onResume() {
        super.onResume()
        // Reapplied on every resume so the light status bar setting holds when the user returns to
        // the activity.
        WindowUtils.setLightStatusBar(requireActivity(),true)
    }
}

/*
 * Shows a full-screen withdrawal-success dialog with the amount and the user's nickname, then runs
 * a chain of animations and ends in a calendar step when confirmed. newInstance stores the amount
 * in the arguments, and setupViews reads it back into cashNum. Only glowAnimator is started
 * directly. Each later animator is started from the previous one's end listener: glow (210ms),
 * then title scale and fade together (240ms), then the icon pulse (240ms), a 300ms delay, the
 * button fade (60ms), and finally an endless button pulse. A view-lifecycle observer cancels the
 * whole chain when the view is destroyed.
 */
package app.reward3

import android.animation.Animator
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.lifecycleScope
import app.account.UserSessionManager
import app.ads.AdLoader
import app.analytics.Analytics
import app.base.BaseUi.BaseBindingDialogFragment
import app.util2.AppSettings
import calendar.reminder.CalendarReminderHelper
import com.b.w.mobile.ui.core.R
import com.b.w.mobile.ui.core.databinding.DialogCashSuccessBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import WindowUtils.WindowUtils

/**
 提现成功 弹窗
 */
class CashSuccessDialog : BaseBindingDialogFragment<DialogCashSuccessBinding>() {

    /**
     * Holds its initial value until setupViews replaces it with the amount from the arguments.
     */
    @JvmField
    var cashNum: String = ZenmeTix.StringUtils.process("", "")  // 提现金额字符串

    companion object {

        /**
         * 创建弹窗实例
         */
        fun newInstance(cashNum: String?): CashSuccessDialog {
            val fragment = CashSuccessDialog()
            val args = Bundle()
            // The key comes from the same call that setupViews uses to read the value back. A null
            // cashNum is stored as is, and setupViews falls back to a default for it.
            args.putString(ZenmeTix.StringUtils.process("", ""), cashNum)
            fragment.arguments = args
            return fragment
        }
    }
    override fun getPageName(): String = ZenmeTix.StringUtils.process("", "")

    override fun getDimAmount(): Float {
        return 0.9f  // 更深的遮罩
    }

    /**
     * Together with the height below, this makes the dialog fill the window in both directions.
     */
    override fun getDialogWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    override fun getDialogHeight(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): DialogCashSuccessBinding {
        return DialogCashSuccessBinding.inflate(inflater, container, false)
    }

    override fun setupViews() {
        AdLoader.getInstance().preload(index = 2000)
        // The fallback applies when there are no arguments or the key holds no string.
        cashNum = arguments?.getString(ZenmeTix.StringUtils.process("", ""))
            ?: ZenmeTix.StringUtils.process("", "")

        // With both kinds of cancelling turned off, the confirm button's handler is this class's
        // way to close the dialog.
        setOutsideTouchCancelable(false)
        setCancelable(false)

        val userResponse = UserSessionManager.userInfo
        // If there is no user info, the text is set to null and the view shows nothing.
        binding.nicknameView.text = userResponse?.nickname

        binding.messageView.text = getString(R.string.A536gg2Aggg)
        binding.balanceView.text = cashNum
        // 闪烁动画（按钮缩放）
        val shineAnimator = ValueAnimator.ofFloat(1f, 0.9f).apply {
            addUpdateListener { animation ->
                val value = animation.animatedValue as Float
                binding.confirmButton.scaleX = value
                binding.confirmButton.scaleY = value
            }
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.REVERSE
            duration = 350
        }

        // 按钮出现动画
        val buttonAlphaAnimator = ValueAnimator.ofFloat(0.5f, 1f).apply {
            duration = 60
            addUpdateListener { animation ->
                val value = animation.animatedValue as Float
                binding.confirmButton.alpha = value
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    // 按钮出现后开始闪烁
                    shineAnimator.start()
                }

                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
        }
        // iconView 缩放动画，结束 300ms 后显示按钮
        val cartAnimator = ValueAnimator.ofFloat(1f, 0.8f, 1f).apply {
            addUpdateListener { animation ->
                val value = animation.animatedValue as Float
                binding.iconView.scaleX = value
                binding.iconView.scaleY = value
            }
            interpolator = LinearInterpolator()
            duration = 120 * 2
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    // The 300ms wait runs as a coroutine in lifecycleScope. After it, the button
                    // is shown at the fade's starting alpha of 0.5 and fades up to 1.
                    lifecycleScope.launch {
                        delay(300)
                        AppSettings.setVisible(binding.confirmButton)
                        buttonAlphaAnimator.start()
                    }
                }

                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
        }

        // titleView 出现缩放动画
        val titleAnimator =ValueAnimator.ofFloat(3f, 1f).apply {
            addUpdateListener { animation ->
                val value = animation.animatedValue as Float
                binding.titleView.scaleX = value
                binding.titleView.scaleY = value
            }
            interpolator = LinearInterpolator()
            duration = 120 * 2
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    cartAnimator.start()
                }

                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
        }

        // 透明度从 0.1 -> 1.0
        val titleAlphaAnimator = ValueAnimator.ofFloat(0.1f, 1f).apply {
            interpolator = LinearInterpolator()
            duration = 120 * 2
            addUpdateListener { animation ->
                val value = animation.animatedValue as Float
                binding.titleView.alpha = value
            }
        }
        // glowView 渐显动画
        val glowAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
            interpolator = LinearInterpolator()
            duration = 70 * 3
            addUpdateListener { animation ->
                val value = animation.animatedValue as Float
                binding.glowView.alpha = value
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                // The title is shown only after the glow finishes, and it starts at 3x scale and
                // 0.1 alpha.
                override fun onAnimationEnd(animation: Animator) {
                    titleAnimator.start()
                    titleAlphaAnimator.start()
                    AppSettings.setVisible(binding.titleView)
                }

                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
        }
        // Only this first animator is started here. Time to the endless pulse is 210 + 240 + 240 +
        // 300 + 60 = 1050ms.
        glowAnimator.start()
        // the animations end with the dialog's view (in the order that they start each other)
        viewLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                // Cancelling a running animator also fires its end listener, which starts the next
                // animator in the chain. Cancelling in chain order lets each newly started
                // animator be cancelled in turn. For example, cancelling the glow starts the title
                // scale, which is cancelled next.
                listOf(glowAnimator, titleAnimator, titleAlphaAnimator, cartAnimator, buttonAlphaAnimator, shineAnimator)
                    .forEach { it.cancel() }
            }
        })

        binding.confirmButton.setOnClickListener {
            // The dialog is dismissed first, and the calendar work then runs against the host
            // activity.
            dismissAllowingStateLoss()
            if (CalendarReminderHelper.hasCalendarPermissions(activity)){
                // With permission granted, events are added on the IO dispatcher, off the main
                // thread.
                GlobalScope.launch(Dispatchers.IO) {
                    CalendarReminderHelper.addScheduledEvents(activity, true)
                }
            } else {
                // Without permission, a permission request is made and a click event is reported,
                // but no events are added in this branch.
                CalendarReminderHelper.requestPermissions(activity)
                Analytics.EventReporter.trackClick(ZenmeTix.StringUtils.process("", ""))
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so the light status bar is applied again after the dialog
        // returns to the foreground.
        WindowUtils.setLightStatusBar(requireActivity(), true)
    }
}

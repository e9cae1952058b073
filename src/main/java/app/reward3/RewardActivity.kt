/*
 * Reward screen activity that reacts to coroutine flows and task events. Counter emissions update
 * a count text view: the first value is set directly and later ones are animated. Cache entry
 * lists are sorted, handed to an adapter and their first entry is selected. Completed tasks at a
 * matching position start a coin animation. showDialogCoroutine picks a withdraw, login-consent or
 * coin reward dialog from the session's login days and login state.
 */
package app.reward3

import ZenmeTix.StringUtils
import app.ads.AdResult
import app.account.AgreementCallback
import app.account.UserSessionManager
import app.analytics.Analytics
import app.base.ActivityLauncher
import app.base.AuthHost
import app.base.BaseBindingDialogFragment
import app.coinreward.CoinRewardDialog
import app.coinreward.ExchangeRateCalculator
import app.coinreward.WithdrawDialog
import app.config.CoinConfig
import app.launch.LaunchHelper
import app.report.StatsReporter
import app.result.WxLoginManager
import app.reward2.TaskRecord
import app.util2.AppSettings
import app.widget.NumberAnimator.CountUpdateListener
import android.animation.ValueAnimator
import android.view.animation.AccelerateInterpolator
import androidx.annotation.RequiresApi
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.FragmentActivity
import kotlinx.coroutines.flow.FlowCollector

class RewardActivity : FragmentActivity() {

    /**
     * A task starts the coin animation with its amount only when its position equals the processed
     * key; any other task is ignored.
     */
    private suspend fun taskCompletedCoroutine(taskCompletedMessage: TaskRecord) {
        if (taskCompletedMessage.position == StringUtils.process("", "")) {
            startCoinAnimation(taskCompletedMessage.amount)
        }
    }

    private suspend fun showDialogCoroutine() {
        // Seven or more login days leads to withdrawal, shown directly when logged in and after
        // the consent dialog otherwise; fewer days, say 3, show the coin reward dialog instead.
        if (UserSessionManager.loginDays >= 7) {
            if (UserSessionManager.isLoggedIn) {
                val dialog: BaseBindingDialogFragment<AdResult> = WithdrawDialog()
                dialog.show(supportFragmentManager, StringUtils.process("", ""))
            } else {
                val dialog = EmpowerFragment().apply {
                    this.empowerListener = object : EmpowerFragment.EmpowerListener {
                        override fun onEmpower() {
                            Analytics.EventReporter.trackEvent(StringUtils.process("", ""))
                            // The cast requires the hosting activity to implement AuthHost, or it
                            // throws ClassCastException.
                            WxLoginManager.sendAuthRequest(this@apply.requireActivity() as AuthHost)
                            this@apply.dismissAllowingStateLoss()
                        }

                        override fun cancel() {
                            this@apply.dismissAllowingStateLoss()
                        }
                    }
                }
                dialog.show(supportFragmentManager, StringUtils.process("", ""))
            }
        } else {
            val dialog = CoinRewardDialog().apply {
                this.launcher = object : ActivityLauncher {
                    @RequiresApi(26)
                    override fun launch(activity: FragmentActivity) {
                        // The fallback runs only while WalletManager's debug flag is off.
                        if (!WalletManager.instance.isDebugEnabled) {
                            this@RewardActivity.showLaunchFallback()
                        }
                    }
                }
            }
            dialog.show(supportFragmentManager, StringUtils.process("", ""))
        }
    }

    class CounterCollector(private val activity: RewardActivity) : FlowCollector<Number> {
        override suspend fun emit(count: Number) {
            val value = count.toInt()
            val text = activity.binding.countText.text
            // An empty view is treated as the first emission, so the value is divided by the
            // exchange rate and shown without animation; for example, 500 at rate 100 shows 5.
            if (text.isEmpty()) {
                activity.binding.countText.text =
                    (value / CoinConfig.instance.exchangeRate.rate).toString()
            } else {
                // Animate from the value currently shown to the new one
                val view: AppCompatTextView = activity.binding.countText
                val current = view.text.toString()
                // The processed substring is removed from the shown text so it parses as the float
                // start value; any other leftover characters make toFloat throw
                // NumberFormatException.
                val numeric = if (current.contains(StringUtils.process("", ""))) {
                    current.replace(StringUtils.process("", ""), StringUtils.process("", ""))
                } else {
                    current
                }
                // Runs for 400 ms from the displayed number to the calculator's converted value,
                // speeding up toward the end.
                val animator = ValueAnimator.ofFloat(
                    numeric.toFloat(),
                    ExchangeRateCalculator.calculate(CoinConfig.instance, value)
                ).setDuration(400L)
                val suffix = StringUtils.process("", "") + StringUtils.process("", "")
                animator.interpolator = AccelerateInterpolator()
                animator.addUpdateListener(CountUpdateListener(view, suffix))
                animator.start()
            }
        }
    }

    class SortedListCollector(private val activity: RewardActivity) : FlowCollector<List<CacheEntry>> {
        override suspend fun emit(entries: List<CacheEntry>) {
            // Sorting by sortOrder makes the selected first entry the one with the lowest
            // sortOrder. An empty list still goes to the adapter but selects nothing.
            val sortedList = entries.sortedBy { it.sortOrder }
            activity.entryAdapter.setEntries(sortedList, true)
            if (sortedList.isNotEmpty()) {
                activity.selectEntry(sortedList.first())
            }
        }
    }

    /**
     * Agree and reject both start the launch intent and send the same stats report.
     */
    class ActionListener(private val activity: RewardActivity) : AgreementCallback {
        override fun onAgree() {
            LaunchHelper.startLaunchIntent(activity, StringUtils.process("", ""))
            StatsReporter.report("", "", AppSettings.AnalyticsEvents)
        }

        override fun onReject() {
            LaunchHelper.startLaunchIntent(activity, StringUtils.process("", ""))
            StatsReporter.report("", "", AppSettings.AnalyticsEvents)
        }

        override fun onTermsClick() {

        }

        override fun onPolicyClick() {

        }

    }

    /**
     * Gives the tracking, auth request and dismissal of the inline listener in
     * showDialogCoroutine, bound to the dialog passed in.
     */
    class ConfirmDialogListener(private val dialog: EmpowerFragment) : EmpowerFragment.EmpowerListener {
        override fun onEmpower() {
            Analytics.EventReporter.trackEvent(StringUtils.process("", ""))
            WxLoginManager.sendAuthRequest(dialog.requireActivity() as AuthHost)
            dialog.dismissAllowingStateLoss()
        }

        override fun cancel() {
            dialog.dismissAllowingStateLoss()
        }
    }

}

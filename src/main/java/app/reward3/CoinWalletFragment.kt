/*
 * Chooses and shows the reward dialogs of a coin wallet screen, and turns a completed reward ad
 * into a stored ad record plus a dispatched reward task. The public methods run inside the
 * fragment's lifecycleScope and show dialogs through the host activity's supportFragmentManager,
 * so the fragment must be attached when the coroutine runs, since requireActivity throws
 * otherwise. The nested listener classes each keep a reference to the fragment or dialog they
 * serve and call back into it, for example hideLoading, showHint, loadWithdrawAd and
 * requestPinWidget. The ad path runs AdLoadListener, then AdAdapter.showAd, then RewardAdCallback.
 */
package app.reward3

import account.UserAccount
import adbase.AdAdapter
import adbase.AdEventListener
import aderror.AdError
import adlog.AdLogger
import adloader.AdLoadCallback
import app.ads2.AdRecord
import adresult.AdResult
import adstore.AdRecordStore
import analytics.Analytics
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.base.ActivityLauncher
import base.AuthActivity
import coinreward.LaunchDialog
import coinreward.TaskDispatcher
import app.coinreward.WithdrawDialog
import com.b.w.mobile.ui.core.createRewardDialog
import dialoghelper.DialogHelper
import kotlinx.coroutines.launch
import logging.LogHelper
import service.ServiceRegistry
import service.TaskService
import ZenmeTix.StringUtils
import task.TaskAdapter
import app.result.WxLoginManager

class CoinWalletFragment : BaseBindingFragment<AdResult, AdapterPreInitData>() {
    /**
     * Built by lazy on first access, so no adapter exists until something reads this property.
     */
    private val mTaskAdapter by lazy {
        TaskAdapter()
    }

    /**
     * Builds the reward dialog for coinNum and shows it with the activity's fragment manager.
     */
    fun showCoinDialog(coinNum: Int) {
        lifecycleScope.launch {
            val rewardDialog = createRewardDialog(coinNum)
            val manager = requireActivity().supportFragmentManager
            DialogHelper.show("", "", manager, "", "", rewardDialog, manager)
        }
    }

    /**
     * Picks one of three dialogs. With 7 or more check-in days, a Wx-bound account gets
     * WithdrawDialog and an unbound one gets EmpowerFragment. Fewer days, for example 6, get
     * LaunchDialog.
     */
    fun showRewardDialog() {
        lifecycleScope.launch {
            val account = UserAccount.instance
            if (account.getCheckInDays() >= 7) {
                if (account.isWxBound()) {
                    val withdrawDialog = WithdrawDialog()
                    withdrawDialog.show(
                        requireActivity().supportFragmentManager,
                        StringUtils.process("", "")
                    )
                } else {
                    val empowerDialog = EmpowerFragment()
                    empowerDialog.setEmpowerListener(DialogConfirmListener(empowerDialog))
                    empowerDialog.show(
                        requireActivity().supportFragmentManager,
                        StringUtils.process("", "")
                    )
                }
            } else {
                val launchDialog = LaunchDialog()
                // LaunchDialog receives the launcher that may request a pinned widget, as shown in
                // PinWidgetLauncher.
                launchDialog.activityLauncher = PinWidgetLauncher(this@CoinWalletFragment)
                launchDialog.show(
                    requireActivity().supportFragmentManager,
                    StringUtils.process("", "")
                )
            }
        }
    }

    private class AdLoadListener(private val fragment: CoinWalletFragment) :
        AdLoadCallback {
        /**
         * Hides the loading state before showing the ad in the bound adContainer. Reward handling
         * is passed to RewardAdCallback.
         */
        override fun onAdLoaded(adFlyweight: AdAdapter) {
            fragment.hideLoading()
                adFlyweight.showAd(
                    fragment.requireActivity(), fragment.mBindings.adContainer,
                    RewardAdCallback(fragment)
                )
        }

        /**
         * On a load failure the loading state is still cleared, so the screen does not stay in
         * loading.
         */
        override fun onAdFailed() {
            LogHelper.log("", "", AdLogger)
            fragment.hideLoading()
        }

        private class RewardAdCallback(private val fragment: CoinWalletFragment) :
            AdEventListener {
            override fun onShow() {
            }

            override fun onClose() {
            }

            /**
             * Runs when the ad reports its event. It saves an AdRecord built from the reported
             * fields, then dispatches a new AdRewardTask through the registered TaskService, using
             * the task's class name as its name.
             */
            override fun reportAdEvent(
                uuid: String,
                slotId: Int,
                platformId: Int,
                adId: String,
                price: Long,
                adActivityTime: Long,
                requestId: String,
            ) {
                fragment.hideLoading()
                fragment.showHint(StringUtils.process("", ""))
                AdRecordStore.instance.save(
                    StringUtils.process("", ""),
                    AdRecord(uuid, slotId, platformId, adId, price, adActivityTime)
                )
                val rewardTask = AdRewardTask()
                val taskService = ServiceRegistry.instance.get(TaskService::class.java)
                val taskName = AdRewardTask::class.java.name
                TaskDispatcher.dispatch("", "", taskName, taskService, taskName, rewardTask, 0L)
            }

            override fun onFail(adError: AdError) {
                LogHelper.log("", "", AdLogger)
            }

        }
    }

    private class DialogActionListener(
        private val fragment: CoinWalletFragment,
        private val adFragment: AdFragment
    ) : AdFragment.OptListener {
        /**
         * Confirming loads the withdraw ad, then dismisses this dialog. dismissAllowingStateLoss
         * still works after the activity has saved its state.
         */
        override fun onConfirm() {
            fragment.loadWithdrawAd()
            adFragment.dismissAllowingStateLoss()
        }

        /**
         * Cancelling marks the first run in WalletManager and refreshes the fragment's progress
         * before the dialog closes.
         */
        override fun cancel() {
            WalletManager.instance.setFirstRun()
            refreshProgressOf(fragment)
            adFragment.dismissAllowingStateLoss()
        }
    }

    private class DialogConfirmListener(private val dialog: EmpowerFragment) :
        EmpowerFragment.EmpowerListener {

        override fun onEmpower() {
            Analytics.trackEvent(StringUtils.process("", ""))
            // The cast needs the dialog's host activity to be an AuthActivity. Any other host
            // makes this line throw a ClassCastException.
            WxLoginManager.sendAuthRequest((dialog.requireActivity() as AuthActivity))
            dialog.dismissAllowingStateLoss()
        }

        override fun cancel() {
            dialog.dismissAllowingStateLoss()
        }
    }

    private class PinWidgetLauncher(private val fragment: CoinWalletFragment) : ActivityLauncher {
        /**
         * Only callable on API 26 and above. The pin-widget request is skipped whenever
         * WalletManager reports debug enabled.
         */
        @RequiresApi(Build.VERSION_CODES.O)
        override fun launch(activity: FragmentActivity) {
            if (!WalletManager.instance.isDebugEnabled()) {
                fragment.requestPinWidget()
            }
        }
    }

}

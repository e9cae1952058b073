/*
 * Connects ad and dialog events on the coin wallet screen to task completion, withdrawal and
 * follow-up dialogs. Each ad listener's reportAdEvent first checks the report parameters, then
 * takes one of three paths: finishing a task, opening the withdraw dialog, or withdrawing with the
 * selected slot. A withdrawal result then shows a cash dialog and may post TaskRecord and
 * ReviewPrompt events. The classes share the fragment's adState() (selectedIndex and slots) and
 * WalletManager's coin state and ad count. Failure paths reset or finish the fragment's loading
 * flow before showing an error message.
 */
package app.reward3

import androidx.fragment.app.FragmentActivity
import api.errors.AdError
import adbase.AdEventListener
import app.adevent.AdReportChecker
import app.ads.AdLoader
import app.ads2.AdRecord
import app.analytics.EventReporter
import app.base.ActivityLauncher
import app.base.BaseBindingFragment
import app.base.WxAuthActivity
import app.display.DisplayUtils
import app.events.EventBus
import app.events.ServiceLocator
import app.result.WxLoginManager
import app.reward.UiMessages
import app.reward.task.TaskManager
import app.reward2.TaskRecord
import ZenmeTix.StringUtils
import app.util2.AnalyticsEvents
import app.util2.NumberFormats
import com.b.w.mobile.ui.core.R
import com.b.w.mobile.ui.core.createCashDialog
import com.b.w.mobile.ui.core.userRole

class AdRewardCallback(
    private val coinWallet: CoinWalletFragment,
    private val activity: FragmentActivity
) : AdEventListener {
    override fun onShow() {
    }

    /**
     * After the ad closes, the banner is requested again with slot 1040 as given, the activity's
     * full width, and the common_ad_height_50 dimension truncated to whole pixels.
     */
    override fun onClose() {
        // 重新显示底部广告
        AdLoader.instance().showBanner(
            1040,
            DisplayUtils.getWidth(activity),
            coinWallet.resources.getDimension(R.dimen.common_ad_height_50).toInt()
        )
    }

    override fun onFail(adError: AdError) {
        // Clears the fragment's loading state first, so the screen does not stay blocked behind
        // the error message.
        coinWallet.resetLoading()
        UiMessages.show("", "", AnalyticsEvents.ERROR)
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
        AdReportChecker.checkReportParams("", "", uuid, "", "", adId, "", "", requestId)
        coinWallet.showHint(StringUtils.process("", ""))
        // AdRecord takes the six reported values in their received order; requestId only reaches
        // the parameter check.
        TaskManager.finishTask(StringUtils.process("", ""), AdRecord(
                uuid,
                slotId,
                platformId,
                adId,
                price,
                adActivityTime))
        // A ReviewPrompt is posted only after finishTask has been called, with a delay of 0.
        val reviewPrompt = ReviewPrompt()
        ServiceLocator.get(EventBus::class.java).post(ReviewPrompt::class.java.name, reviewPrompt, 0L)
    }
}

/**
 * When checkCoins is true, the role and coin checks are skipped and reportAdEvent always opens the
 * withdraw dialog.
 */
class AdSlotListener(
    private val coinWallet: CoinWalletFragment,
    private val checkCoins: Boolean
) : AdEventListener {
    override fun onShow() {
    }

    override fun onClose() {
        // Allowing state loss lets the dismissal run even after the fragment's state has been
        // saved.
        coinWallet.loadingDialog.dismissAllowingStateLoss()
    }

    override fun onFail(adError: AdError) {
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
        AdReportChecker.checkReportParams("", "", uuid, "", "", adId, "", "", requestId)
        if (!checkCoins) {
            if (userRole() != StringUtils.process("", "")) {
                return
            }
            val coin = WalletManager.currentCoinState
            // 只有金币数高于最低提现额度时才继续
            val canWithdraw = coin != null && WalletManager.CASH_MIN.value!! < coin.coin
            if (!canWithdraw) {
                return
            }
        }
        CoinWalletFragment.showWithdrawDialogOf(coinWallet)
    }
}

class AdLoadCallback(
    private val coinWallet: CoinWalletFragment
) : AdEventListener {
    override fun onShow() {
    }

    override fun onClose() {
    }

    override fun onFail(adError: AdError) {
        coinWallet.finishAdFlow()
        UiMessages.show("", "", AnalyticsEvents.ERROR)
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
        AdReportChecker.checkReportParams("", "", uuid, "", "", adId, "", "", requestId)
        EventReporter.trackView(StringUtils.process("", ""))
        // This guard rejects an index past the end of slots. A selectedIndex of -1 passes it and
        // is resolved below.
        if (CoinWalletFragment.adStateOf(coinWallet).selectedIndex >= coinWallet.adState().slots.size) {
            EventReporter.trackFailure(StringUtils.process("", ""))
            coinWallet.finishAdFlow()
            UiMessages.show("", "", AnalyticsEvents.ERROR)
            return
        }
        val index: Int
        // -1 means nothing is selected, so the first slot is used; for example, -1 with three
        // slots withdraws with slots[0].
        if (coinWallet.adState().selectedIndex == -1) {
            index = 0
        } else {
            index = coinWallet.adState().selectedIndex
        }
        WalletManager.withdraw(coinWallet.adState().slots.get(index),
                WithdrawResultCallback(coinWallet))
    }

    class WithdrawResultCallback(
        private val coinWallet: CoinWalletFragment
    ) : WithdrawErrorListener2 {

        /**
         * Receives the outcome of WalletManager.withdraw. Only SUCCESS ends the flow with the cash
         * dialog; every other code ends it with an error message.
         */
        override fun onResult(
            withdrawErrorCode: WithdrawErrorCode,
            withdrawItemData: CacheEntry
        ) {
            EventReporter.trackFailure(StringUtils.process("", ""))
            if (withdrawErrorCode == WithdrawErrorCode.SUCCESS) {
                coinWallet.finishAdFlow()
                // A null activity means the fragment is detached, so the dialog is skipped but the
                // ad count and event bookkeeping below still run.
                if (coinWallet.activity != null) {
                    // The shown amount is the item's amount divided by rewardRate and passed to
                    // roundDouble with 1; for example, 300 and 100 give 3.
                    val result = NumberFormats.roundDouble(
                            withdrawItemData.amount /
                                    TaskManager.sdk.rewardRate,
                            1)

                    createCashDialog(result.toString())
                            .show(coinWallet.requireActivity().supportFragmentManager, StringUtils.process("", ""))
                }

                // The -1 fallback is recomputed from the current adState, because selection may
                // change while the withdrawal is pending.
                val index = if (coinWallet.adState().selectedIndex == -1) 0 else coinWallet.adState().selectedIndex
                // Only an enabled slot consumes an ad count and posts the TaskRecord and
                // ReviewPrompt events.
                if (coinWallet.adState().slots.get(index).isEnabled) {
                    WalletManager.consumeAdCount()
                    val taskRecord = TaskRecord("", 0)
                    ServiceLocator.get(EventBus::class.java).post(TaskRecord::class.java.name, taskRecord, 0L)
                    val reviewPrompt = ReviewPrompt()
                    ServiceLocator.get(EventBus::class.java).post(ReviewPrompt::class.java.name, reviewPrompt, 0L)
                }
            } else {
                EventReporter.trackFailure(StringUtils.process("", ""))
                coinWallet.finishAdFlow()
                UiMessages.show("", "", AnalyticsEvents.ERROR)
            }
        }
    }
}

/**
 * 微信授权点击的回调
 */
class ConfirmDialogCallback(
    private val dialog: EmpowerFragment
) : EmpowerFragment.EmpowerListener {
    override fun onEmpower() {
        EventReporter.trackClick(StringUtils.process("", ""))
        // 拉起授权页面
        WxLoginManager.sendAuthRequest(dialog.requireActivity() as WxAuthActivity)
        dialog.dismissAllowingStateLoss()
    }

    override fun cancel() {
        dialog.dismissAllowingStateLoss()
    }
}

/**
 * activity 显示的回调
 */
class PromptShowCallback(
    private val fragment: BaseBindingFragment<*>,
    private val coinWallet: CoinWalletFragment,
) : ActivityLauncher {
    override fun launch(activity: FragmentActivity) {
        val adCount = WalletManager.adCount

        // The dialog is offered only while fewer than 5 ads have been counted; at 5 or more,
        // launch does nothing.
        if (adCount < 5) {
            val fragment = AdFragment().newInstance(2)
            fragment.setOptListener(
                DialogActionListener(
                    coinWallet,
                    fragment
                )
            )

            // The local fragment shadows the property, so this.fragment is needed to reach the
            // constructor's fragment and its activity's manager.
            fragment.show(
                this.fragment.requireActivity().supportFragmentManager,
                StringUtils.process("", "")
            )
        }
    }
}

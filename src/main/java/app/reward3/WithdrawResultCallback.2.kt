/*
 * Handles the outcome of a withdrawal, and every result is logged first. Success hides loading and
 * shows a cash dialog with the amount. Any other code hides loading and shows a message. On
 * success, if the chosen item required an ad, one ad count is consumed, then a TaskRecord and a
 * ReviewPrompt are posted on the EventBus, each keyed by its class name.
 */
package app.reward3

import app.reward2.TaskRecord
import util.NumberFormats
import repository.AppRepository
import util.AppSettings
import analytics.Analytics
import message.UiMessages
import strings.Strings
import service.EventBus
import service.ServiceLocator2
import com.b.w.mobile.ui.core.DialogFactory

/**
 * 提现结果回调
 */
class WithdrawResultCallback(private val coinWidget: WithdrawActivity) : WithdrawErrorListener {
    override fun onResult(withdrawErrorCode: WithdrawErrorCode, withdrawItemData: WithdrawItemData) {
        Analytics.trackEvent(Strings.decode("", ""))
        when (withdrawErrorCode) {
            WithdrawErrorCode.SUCCESS -> {
                coinWidget.dismissLoading()
                coinWidget.let {
                    // The dialog amount is the item's coins divided by the configured coin rate,
                    // passed through NumberFormats.format with 1.
                    DialogFactory.createCashDialog(NumberFormats.format(withdrawItemData.coin / AppRepository.getConfig().getCoinRate(), 1)
                        .toString()).show(
                        it.supportFragmentManager,
                        Strings.decode("", "")
                    )
                }
                // A selectedIndex of -1 means nothing is selected, so the first item is checked,
                // the same item WithdrawAdListener withdrew.
                val selectedAdSource = if (coinWidget.adapter.selectedIndex == -1) 0 else coinWidget.adapter.selectedIndex
                if (coinWidget.adapter.items[selectedAdSource].requiresAd) {
                    // 更新看广告次数
                    WalletManager.consumeAdCount()
                    val taskRecord = TaskRecord("", 0)
                    val eventBus = ServiceLocator2.get(EventBus::class.java)
                    eventBus.post(TaskRecord::class.java.name, taskRecord, 0L)
                    val reviewPrompt = ReviewPrompt()
                    ServiceLocator2.get(EventBus::class.java).post(ReviewPrompt::class.java.name, reviewPrompt, 0L)
                }
            }

            else -> {
                Analytics.trackEvent(Strings.decode("", ""))
                coinWidget.dismissLoading()
                UiMessages.show("", "", AppSettings)
            }
        }
    }
}

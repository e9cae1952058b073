/*
 * Reacts to an ad on the withdraw screen. Show and close are ignored, and a failure hides the
 * loading indicator and shows a message. A reported ad event is sent to AdReport and analytics,
 * and then the withdrawal of the selected item starts.
 */
package app.reward3

import adbase.AdEventListener
import adevent.AdReport
import aderror.AdError
import message.UiMessages
import strings.Strings
import util.AppSettings
import analytics.Analytics

class WithdrawAdListener(private val coinWidget: WithdrawActivity) : AdEventListener {

    override fun onShow() {

    }

    override fun onClose() {

    }

    override fun onFail(adError: AdError) {
        coinWidget.dismissLoading()
        UiMessages.show("", "", AppSettings)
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
        AdReport.report(
            "",
            "",
            uuid,
            "",
            "",
            adId,
            "",
            "",
            requestId
        )
        Analytics.trackAd(Strings.decode("", ""))
        // Withdraws only while the selected index is below the item count. An index of -1 means
        // nothing is selected, so the first item is used, and WithdrawResultCallback gets the
        // outcome.
        if (WithdrawActivity.adapterOf(coinWidget).selectedIndex < coinWidget.adapter.items.size) {
            // 提现金额项
            val selectedAdSource = if (coinWidget.adapter.selectedIndex == -1) 0 else coinWidget.adapter.selectedIndex
            // 开始提现
            WalletManager.withdraw(
                coinWidget.adapter.items[selectedAdSource],
                WithdrawResultCallback(coinWidget)
            )
        } else {
            // The selection is out of range, so nothing is withdrawn: log it, hide loading and
            // show a message.
            Analytics.trackEvent(Strings.decode("", ""))
            coinWidget.dismissLoading()
            UiMessages.show("", "", AppSettings)
        }
    }
}

/*
 * Handles ad events on the withdraw screen. When an ad shows, it asks AdLoader for another ad as
 * wide as the screen and as tall as the ad_height dimension. A failure tells the activity and
 * shows a message. A reported ad event goes to AdReport, then marks a task complete on the
 * activity and in AppRepository with an AdRecord of the ad's details, and finally posts a
 * ReviewPrompt on the EventBus.
 */
package app.reward3

import adbase.AdEventListener
import adevent.AdReport
import aderror.AdError
import adloader.AdLoader
import display.DisplayUtils
import message.UiMessages
import app.ads2.AdRecord
import util.AppSettings
import service.EventBus
import service.ServiceLocator2
import repository.AppRepository
import strings.Strings
import com.b.w.mobile.ui.core.R

/**
 * 广告加载回调
 */
class AdLoadCallback(private val coinWidget: WithdrawActivity, private val activity: WithdrawActivity) :
    AdEventListener {
    override fun onShow() {
        AdLoader.getInstance().loadAd(
            1040,
            DisplayUtils.getScreenWidth(activity),
            coinWidget.resources.getDimension(R.dimen.ad_height).toInt()
        )
    }

    override fun onClose() {

    }

    override fun onFail(adError: AdError) {
        coinWidget.onAdFailed()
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
        coinWidget.completeTask(taskName = Strings.decode("", ""))
        AppRepository.finishTask(
            taskName = Strings.decode("", ""),
            adRecord = AdRecord(uuid, slotId, platformId, adId, price, adActivityTime)
        )
        val reviewPrompt = ReviewPrompt()
        // The event key is the ReviewPrompt class name, so it reaches listeners registered under
        // that name.
        ServiceLocator2.get(EventBus::class.java).post(ReviewPrompt::class.java.name, reviewPrompt, 0L)
    }


}

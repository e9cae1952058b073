/*
 * Reacts to the events of a reward ad on the withdraw screen. Show and close send tracking events
 * only when the activity's shouldTrack allows them. Close also asks AdLoader to show slot 1040,
 * sized from the ad_slot_size dimension. A failure clears the request flag, hides the loading
 * indicator and reports AD_FAIL. The report callback checks the event fields and then passes the
 * ad data to reportTask.
 */
package app.reward3

import androidx.lifecycle.lifecycleScope
import api.errors.AdError
import adbase.AdEventListener
import adcore.AdReportChecker.checkReportParams
import app.ads.AdLoader
import app.analytics.EventReporter.report
import app.events.EventReporter
import app.reward.task.TaskReporter as RewardReporter
import ZenmeTix.StringUtils
import app.util2.AnalyticsEvents
import com.b.w.mobile.ui.core.R

class RewardAdListener(private val activity: WithdrawActivity) : AdEventListener {
  override fun onShow() {
    if (activity.shouldTrack()) {
      EventReporter.trackImpression(StringUtils.process("", ""))
    }
  }

  override fun onClose() {
    if (activity.shouldTrack()) {
      EventReporter.trackClick(StringUtils.process("", ""))
    }
    AdLoader.getInstance().showAdSlot(1040,
        activity.resources.getDimension(R.dimen.ad_slot_size).toInt(), 0)
  }

  override fun onFail(adError: AdError) {
    activity.isAdRequested = false
    activity.hideLoading()
    report("", "",
        AnalyticsEvents.AD_FAIL)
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
    checkReportParams("", "",
        uuid, "", "", adId, "",
        "", requestId)
    // The loading indicator stays up until AdRewardCallback hides it, on either reward or error.
    activity.showLoading(StringUtils.process("", ""))
    RewardReporter.reportTask(uuid, StringUtils.process("", ""), slotId,
        platformId, adId, price, adActivityTime,
        AdRewardCallback(activity), activity.lifecycleScope)
  }
}

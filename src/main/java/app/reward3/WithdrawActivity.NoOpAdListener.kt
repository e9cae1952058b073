/*
 * Ignores the show, close and failure events of an ad and acts only on the report callback.
 */
package app.reward3

import api.errors.AdError
import adbase.AdEventListener
import adcore.AdReportChecker.checkReportParams
import app.ads.AdLoader

class NoOpAdListener : AdEventListener {
  override fun onShow() {}
  override fun onClose() {}
  override fun onFail(adError: AdError) {}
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
    // The load comes after the parameter check, so each report leads to one load request for slot
    // 1030.
    AdLoader.getInstance().loadSlot(1030)
  }
}

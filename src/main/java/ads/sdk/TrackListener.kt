/*
 * Callback contract the SDK uses to report ad events to the host: bidding, waterfall, price,
 * timing, result, error, show and end. Most reports share uuid, slot, model and platform
 * identifiers, plus waterfall fields and an Int price. requestId appears only on the bidding,
 * waterfall, result and end reports.
 */
package ads.sdk

import android.app.Activity

interface TrackListener {

    fun onAdBiddingReport(
        uuid: String,
        slotId: Int,
        modelId: Int,
        platformId: Int,
        adId: String,
        waterfallPlatformId: Int,
        waterfallId: String,
        price: Int,
        timeLength: Long,
        requestId: String
    )

    /**
     * Takes the same parameters as onAdBiddingReport, so implementations can tell the two reports
     * apart only by which method is called.
     */
    fun onAdWaterfallReport(
        uuid: String,
        slotId: Int,
        modelId: Int,
        platformId: Int,
        adId: String,
        waterfallPlatformId: Int,
        waterfallId: String,
        price: Int,
        timeLength: Long,
        requestId: String
    )

    /**
     * Carries no waterfall fields; the ad id is named platformAdId, and two separate codes plus
     * the full message describe the failure.
     */
    fun onAdErrorReport(
        uuid: String,
        slotId: Int,
        modelId: Int,
        platformId: Int,
        platformAdId: String,
        price: Int,
        code0: Int,
        code1: Int,
        fullMessage: String // 错误信息
    )

    /**
     * 广告显示的回调
     */
    fun onAdShow(
        slotId: Int,
        modelId: Int,
        showActivity: Activity?
    )


    /**
     * Takes the same parameters as onAdResultReport, minus contentMap and requestId.
     */
    fun onAdTimeReport(
        uuid: String,
        slotId: Int,
        modelId: Int,
        platformId: Int,
        adId: String,
        waterfallPlatformId: Int,
        waterfallId: String,
        price: Int,
        result: Int,
        timeLength: Long
    )

    fun onAdResultReport(
        uuid: String,
        slotId: Int,
        modelId: Int,
        platformId: Int,
        adId: String,
        waterfallPlatformId: Int,
        waterfallId: String,
        price: Int,
        result: Int,
        timeLength: Long,
        contentMap: Map<*, *>?,
        requestId: String
    )

    /**
     * showActivity is nullable here and in onAdShow, so implementations must handle a missing
     * Activity.
     */
    fun onAdEndReport(
        uuid: String,
        slotId: Int,
        modelId: Int,
        platformId: Int,
        adId: String,
        waterfallPlatformId: Int,
        waterfallId: String,
        price: Int,
        result: Int,
        timeLength: Long,
        activityTime: Long,
        showActivity: Activity?,
        requestId: String
    )


    /**
     * 竞价价格上报
     */
    fun onAdPriceReport(
        uuid: String,
        slotId: Int,
        modelId: Int,
        platformId: Int,
        adId: String,
        waterfallPlatformId: Int,
        waterfallId: String,
        price: Int
    )

}

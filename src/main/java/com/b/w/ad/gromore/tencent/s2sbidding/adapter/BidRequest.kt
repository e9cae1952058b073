/*
 * Holds the fields of a server-side bid request and of its callback, and turns both into org.json
 * objects. The BidRequest converter writes the id, one JSON object per impression, the app, the
 * device with its nested extras, the blocked categories and the buyer extension, and renames each
 * field to a short snake-case key such as bidfloor, tagid or connectiontype.
 */
package com.b.w.ad.gromore.tencent.s2sbidding.adapter

import org.json.JSONArray
import org.json.JSONObject

/** A server-side bid request: one impression, the app, the device and the buyer's extras. */
data class BidRequest(
    val bidId: String,
    val imp: List<Imp>,
    val app: App,
    val device: Device,
    val bCat: List<String>,
    val ext: Ext,
)

data class Imp(
    val id: String,
    val bidFloor: Float,
    val bidFloorCur: String,
    val isDeepLink: Boolean?,
    val slotId: String,
    val imgAcceptedType: Int,
)

data class App(val appId: String?, val packageName: String, val appName: String)

data class Device(
    val ua: String?,
    val deviceDeep: Int?,
    val orientation: Int?,
    val screenWidth: Int,
    val screenHeight: Int,
    val connectionType: Int,
    val imeiq: String?,
    val imei: String?,
    val oaid: String?,
    val brand: String,
    val model: String,
    val os: String,
    val osVer: String,
    val osType: Int,
    val carrier: String,
    val deviceExt: DeviceExt,
)

data class Ext(
    val buyId: String?,
    val hasNickName: Boolean,
    val bidder: String,
    val from_s2s: Boolean,
    val isAsync: Boolean,
    val s2sExtra: String?,
)

/**
 * Nullable fields such as appId, ua, imei, oaid, isDeepLink or buyId go through JSONObject.put,
 * which removes the key when the value is null, so those keys are left out rather than written as
 * null.
 */
fun BidRequest.toJson(): JSONObject = JSONObject()
    .put("id", bidId)
    .put("imp", JSONArray(imp.map {
        /**
         * bidFloor is widened from Float to double, so 0.1f is written as 0.10000000149011612 and
         * not as 0.1.
         */
        JSONObject().put("id", it.id).put("bidfloor", it.bidFloor.toDouble()).put("bidfloorcur", it.bidFloorCur)
            .put("deeplink", it.isDeepLink).put("tagid", it.slotId).put("img_type", it.imgAcceptedType)
    }))
    .put("app", JSONObject().put("id", app.appId).put("bundle", app.packageName).put("name", app.appName))
    .put("device", JSONObject().put("ua", device.ua).put("w", device.screenWidth).put("h", device.screenHeight)
        .put("connectiontype", device.connectionType).put("imei", device.imei).put("oaid", device.oaid)
        .put("make", device.brand).put("model", device.model).put("os", device.os).put("osv", device.osVer)
        .put("ostype", device.osType).put("carrier", device.carrier)
        .put("ext", JSONObject().put("oaid", device.deviceExt.oaid).put("android_id", device.deviceExt.android_id)
            .put("time_zone", device.deviceExt.time_zone)))
    .put("bcat", JSONArray(bCat))
    .put("ext", JSONObject().put("buyer_id", ext.buyId).put("has_nick_name", ext.hasNickName).put("bidder", ext.bidder)
        .put("from_s2s", ext.from_s2s).put("is_async", ext.isAsync).put("sdk_info", ext.s2sExtra))

/**
 * A null highestLossPrice drops the highest_loss_price key, for the same put reason as above;
 * price is widened to double, like bidfloor.
 */
fun BidCallbackData.toJson(): JSONObject = JSONObject()
    .put("url", callbackUrl).put("status", status).put("price", price.toDouble()).put("seat_id", seatId)
    .put("loss", loss).put("highest_loss_price", highestLossPrice?.toDouble())

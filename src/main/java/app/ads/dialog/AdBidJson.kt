/*
 * Converts an AdBid to and from JSON, putting each of its five fields under a key from
 * StringUtils.process and reading them back in the same order.
 */
package app.ads.dialog

import ZenmeTix.StringUtils
import org.json.JSONException
import org.json.JSONObject

fun AdBid.toJson(): JSONObject {
    val json = JSONObject()
    json.put(StringUtils.process("", ""), uuid)
    json.put(StringUtils.process("", ""), slotId)
    json.put(StringUtils.process("", ""), platformId)
    json.put(StringUtils.process("", ""), adId)
    json.put(StringUtils.process("", ""), price)
    return json
}

/**
 * Returns null only when the text fails to parse; missing or mistyped fields fall back to the opt
 * defaults.
 */
fun fromJson(json: String): AdBid? {
    return try {
        val jsonObject = JSONObject(json)
        val uuid = jsonObject.optString(StringUtils.process("", ""))
        val slotId = jsonObject.optInt(StringUtils.process("", ""))
        val platformId = jsonObject.optInt(StringUtils.process("", ""))
        val adId = jsonObject.optString(StringUtils.process("", ""))
        val price = jsonObject.optInt(StringUtils.process("", ""))
        AdBid(uuid, slotId, platformId, adId, price)
    } catch (e: JSONException) {
        null
    }
}

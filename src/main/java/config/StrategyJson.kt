/*
 * Turns ad strategy JSON into an AdRequest. fromJson reads the platform-name map (keys parsed as
 * ints), the platform list and the slots; slotOf reads each slot's optional bidding, fallback and
 * waterfall blocks; configsOf maps each list to AdConfig items. An absent key gives a null field.
 * Malformed JSON, a slot or item that is not an object, or null input (parsed as empty) yields
 * null.
 */
package config

import app.ads.config.AdConfig
import app.ads.config.AdRequest
import app.ads.config.BiddingConfig
import app.ads.config.Waterfall
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/** Reads an ad strategy; the keys are the names of the model's fields. Null when the text is no strategy. */
fun fromJson(json: String?): AdRequest? = try {
    val obj = JSONObject(json ?: "")
    AdRequest(
        platformNames = obj.optJSONObject("platformNames")?.let { names ->
            names.keys().asSequence().associate { it.toInt() to names.optString(it) }
        },
        platforms = obj.optJSONArray("platforms")?.let { array -> (0 until array.length()).map { array.optInt(it) } },
        slots = obj.optJSONArray("slots")?.let { array -> (0 until array.length()).map { slotOf(array.getJSONObject(it)) } },
    )
} catch (e: JSONException) {
    null
}

private fun slotOf(obj: JSONObject) = AdSlot(
    slotId = obj.optInt("slotId"),
    bidding = obj.optJSONObject("bidding")?.let {
        BiddingConfig(it.optInt("biddingTime"), configsOf(it.optJSONArray("waterfall")))
    },
    fallback = obj.optJSONObject("fallback")?.let { AdSlot.Fallback(configsOf(it.optJSONArray("items"))) },
    waterfall = obj.optJSONObject("waterfall")?.let { Waterfall(configsOf(it.optJSONArray("waterfall"))) },
)

private fun configsOf(array: JSONArray?): List<AdConfig>? = array?.let {
    (0 until it.length()).map { i ->
        val item = it.getJSONObject(i)
        // A missing type reads as 0, and a missing adId or requestId reads as an empty string.
        AdConfig(item.optInt("type"), item.optString("adId"), item.optString("requestId"))
    }
}

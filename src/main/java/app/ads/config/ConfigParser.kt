/*
 * Converts AdsConfig to and from JSON; parse reads four scalar fields and passes each nested
 * section, turned back into a string, to its own codec, and toJson mirrors this using each codec's
 * toJson.
 */
package app.ads.config

import org.json.JSONException
import org.json.JSONObject
import strings.Strings

object ConfigParser {
    @JvmStatic
    fun parse(json: String?): AdsConfig? =
        try {
            val obj = JSONObject(json ?: "")
            // Absent scalar keys give optInt's zero or optString's default, and a missing section
            // reaches its codec as null.
            AdsConfig(
                priority = obj.optInt(Strings.decode("", "")),
                placement = obj.optString(Strings.decode("", "")),
                timeout = obj.optInt(Strings.decode("", "")),
                limit = obj.optInt(Strings.decode("", "")),
                bidding = BiddingConfigCodec.parse(obj.optJSONObject(Strings.decode("", ""))?.toString()),
                mediation = MediationConfigCodec.parse(obj.optJSONObject(Strings.decode("", ""))?.toString()),
                waterfall = WaterfallConfigCodec.parse(obj.optJSONObject(Strings.decode("", ""))?.toString())
            )
        } catch (e: JSONException) {
            // Any JSONException raised in the try is printed, and the caller gets null.
            e.printStackTrace()
            null
        }

    @JvmStatic
    @Throws(JSONException::class)
    fun toJson(c: AdsConfig): JSONObject =
        JSONObject().apply {
            put(Strings.decode("", ""), c.priority)
            put(Strings.decode("", ""), c.placement)
            put(Strings.decode("", ""), c.timeout)
            put(Strings.decode("", ""), c.limit)
            // org.json's put removes the key for a null value, so absent sections are left out of
            // the output.
            put(Strings.decode("", ""), c.bidding?.let { BiddingConfigCodec.toJson(it) })
            put(Strings.decode("", ""), c.mediation?.let { MediationConfigCodec.toJson(it) })
            put(Strings.decode("", ""), c.waterfall?.let { WaterfallConfigCodec.toJson(it) })
        }
}

/*
 * Turns JSON text into Upgrade values: parseList walks an array and passes each object element,
 * re-serialized, to parseUpgrade, which reads level, count and rate under keys from
 * StringUtils.process. Malformed JSON yields null.
 */
package app.reward3

import ZenmeTix.StringUtils
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

object UpgradeParser {

    fun parseList(json: String?): UpgradeList? {
        return try {
            val array = JSONArray(json ?: "")
            val list = mutableListOf<Upgrade>()

            for (i in 0 until array.length()) {
                // Elements that are not JSON objects are skipped
                val obj = array.optJSONObject(i) ?: continue
                // A null from parseUpgrade drops that element, so the list may be shorter than the
                // array.
                parseUpgrade(obj.toString())?.let { list.add(it) }
            }
            UpgradeList(list)
        } catch (e: JSONException) {
            null
        }
    }

    fun parseUpgrade(json: String?): Upgrade? {
        return try {
            val obj = JSONObject(json ?: "")
            // Absent keys fall back to optInt's 0 and optString's empty string rather than
            // failing.
            Upgrade(
                level = obj.optInt(StringUtils.process("", "")),
                cnt = obj.optInt(StringUtils.process("", "")),
                rate = obj.optString(StringUtils.process("", ""))
            )
        } catch (e: JSONException) {
            null
        }
    }
}

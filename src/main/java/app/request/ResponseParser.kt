/*
 * Turns the backend's JSON reply into a PureRecord. A missing code gives 0, a missing msg gives an
 * empty string, and a missing data object gives a null body.
 */
package app.request

import org.json.JSONException
import org.json.JSONObject

object ResponseParser {
    /** {"code": 200, "msg": "...", "data": {"province": ..., "city": ..., "area": ...}}; null when not JSON. */
    @JvmStatic
    fun parse(json: String?): PureRecord? = try {
        // A null reply becomes empty text, which JSONObject rejects, so parsing ends in the catch
        // and returns null.
        val root = JSONObject(json.orEmpty())
        val data = root.optJSONObject("data")
        PureRecord(
            code = root.optInt("code"),
            body = data?.let { PureData(it.optString("province"), it.optString("city"), it.optString("area")) },
            errorMessage = root.optString("msg"),
        )
    } catch (e: JSONException) {
        null
    }
}

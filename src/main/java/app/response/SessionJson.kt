/*
 * Converts a server reply holding a code, a message and a nested timestamp object between JSON
 * text and Response2 or Timestamp. Both parsers return null on malformed JSON.
 */
package app.response

import Strings.StringUtils
import org.json.JSONException
import org.json.JSONObject

fun parseOffset(json: String): Timestamp? = try {
    JSONObject(json).let { obj -> Timestamp(obj.optLong(StringUtils.decode("", ""))) }
} catch (e: JSONException) {
    null
}
fun parseResponse(json: String): Response2? = try {
    JSONObject(json).let { obj ->
        val code = obj.optInt(StringUtils.decode("", ""))
        val message = obj.optString(StringUtils.decode("", ""))
        // Missing fields fall back to 0, empty text or null data, and the nested object is
        // serialized again for parseOffset.
        val data = obj.optJSONObject(StringUtils.decode("", ""))?.toString()?.let { parseOffset(it) }
        Response2(code, message, data)
    }
} catch (e: JSONException) { null }
fun Timestamp.toJson() = JSONObject().apply {
    put(StringUtils.decode("", ""), timestamp)
}

fun Response2.toJson() = JSONObject().apply {
    put(StringUtils.decode("", ""), code)
    put(StringUtils.decode("", ""), msg)
    put(StringUtils.decode("", ""), data?.toJson())
}

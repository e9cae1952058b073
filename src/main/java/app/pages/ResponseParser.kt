/*
 * Turns JSON text into an ApiResponse. parseResponse reads a code, a message and an array, and
 * passes each array element's text to parseArea, which builds an Area from three string fields.
 * The key names come from StringUtils.process. Both functions catch JSONException and return null,
 * so malformed text never throws to the caller.
 */
package app.pages

import ZenmeTix.StringUtils
import org.json.JSONException
import org.json.JSONObject

/** Returns null when the text is not valid JSON. */
fun parseResponse(json: String?): ApiResponse? {
    return try {
        val jsonObject = JSONObject(json ?: "")
        // optString yields an empty string for a missing key, so an absent field never fails the
        // parse.
        val code = jsonObject.optString(StringUtils.process("", ""))
        val msg = jsonObject.optString(StringUtils.process("", ""))
        val jsonArray = jsonObject.optJSONArray(StringUtils.process("", ""))
        // A missing or non-array field gives null data, while elements that parseArea rejects are
        // skipped instead of failing the whole response.
        val data = if (jsonArray != null) {
            val length = jsonArray.length()
            mutableListOf<Area>().also {
                for (i in 0 until length) {
                    parseArea(jsonArray.optJSONObject(i).toString())?.let { area ->
                        it.add(area)
                    }
                }
            }
        } else {
            null
        }
        ApiResponse(code, msg, data)
    } catch (e: JSONException) {
        null
    }
}

/** Returns null when the text is not valid JSON. */
fun parseArea(json: String): Area? {
    return try {
        val jsonObject = JSONObject(json)
        val firstField = jsonObject.optString(StringUtils.process("", ""))
        val secondField = jsonObject.optString(StringUtils.process("", ""))
        val thirdField = jsonObject.optString(StringUtils.process("", ""))
        Area(firstField, secondField, thirdField)
    } catch (e: JSONException) {
        null
    }
}

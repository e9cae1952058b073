/*
 * Builds typed response objects from JSON text, reading each field under a key produced by
 * StringUtils.decode. parsePageInfo and parseApiResponse2 take raw text, and parseApiResponse2
 * passes its nested object to parseData, which fills ResponseData. Null input is parsed as an
 * empty string, and a JSONException makes the text parsers return null.
 */
package api.response

import ZenmeTix.StringUtils
import org.json.JSONException
import org.json.JSONObject

fun parsePageInfo(json: String?): ApiResponse? {
    return try {  
        val jsonObject = JSONObject(json ?: "")
        // A missing or non-numeric field defaults to 0 through optInt.
        val pages = jsonObject.optInt(StringUtils.decode("", ""))
        val size = jsonObject.optInt(StringUtils.decode("", ""))
        val httpstatus = jsonObject.optString(StringUtils.decode("", ""))
        val messages = jsonObject.optString(StringUtils.decode("", ""))
        ApiResponse(pages, size, httpstatus, messages)
    } catch (e: JSONException) {
        null
    }
}

fun parseApiResponse2(json: String?): ApiResponse2? {
    return try {
        val jsonObject = JSONObject(json ?: "")
        val data = parseData(jsonObject.optJSONObject(StringUtils.decode("", "")))
        ApiResponse2(
            httpStatus = jsonObject.optString(StringUtils.decode("", "")),
            data = data ?: return null,
            messages = jsonObject.optString(StringUtils.decode("", "")),
            status = jsonObject.optBoolean(StringUtils.decode("", ""))
        )
    } catch (e: JSONException) {
        null
    }
}

fun parseData(dataJson: JSONObject?): ResponseData? {
    if (dataJson == null) return null

    val cityList = mutableListOf<String>()

    val cityArray = dataJson.optJSONArray(StringUtils.decode("", ""))
    // An absent array leaves the city list empty instead of failing.
    if (cityArray != null) {
        val arrayLength = cityArray.length()
        for (i in 0 until arrayLength) {
            val city = cityArray.optString(i)
            cityList.add(city)
        }
    }

    val cityType = dataJson.optString(StringUtils.decode("", ""))
    val path = dataJson.optString(StringUtils.decode("", ""))
    val encryption = dataJson.optString(StringUtils.decode("", ""))

    val positions = mutableMapOf<String, String>()
    val positionsJson = dataJson.optJSONObject(StringUtils.decode("", ""))
    // Every key of the nested object is copied, with its value read as a string.
    positionsJson?.keys()?.forEach { letter ->
        positions[letter] = positionsJson.optString(letter)
    }

    return ResponseData(
        list = cityList,
        cityType = cityType,
        path = path,
        encryption = encryption,
        positions = positions
    )
}

/*
 * Reads and writes cities and provinces as org.json objects, with a province nesting its cities
 * through the city functions. Parsing returns null for unreadable input, and writing turns a null
 * list into an empty array, so a round trip does not keep null lists.
 */
package app.pages

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import util.Strings

fun cityFromJson(json: String?): City? {
    return try {
        val obj = JSONObject(json ?: "")
        // Without the array key the area list is null.
        City(obj.optString(Strings.decode("", "")),
                obj.optJSONArray(Strings.decode("", ""))?.let { array ->
                    MutableList(array.length()) { i -> array.optString(i) }
                }
        )
    } catch (e: JSONException) {
        null
    }
}

fun provinceFromJson(json: String?): Province? {
    return try {
        val obj = JSONObject(json ?: "")
        Province(obj.optString(Strings.decode("", "")),
                obj.optJSONArray(Strings.decode("", ""))?.let { array ->
                    MutableList(array.length()) { i -> cityFromJson(array.optJSONObject(i)?.toString()) }.filterNotNull()
                }
        )
    } catch (e: JSONException) {
        null
    }
}

@Throws(JSONException::class)
fun City.toJson(): JSONObject {
    val obj = JSONObject()
    obj.put(Strings.decode("", ""), cityName)
    obj.put(Strings.decode("", ""), JSONArray().apply {
        areaList?.forEach { put(it) }
    })
    return obj
}

@Throws(JSONException::class)
fun Province.toJson(): JSONObject {
    val obj = JSONObject()
    obj.put(Strings.decode("", ""), provinceName)
    obj.put(Strings.decode("", ""), JSONArray().apply {
        cityList?.forEach { put(it.toJson()) }
    })
    return obj
}

/*
 * Converts Volume, CityList and Page values to and from org.json objects, with every key produced
 * at run time by Strings.decode. Parsing runs top-down: volumeFromJson hands the nested object's
 * text to cityListFromJson, which hands each array element's text to pageFromJson. Serialization
 * mirrors that nesting through the to-JSON extensions. A JSONException while parsing is caught at
 * each level and turned into null rather than thrown.
 */
package app.pages

import java.util.ArrayList

import crypto.Strings

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

fun volumeFromJson(json: String?): Volume? {
    return try {
        val jsonObject = JSONObject(json ?: "")
        // Absent keys fall back to optInt's 0 and optString's empty string, so a Volume is still
        // built from a sparse object; a missing nested object sends null on to cityListFromJson.
        Volume(
            id = jsonObject.optInt(Strings.decode("", "")),
            name = jsonObject.optString(Strings.decode("", "")),
            cities = cityListFromJson(jsonObject.optJSONObject(Strings.decode("", ""))?.toString())
        )
    } catch (e: JSONException) {
        null
    }
}

fun cityListFromJson(json: String?): CityList? {
    return try {
        val jsonObject = JSONObject(json ?: "")
        // If there is no array under the key, dataList stays null rather than becoming an empty
        // list.
        val pageList: MutableList<Page?>? = jsonObject.optJSONArray(Strings.decode("", ""))?.let { jsonArray ->
            ArrayList<Page?>().apply {
                for (i in 0 until jsonArray.length()) {
                    val pageJson = jsonArray.optJSONObject(i)
                    // Results are added even when null, so the list keeps one entry per array
                    // element, in the same order.
                    add(pageFromJson(pageJson.toString()))
                }
            }
        }
        CityList(dataList = pageList)
    } catch (e: JSONException) {
        null
    }
}

fun pageFromJson(json: String?): Page? {
    return try {
        val jsonObject = JSONObject(json ?: "")
        Page(
            id = jsonObject.optString(Strings.decode("", "")),
            title = jsonObject.optString(Strings.decode("", "")),
            subtitle = jsonObject.optString(Strings.decode("", "")),
            description = jsonObject.optString(Strings.decode("", "")),
            imageUrl = jsonObject.optString(Strings.decode("", "")),
            link = jsonObject.optString(Strings.decode("", "")),
            date = jsonObject.optString(Strings.decode("", "")),
            author = jsonObject.optString(Strings.decode("", "")),
            summary = jsonObject.optString(Strings.decode("", ""))
        )
    } catch (e: JSONException) {
        null
    }
}

@Throws(JSONException::class)
fun Volume.volumeToJson(): JSONObject {
    val jsonObject = JSONObject()
    jsonObject.put(Strings.decode("", ""), id)
    jsonObject.put(Strings.decode("", ""), name)
    // When cities is null, the key is left out, because org.json's put removes a key whose value
    // is null.
    jsonObject.put(Strings.decode("", ""), cities?.cityListToJson())
    return jsonObject
}

@Throws(JSONException::class)
fun CityList.cityListToJson(): JSONObject {
    val jsonObject = JSONObject()
    val dataListArray = JSONArray()

    // A null dataList still writes an empty array, so reading it back gives an empty list, not
    // null.
    dataList?.forEach { page ->
        dataListArray.put(page?.pageToJson())
    }

    jsonObject.put(Strings.decode("", ""), dataListArray)
    return jsonObject
}

@Throws(JSONException::class)
fun Page.pageToJson(): JSONObject {
    val jsonObject = JSONObject()
    jsonObject.put(Strings.decode("", ""), id)
    jsonObject.put(Strings.decode("", ""), title)
    jsonObject.put(Strings.decode("", ""), subtitle)
    jsonObject.put(Strings.decode("", ""), description)
    jsonObject.put(Strings.decode("", ""), imageUrl)
    jsonObject.put(Strings.decode("", ""), link)
    jsonObject.put(Strings.decode("", ""), date)
    jsonObject.put(Strings.decode("", ""), author)
    jsonObject.put(Strings.decode("", ""), summary)
    return jsonObject
}

/*
 * Turns a JSON object of named arrays into a map of City lists, then splits out one named group.
 * parseGroups hands each array element to parseItem as text, and splitGroups takes parseGroups'
 * map and removes the leading group from it.
 */
package api.response

import ZenmeTix.StringUtils
import org.json.JSONException
import org.json.JSONObject

fun parseGroups(json: String?): MutableMap<String, List<City?>>? {
    return try {
        val root = JSONObject(json ?: "")
        val map = mutableMapOf<String, List<City?>>()
        val keys = root.keys()

        while (keys.hasNext()) {
            val key = keys.next()
            // A key whose value is not an array throws here, so the whole parse returns null.
            val jSonArray = root.getJSONArray(key)

            val list = mutableListOf<City?>()
            val length = jSonArray.length()

            for (i in 0 until length) {
                val jsonObject = jSonArray[i].toString()
                // An element that is not an object makes parseItem return null, and that null is
                // kept as an entry in the list.
                list.add(parseItem(jsonObject))
            }

            map[key] = list
        }
        map
    } catch (e: JSONException) {
        null
    }
}

fun parseItem(json: String?): City? {
    return try {
        val jsonObject = JSONObject(json ?: "")
        City(
            cityName = jsonObject.optString(StringUtils.decode("", "")),
            cityCode = jsonObject.optString(StringUtils.decode("", ""))
        )
    } catch (e: JSONException) {
        null
    }
}

// Takes the leading group out of the given map and returns it together with the remaining groups flattened.
fun splitGroups(groups: MutableMap<String, List<City?>>?): Pair<List<City>?, List<City>?> {
    val topGroup = groups?.get(StringUtils.decode("", ""))
    // Removing the key changes the caller's map, so only the remaining groups are flattened on the
    // next line.
    groups?.remove(StringUtils.decode("", ""))
    val bottomGroup = groups?.values?.flatten()
    return Pair(topGroup?.filterNotNull(), bottomGroup?.filterNotNull())
}

/*
 * Converts an AdRequest to and from a JSON object with three sections: a names map, a list of ids
 * and a list of nested loader configs. json and adRequestFromJson must use the same section keys.
 * A JSONException while reading yields null.
 */
package app.ads.config

import ZenmeTix.StringUtils
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

fun AdRequest.json(): JSONObject {
    return JSONObject().apply {
        put(StringUtils.process("", ""), JSONObject().apply {
            names?.forEach {
                // JSON object keys must be strings, so the Int keys are written as text and parsed
                // back with toInt, e.g. 5 becomes "5" and then 5 again.
                put(it.key.toString(), it.value)
            }
        })


        put(StringUtils.process("", ""), JSONArray().also { array ->
            ids?.forEach {
                array.put(it)
            }
        })

        put(StringUtils.process("", ""), JSONArray().also { array ->
            loaders?.forEach {
                array.put(it?.json())
            }
        })
    }
}


/**
 * Null input is parsed as an empty string, which throws JSONException, so the function returns
 * null.
 */
fun adRequestFromJson(json: String?): AdRequest? {
    return try {
        val jsonObject = JSONObject(json ?: "")
        val namesObject = jsonObject.optJSONObject(StringUtils.process("", ""))
        val namesMap = namesObject?.run {
            keys().asSequence().associate { it.toInt() to optString(it) }
        }
        val idsArray = jsonObject.optJSONArray(StringUtils.process("", ""))
        val idsList = idsArray?.run {
            (0 until length()).map { optInt(it) }
        }
        val loadersArray = jsonObject.optJSONArray(StringUtils.process("", ""))
        val loadersList = loadersArray?.run {
            (0 until length()).map {
                val loaderJsonArray = optJSONObject(it)
                adLoaderConfigFromJson(loaderJsonArray.toString())
            }
        }
        // A missing section leaves the matching field null.
        AdRequest(namesMap, idsList, loadersList)
    } catch (e: JSONException) {
        e.printStackTrace()
        null
    }
}

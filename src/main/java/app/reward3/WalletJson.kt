/*
 * Converts wallet data to and from org.json objects: WalletInfo, CoinBundle and CoinState each get
 * a writer, and three parsers rebuild them from text. A CoinBundle holds a list of CoinState, and
 * each CoinState holds an optional WalletInfo. Writing and parsing both pass down through these
 * levels, and the parsers hand each nested object to the next parser as JSON text via toString.
 */
package app.reward3

import ZenmeTix.StringUtils
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

internal fun WalletInfo.toJson(): JSONObject {
    return JSONObject().apply {
        put(StringUtils.codec("", ""), name)
        put(StringUtils.codec("", ""), count)
        put(StringUtils.codec("", ""), limit)
        put(StringUtils.codec("", ""), offset)
        put(StringUtils.codec("", ""), total)
        put(StringUtils.codec("", ""), enabled)
    }
}

internal fun CoinBundle.bundleToJson(): JSONObject {
    return JSONObject().apply {
        put(StringUtils.codec("", ""), version)
        put(StringUtils.codec("", ""), JSONArray().apply {
            // A null coins list is written as an empty array, so when the text is parsed it comes
            // back as an empty list, not as null.
            coins?.forEach {
                put(it?.itemToJson())
            }
        })
        put(StringUtils.codec("", ""), label)
    }
}

fun CoinState.itemToJson(): JSONObject {
    return JSONObject().apply {
        put(StringUtils.codec("", ""), coin)
        put(StringUtils.codec("", ""), remain)
        // JSONObject.put with a null value removes the key, so a CoinState without additional has
        // no such entry, and parsing it gives a null WalletInfo.
        put(StringUtils.codec("", ""), additional?.toJson())
    }
}

// The parsers return null when the text is null or not valid JSON.
internal fun String?.infoFromJson(): WalletInfo? {
    var returnBean: WalletInfo? = null
    try {
        val json = JSONObject(this ?: "")
        // Absent keys take the opt defaults (0 for ints, false for the boolean, an empty string
        // for text) instead of throwing, so only text that is not valid JSON gives null.
        returnBean = WalletInfo(
            json.optString(StringUtils.codec("", "")),
            json.optInt(StringUtils.codec("", "")),
            json.optInt(StringUtils.codec("", "")),
            json.optInt(StringUtils.codec("", "")),
            json.optInt(StringUtils.codec("", "")),
            json.optBoolean(StringUtils.codec("", ""))
        )
    } catch (e: JSONException) {
    }
    return returnBean
}


internal fun String?.bundleFromJson(): CoinBundle? {
    var returnBean: CoinBundle? = null
    try {
        val json = JSONObject(this ?: "")
        val version = json.optInt(StringUtils.codec("", ""))
        val array = json.optJSONArray(StringUtils.codec("", ""))
        val coins = if (null == array) null else ArrayList<CoinState?>().apply {
            for (index in 0 until array.length()) {
                // An element that is not an object gives null text, so itemFromJson returns null
                // and the list keeps a null in that slot, which preserves the indices of the other
                // coins.
                add(itemFromJson(array.optJSONObject(index)?.toString()))
            }
        }
        val label = json.optString(StringUtils.codec("", ""))
        returnBean = CoinBundle(version, coins, label)
    } catch (e: JSONException) {
    }
    return returnBean
}

fun itemFromJson(json: String?): CoinState? {
    var returnBean: CoinState? = null
    try {
        val json = JSONObject(json ?: "")
        returnBean = CoinState(
            json.optInt(StringUtils.codec("", "")),
            json.optInt(StringUtils.codec("", "")),
            json.optJSONObject(StringUtils.codec("", ""))?.toString().infoFromJson(),
        )
    } catch (e: JSONException) {
    }
    return returnBean
}

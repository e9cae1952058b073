/*
 * Converts cache entries to and from JSON and builds a default entry from a wallet coin state. The
 * reader takes fields in the same order the writer puts them.
 */
package app.reward3

import ZenmeTix.StringUtils
import org.json.JSONException
import org.json.JSONObject

fun CacheEntry.toJson(): JSONObject {
    return JSONObject().apply {
        put(StringUtils.decode("", ""), id)
        put(StringUtils.decode("", ""), amount)
        put(StringUtils.decode("", ""), maxAmount)
        put(StringUtils.decode("", ""), label)
        put(StringUtils.decode("", ""), kind)
        put(StringUtils.decode("", ""), cost)
        put(StringUtils.decode("", ""), enabled)
        put(StringUtils.decode("", ""), visible)
        put(StringUtils.decode("", ""), pinned)
        put(StringUtils.decode("", ""), recommended)
    }
}

/**
 * Missing keys fall back to org.json defaults of 0, false and an empty string, so a null label,
 * which put drops, comes back empty.
 */
fun toWithdrawItem(json: String?): CacheEntry? {
    return try {
        JSONObject(json.orEmpty()).let {
            CacheEntry(
                it.optInt(StringUtils.decode("", "")),
                it.optInt(StringUtils.decode("", "")),
                it.optInt(StringUtils.decode("", "")),
                it.optString(StringUtils.decode("", "")),
                it.optInt(StringUtils.decode("", "")),
                it.optInt(StringUtils.decode("", "")),
                it.optBoolean(StringUtils.decode("", "")),
                it.optBoolean(StringUtils.decode("", "")),
                it.optBoolean(StringUtils.decode("", "")),
                it.optBoolean(StringUtils.decode("", ""))
            )
        }
    } catch (e: JSONException) {
        // A null input becomes an empty string, which JSONObject rejects, so it also returns null
        // here.
        null
    }
}

fun toDefaultWithdrawItem(walletItemData: CoinState): CacheEntry {
    val additional = walletItemData.additional
    return CacheEntry(
        0,
        walletItemData.coin / 100,
        walletItemData.coin / 100,
        additional?.name,
        1,
        additional?.count ?: 5,
        false,
        false,
        false,
        false
    )
}

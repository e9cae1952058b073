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

fun toWithdrawItem(json: String?): CacheEntry? {
    return try {
        JSONObject(json.orEmpty()).let {
            CacheEntry(
                id = it.optInt(StringUtils.decode("", "")),
                amount = it.optInt(StringUtils.decode("", "")),
                maxAmount = it.optInt(StringUtils.decode("", "")),
                label = it.optString(StringUtils.decode("", "")),
                kind = it.optInt(StringUtils.decode("", "")),
                cost = it.optInt(StringUtils.decode("", "")),
                enabled = it.optBoolean(StringUtils.decode("", "")),
                visible = it.optBoolean(StringUtils.decode("", "")),
                pinned = it.optBoolean(StringUtils.decode("", "")),
                recommended = it.optBoolean(StringUtils.decode("", ""))
            )
        }
    } catch (e: JSONException) {
        null
    }
}

fun toDefaultWithdrawItem(walletItemData: CoinState): CacheEntry {
    val additional = walletItemData.additional
    return CacheEntry(
        id = 0,
        amount = walletItemData.coin / 100,
        maxAmount = walletItemData.coin / 100,
        label = additional?.name,
        kind = 1,
        cost = additional?.count ?: 5,
        enabled = false,
        visible = false,
        pinned = false,
        recommended = false
    )
}

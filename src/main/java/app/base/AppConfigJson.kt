/*
 * Converts an app configuration between JSON text and `AppConfig` with its nested reward,
 * notification-section and shortcut-group objects, using keys looked up through `StringPool`.
 * Parsing goes top-down: `parseEnvelope` re-serialises each nested object to a string and passes
 * it to its own parser (`parseRewardSystem`, `parseSection`, `parseShortcutGroup`), which in turn
 * parses list elements with `parseItem` or `parseRecord`. Every parser logs failures through
 * `AdLogger` and returns null rather than throwing. The `to…Json` extensions walk the same tree
 * bottom-up to build a `JSONObject`.
 */
package app.base

import app.log.AdLogger
import app.base.StringPool
import com.google.gson.Gson
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/* ========== 解析：Envelope -> AppConfig ========== */

fun parseEnvelope(json: String): AppConfig? = try {
    // Any parse failure, including malformed nested input, lands in the catch below, so callers
    // only ever see an `AppConfig` or null.
    val o = JSONObject(json)

    // The `opt*` getters never throw on a missing key: absent values become 0, false or an empty
    // string.
    val stayHoldTime = o.optLong(StringPool.getKey("", ""))
    val enableLog = o.optBoolean(StringPool.getKey("", ""))
    val pureShowAd = o.optBoolean(StringPool.getKey("", ""))
    val wechatAppId = o.optString(StringPool.getKey("", ""))
    val wechatSecret = o.optString(StringPool.getKey("", ""))
    val stdEcpm = o.optInt(StringPool.getKey("", ""))

    // A nested object that is absent or not an object leaves its field null; otherwise it is
    // turned back into text and parsed on its own.
    val appReward: RewardSystem? = o.optJSONObject(StringPool.getKey("", ""))
        ?.let { parseRewardSystem(it.toString()) }

    val section: Section? = o.optJSONObject(StringPool.getKey("", ""))
        ?.let { parseSection(it.toString()) }

    val group: ShortcutGroup? = o.optJSONObject(StringPool.getKey("", ""))
        ?.let { parseShortcutGroup(it.toString()) }

    AppConfig(
        stayHoldTime = stayHoldTime,
        pureAdditionalAd = enableLog,
        pureShowAd = pureShowAd,
        wechatAppId = wechatAppId,
        mapAppKey = wechatSecret,
        stdEcpm = stdEcpm,
        appRewardSystem = appReward,
        recallNotificationConfig = section,
        recallShortcutConfig = group
    )
} catch (e: Exception) {
    // This catch takes any `Exception`, while the nested parsers catch only `JSONException`.
    AdLogger.logError(e)
    null
}

fun parseRewardSystem(json: String): RewardSystem? = try {
    val obj = JSONObject(json)

    // 空对象直接视为 null
    if (
        obj.optInt(StringPool.getKey("", "")) == 0 &&
        obj.optInt(StringPool.getKey("", "")) == 0 &&
        obj.optInt(StringPool.getKey("", "")) == 0 &&
        obj.optInt(StringPool.getKey("", "")) == 0 &&
        obj.optInt(StringPool.getKey("", "")) == 0
    ) {
        // When all five checked integers are 0, for example for `{}`, the reward system counts as
        // absent and null is returned.
        null
    } else {
        val type = obj.optInt(StringPool.getKey("", ""))
        val amount = obj.optInt(StringPool.getKey("", ""))
        val count = obj.optInt(StringPool.getKey("", ""))
        val limit = obj.optInt(StringPool.getKey("", ""))
        val period = obj.optInt(StringPool.getKey("", ""))

        val ja = obj.optJSONArray(StringPool.getKey("", ""))
        // `ids` stays null when the array is missing; non-numeric elements become 0 through
        // `optInt`.
        val ids = ja?.let { arr ->
            ArrayList<Int>(arr.length()).apply {
                for (i in 0 until arr.length()) add(arr.optInt(i))
            }
        }

        val weight = obj.optInt(StringPool.getKey("", ""))

        RewardSystem(type, amount, count, limit, period, ids, weight)
    }
} catch (e: Exception) {
    AdLogger.logError(e)
    null
}

fun parseSection(json: String?): Section? = try {
    val o = JSONObject(json.orEmpty())
    val interval = o.optInt(StringPool.getKey("", ""))
    val arr = o.optJSONArray(StringPool.getKey("", ""))
    val items = arr?.let {
        ArrayList<Item?>(it.length()).apply {
            // A non-object element makes `optJSONObject` return null, which stringifies to "null";
            // `parseItem` then fails to parse it and adds a null entry, so positions are
            // preserved.
            for (i in 0 until it.length()) add(parseItem(it.optJSONObject(i).toString()))
        }
    }
    Section(interval, items)
} catch (e: JSONException) {
    AdLogger.logError(e)
    null
}

fun parseItem(json: String?): Item? = try {
    val o = JSONObject(json.orEmpty())
    // A local helper that copies a JSON array into a string list; non-string elements are
    // converted by `optString`.
    fun JSONArray.toStringList() =
        ArrayList<String>(length()).apply { for (i in 0 until length()) add(optString(i)) }

    Item(
        id = o.optString(StringPool.getKey("", "")),
        key = o.optString(StringPool.getKey("", "")),
        priority = o.optInt(StringPool.getKey("", "")),
        cooldownSeconds = o.optInt(StringPool.getKey("", "")),
        imageUrl = o.optString(StringPool.getKey("", "")),
        scenes = o.optJSONArray(StringPool.getKey("", ""))?.toStringList(),
        titles = o.optJSONArray(StringPool.getKey("", ""))?.toStringList(),
        contents = o.optJSONArray(StringPool.getKey("", ""))?.toStringList()
    )
} catch (e: JSONException) {
    AdLogger.logError(e)
    null
}

fun parseShortcutGroup(json: String?): ShortcutGroup? = try {
    val o = JSONObject(json.orEmpty())
    val index = o.optInt(StringPool.getKey("", ""))
    val arr = o.optJSONArray(StringPool.getKey("", ""))
    val slot = arr?.let {
        ArrayList<Record?>(it.length()).apply {
            // As in `parseSection`, an element that is not an object becomes a null `Record` in
            // the list.
            for (i in 0 until it.length()) add(parseRecord(it.optJSONObject(i).toString()))
        }
    }
    if (slot != null) {
        // The parsed records are dumped as JSON through Gson purely for logging; the result is not
        // used otherwise.
        val json=Gson().toJson(slot)
        AdLogger.tag(StringPool.getKey("", "")).log(json)
    }
    ShortcutGroup(index, slot)
} catch (e: JSONException) {
    AdLogger.logError(e)
    null
}

fun parseRecord(json: String?): Record? = try {
    val o = JSONObject(json.orEmpty())
    val map = o.optJSONObject(StringPool.getKey("", ""))?.let { jo ->
        LinkedHashMap<String, String>().apply {
            // The keys are copied into a `LinkedHashMap`, so `extraFlags` keeps the iteration
            // order of the JSON object's keys.
            val it = jo.keys(); while (it.hasNext()) {
            val k = it.next(); put(k, jo.optString(k))
        }
        }
    }
    Record(
        label = o.optString(StringPool.getKey("", "")),
        iconUrl = o.optString(StringPool.getKey("", "")),
        limit = o.optInt(StringPool.getKey("", "")),
        target = o.optString(StringPool.getKey("", "")),
        launchMode = o.optString(StringPool.getKey("", "")),
        extraFlags = map
    )
} catch (e: JSONException) {
    AdLogger.logError(e)
    null
}

// ===== 序列化扩展：对象 -> JSON =====

fun AppConfig.toEnvelopeJson(): JSONObject {
    // `put` always writes `stayHoldTime`, while `putOpt` skips a key whose value is null, so
    // absent nested objects are simply left out.
    return JSONObject().apply {
        put(StringPool.getKey("", ""), stayHoldTime)
        putOpt(StringPool.getKey("", ""), pureAdditionalAd)
        putOpt(StringPool.getKey("", ""), pureShowAd)
        putOpt(StringPool.getKey("", ""), wechatAppId)
        putOpt(StringPool.getKey("", ""), mapAppKey)
        putOpt(StringPool.getKey("", ""), stdEcpm)

        putOpt(StringPool.getKey("", ""), appRewardSystem?.toRewardSystemJson())
        putOpt(StringPool.getKey("", ""), recallNotificationConfig?.toSectionJson())
        putOpt(StringPool.getKey("", ""), recallShortcutConfig?.toShortcutGroupJson())
    }
}

fun RewardSystem.toRewardSystemJson(): JSONObject {
    return JSONObject().apply {
        putOpt(StringPool.getKey("", ""), fallbackAmount)
        putOpt(StringPool.getKey("", ""), amount)
        putOpt(StringPool.getKey("", ""), baseAmount)
        putOpt(StringPool.getKey("", ""), limit)
        putOpt(StringPool.getKey("", ""), maxAmount)
        // The id array is always written, empty when `withdrawAmounts` is null, so a round trip
        // through `parseRewardSystem` yields an empty list instead of null.
        put(StringPool.getKey("", ""), JSONArray().apply { withdrawAmounts?.forEach { id -> put(id) } })
        putOpt(StringPool.getKey("", ""), ratio)
    }
}

fun Section.toSectionJson(): JSONObject {
    return JSONObject().apply {
        put(StringPool.getKey("", ""), interval)
        // The items array is always present; a null item is passed to `put` as null, so its slot
        // is kept.
        put(
            StringPool.getKey("", ""),
            JSONArray().apply { items?.forEach { put(it?.toItemJson()) } }
        )
    }
}

fun Item.toItemJson(): JSONObject {
    return JSONObject().apply {
        putOpt(StringPool.getKey("", ""), id)
        putOpt(StringPool.getKey("", ""), key)
        putOpt(StringPool.getKey("", ""), priority)
        putOpt(StringPool.getKey("", ""), cooldownSeconds)
        putOpt(StringPool.getKey("", ""), imageUrl)

        // The three string arrays are always written, even when the list is null, in which case
        // they are empty.
        put(
            StringPool.getKey("", ""),
            JSONArray().apply { scenes?.forEach { put(it) } }
        )
        put(
            StringPool.getKey("", ""),
            JSONArray().apply { titles?.forEach { put(it) } }
        )
        put(
            StringPool.getKey("", ""),
            JSONArray().apply { contents?.forEach { put(it) } }
        )
    }
}

fun ShortcutGroup.toShortcutGroupJson(): JSONObject {
    return JSONObject().apply {
        put(StringPool.getKey("", ""), index)
        put(
            StringPool.getKey("", ""),
            JSONArray().apply { records?.forEach { put(it?.toRecordJson()) } }
        )
    }
}

fun Record.toRecordJson(): JSONObject {
    return JSONObject().apply {
        put(StringPool.getKey("", ""), label)
        put(StringPool.getKey("", ""), iconUrl)
        put(StringPool.getKey("", ""), limit)
        put(StringPool.getKey("", ""), target)
        put(StringPool.getKey("", ""), launchMode)
        // The flag map is written only when non-null, so parsing it back gives null again rather
        // than an empty map.
        extraFlags?.let { map ->
            put(StringPool.getKey("", ""), JSONObject().apply {
                map.forEach { (k, v) -> put(k, v) }
            })
        }
    }
}

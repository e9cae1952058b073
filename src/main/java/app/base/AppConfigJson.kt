package app.base

import app.log.AdLogger
import app.base.StringPool
import com.google.gson.Gson
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/* ========== 解析：Envelope -> AppConfig ========== */

fun parseEnvelope(json: String): AppConfig? = try {
    val o = JSONObject(json)

    val stayHoldTime = o.optLong(StringPool.getKey("", ""))
    val enableLog = o.optBoolean(StringPool.getKey("", ""))
    val pureShowAd = o.optBoolean(StringPool.getKey("", ""))
    val wechatAppId = o.optString(StringPool.getKey("", ""))
    val wechatSecret = o.optString(StringPool.getKey("", ""))
    val stdEcpm = o.optInt(StringPool.getKey("", ""))

    val appReward: RewardSystem? = o.optJSONObject(StringPool.getKey("", ""))
        ?.let { parseRewardSystem(it.toString()) }

    val section: Section? = o.optJSONObject(StringPool.getKey("", ""))
        ?.let { parseSection(it.toString()) }

    val group: ShortcutGroup? = o.optJSONObject(StringPool.getKey("", ""))
        ?.let { parseShortcutGroup(it.toString()) }

    AppConfig(
        stayHoldTime = stayHoldTime,
        enableLog = enableLog,
        pureShowAd = pureShowAd,
        wechatAppId = wechatAppId,
        wechatSecret = wechatSecret,
        stdEcpm = stdEcpm,
        appRewardSystem = appReward,
        section = section,
        shortcutGroup = group
    )
} catch (e: Exception) {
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
        null
    } else {
        val type = obj.optInt(StringPool.getKey("", ""))
        val amount = obj.optInt(StringPool.getKey("", ""))
        val count = obj.optInt(StringPool.getKey("", ""))
        val limit = obj.optInt(StringPool.getKey("", ""))
        val period = obj.optInt(StringPool.getKey("", ""))

        val ja = obj.optJSONArray(StringPool.getKey("", ""))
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
    fun JSONArray.toStringList() =
        ArrayList<String>(length()).apply { for (i in 0 until length()) add(optString(i)) }

    Item(
        title = o.optString(StringPool.getKey("", "")),
        subtitle = o.optString(StringPool.getKey("", "")),
        level = o.optInt(StringPool.getKey("", "")),
        order = o.optInt(StringPool.getKey("", "")),
        iconUrl = o.optString(StringPool.getKey("", "")),
        tags = o.optJSONArray(StringPool.getKey("", ""))?.toStringList(),
        images = o.optJSONArray(StringPool.getKey("", ""))?.toStringList(),
        links = o.optJSONArray(StringPool.getKey("", ""))?.toStringList()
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
            for (i in 0 until it.length()) add(parseRecord(it.optJSONObject(i).toString()))
        }
    }
    if (slot != null) {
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
            val it = jo.keys(); while (it.hasNext()) {
            val k = it.next(); put(k, jo.optString(k))
        }
        }
    }
    Record(
        title = o.optString(StringPool.getKey("", "")),
        subtitle = o.optString(StringPool.getKey("", "")),
        kind = o.optInt(StringPool.getKey("", "")),
        url = o.optString(StringPool.getKey("", "")),
        note = o.optString(StringPool.getKey("", "")),
        extras = map
    )
} catch (e: JSONException) {
    AdLogger.logError(e)
    null
}

// ===== 序列化扩展：对象 -> JSON =====

fun AppConfig.toEnvelopeJson(): JSONObject {
    return JSONObject().apply {
        put(StringPool.getKey("", ""), stayHoldTime)
        putOpt(StringPool.getKey("", ""), enableLog)
        putOpt(StringPool.getKey("", ""), pureShowAd)
        putOpt(StringPool.getKey("", ""), wechatAppId)
        putOpt(StringPool.getKey("", ""), wechatSecret)
        putOpt(StringPool.getKey("", ""), stdEcpm)

        putOpt(StringPool.getKey("", ""), appRewardSystem?.toRewardSystemJson())
        putOpt(StringPool.getKey("", ""), section?.toSectionJson())
        putOpt(StringPool.getKey("", ""), shortcutGroup?.toShortcutGroupJson())
    }
}

fun RewardSystem.toRewardSystemJson(): JSONObject {
    return JSONObject().apply {
        putOpt(StringPool.getKey("", ""), type)
        putOpt(StringPool.getKey("", ""), amount)
        putOpt(StringPool.getKey("", ""), count)
        putOpt(StringPool.getKey("", ""), limit)
        putOpt(StringPool.getKey("", ""), period)
        put(StringPool.getKey("", ""), JSONArray().apply { ids?.forEach { id -> put(id) } })
        putOpt(StringPool.getKey("", ""), weight)
    }
}

fun Section.toSectionJson(): JSONObject {
    return JSONObject().apply {
        put(StringPool.getKey("", ""), interval)
        put(
            StringPool.getKey("", ""),
            JSONArray().apply { items?.forEach { put(it?.toItemJson()) } }
        )
    }
}

fun Item.toItemJson(): JSONObject {
    return JSONObject().apply {
        putOpt(StringPool.getKey("", ""), title)
        putOpt(StringPool.getKey("", ""), subtitle)
        putOpt(StringPool.getKey("", ""), level)
        putOpt(StringPool.getKey("", ""), order)
        putOpt(StringPool.getKey("", ""), iconUrl)

        put(
            StringPool.getKey("", ""),
            JSONArray().apply { tags?.forEach { put(it) } }
        )
        put(
            StringPool.getKey("", ""),
            JSONArray().apply { images?.forEach { put(it) } }
        )
        put(
            StringPool.getKey("", ""),
            JSONArray().apply { links?.forEach { put(it) } }
        )
    }
}

fun ShortcutGroup.toShortcutGroupJson(): JSONObject {
    return JSONObject().apply {
        put(StringPool.getKey("", ""), index)
        put(
            StringPool.getKey("", ""),
            JSONArray().apply { slot?.forEach { put(it?.toRecordJson()) } }
        )
    }
}

fun Record.toRecordJson(): JSONObject {
    return JSONObject().apply {
        put(StringPool.getKey("", ""), title)
        put(StringPool.getKey("", ""), subtitle)
        put(StringPool.getKey("", ""), kind)
        put(StringPool.getKey("", ""), url)
        put(StringPool.getKey("", ""), note)
        extras?.let { map ->
            put(StringPool.getKey("", ""), JSONObject().apply {
                map.forEach { (k, v) -> put(k, v) }
            })
        }
    }
}

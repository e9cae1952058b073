/*
 * Converts a NoviceAwardTask to and from a JSONObject, one entry per column, using keys built by
 * StringUtils.process.
 */
package app.dao

import ZenmeTix.StringUtils
import org.json.JSONException
import org.json.JSONObject

/**
 * A null receiver becomes empty text, which JSONObject rejects, so the result is null rather than
 * an exception.
 */
internal fun String?.fromJson(): NoviceAwardTask? = try {
    JSONObject(orEmpty()).run {
        // Missing keys fall back to the opt defaults: 0, false or empty text.
        NoviceAwardTask(
            id = optInt(StringUtils.process("", "")),
            day = optInt(StringUtils.process("", "")),
            dayMode = optInt(StringUtils.process("", "")),
            lockStatus = optBoolean(StringUtils.process("", "")),
            taskType = optInt(StringUtils.process("", "")),
            taskName = optString(StringUtils.process("", "")),
            taskProgressTotal = optInt(StringUtils.process("", "")),
            taskProgressCurrent = optInt(StringUtils.process("", "")),
            taskReceive = optBoolean(StringUtils.process("", "")),
            taskReward = optInt(StringUtils.process("", ""))
        )
    }
} catch (e: JSONException) {
    null
}

/**
 * Declared so Java callers handle the JSONException that JSONObject.put can throw.
 */
@Throws(JSONException::class)
internal fun NoviceAwardTask.toJson(): JSONObject = JSONObject().apply {
    put(StringUtils.process("", ""), id)
    put(StringUtils.process("", ""), day)
    put(StringUtils.process("", ""), dayMode)
    put(StringUtils.process("", ""), lockStatus)
    put(StringUtils.process("", ""), taskType)
    put(StringUtils.process("", ""), taskName)
    put(StringUtils.process("", ""), taskProgressTotal)
    put(StringUtils.process("", ""), taskProgressCurrent)
    put(StringUtils.process("", ""), taskReceive)
    put(StringUtils.process("", ""), taskReward)
}

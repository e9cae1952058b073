/*
 * Reads and writes Reward as org.json objects, in the same way as the AdConfig helpers.
 */
package api.model

import ZenmeTix.StringUtils
import org.json.JSONException
import org.json.JSONObject

/**
 * Returns null only when the text cannot be parsed as a JSON object.
 */
internal fun rewardFromJson(json: String?): Reward? = try {
    json.orEmpty()
        .let(::JSONObject)
        .let { j ->
            Reward(
                rewardName = j.optString(StringUtils.process("", "")),
                rewardAmount = j.optInt(StringUtils.process("", ""))
            )
        }
} catch (_: JSONException) {
    null
}

@Throws(JSONException::class)
internal fun Reward.toJson() = JSONObject().apply {
    put(StringUtils.process("", ""), rewardName)
    put(StringUtils.process("", ""), rewardAmount)
}

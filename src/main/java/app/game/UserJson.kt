/*
 * Converts User, UsersResponse and Offer to and from org.json objects, taking every key from
 * StringUtils.process. The parsers return null instead of throwing on malformed text.
 * parseUsersResponse turns nested objects back into strings and passes them to parseUser and
 * parseTotalData. The toJson extensions nest the same way.
 */
package app.game

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import ZenmeTix.StringUtils

/**
 * Kotlin helpers for JSON conversion of User and UsersResponse.
 * Uses org.json.* (JSONObject and JSONArray).
 */

/** Parse a single User from JSON string */
fun parseUser(json: String): User? {
    // Missing keys fall back to the opt defaults (empty text or 0), so only malformed input
    // reaches the catch.
    return try {
        val o = JSONObject(json)
        User(
            name = o.optString(StringUtils.process("", "")),
            avatar = o.optString(StringUtils.process("", "")),
            cash = o.optLong(StringUtils.process("", "")),
            time = o.optString(StringUtils.process("", ""))
        )
    } catch (e: JSONException) {
        null
    }
}

/** Parse UsersResponse from JSON string */
fun parseUsersResponse(json: String): UsersResponse? {
    return try {
        val o = JSONObject(json)
        // An absent or non-array value leaves users null rather than empty.
        val arr = o.optJSONArray(StringUtils.process("", ""))
        val users = arr?.let {
            val list = ArrayList<User?>()
            for (i in 0 until it.length()) {
                // A non-object element becomes the string "null", which parseUser turns into null,
                // so the list keeps a null entry at that index.
                list.add(parseUser(it.optJSONObject(i).toString()))
            }
            list
        }
        val totalObj = o.optJSONObject(StringUtils.process("", ""))
        // A missing total stays null rather than taking the UsersResponse default.
        val total = totalObj?.let { parseTotalData(it.toString()) }

        UsersResponse(users, total)
    } catch (e: JSONException) {
        null
    }
}

/** User -> JSONObject */
@Throws(JSONException::class)
fun User.userToJson(): JSONObject {
    val o = JSONObject()
    o.put(StringUtils.process("", ""), name)
    o.put(StringUtils.process("", ""), avatar)
    o.put(StringUtils.process("", ""), cash)
    o.put(StringUtils.process("", ""), time)
    return o
}

/** UsersResponse -> JSONObject */
@Throws(JSONException::class)
fun UsersResponse.usersResponseToJson(): JSONObject {
    val root = JSONObject()
    val arr = JSONArray()
    // A null users list yields an empty array.
    users?.forEach { u -> arr.put(u?.userToJson()) }
    root.put(StringUtils.process("", ""), arr)
    // A null totalData puts null, which org.json treats as removing the key.
    root.put(StringUtils.process("", ""), totalData?.offerToJson())
    return root
}

/** Offer -> JSONObject */
@Throws(JSONException::class)
fun Offer.offerToJson(): JSONObject {
    val o = JSONObject()
    o.put(StringUtils.process("", ""), count)
    o.put(StringUtils.process("", ""), value)
    return o
}

/** Parse Offer from JSON string */
fun parseTotalData(json: String): Offer? {
    return try {
        val o = JSONObject(json)
        Offer(
            count = o.optInt(StringUtils.process("", "")),
            value = o.optInt(StringUtils.process("", ""))
        )
    } catch (e: JSONException) {
        null
    }
}

/*
 * Converts WeekPlan values to and from org.json objects, storing the plan name and the three day
 * strings under keys produced by Strings.process. listFromJson parses an array and passes each
 * element's text back through weekPlanFromJson, so both readers use the same keys. A JSONException
 * during parsing is caught, and the reader returns null instead of throwing.
 */
package app.pages

import strings.Strings
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

fun WeekPlan.toJson(): JSONObject {
    val jObj = JSONObject()
    jObj.put(Strings.process("", ""), planName)
    jObj.put(Strings.process("", ""), day1)
    jObj.put(Strings.process("", ""), day2)
    jObj.put(Strings.process("", ""), day3)
    return jObj
}

fun weekPlanFromJson(s: String?): WeekPlan? {
    try {
        val jObj = JSONObject(s ?: "")
        // optString returns a default instead of throwing when a key is absent, so an object with
        // missing fields still yields a WeekPlan.
        val ret_planName: String = jObj.optString(Strings.process("", ""))
        val ret_day1: String = jObj.optString(Strings.process("", ""))
        val ret_day2: String = jObj.optString(Strings.process("", ""))
        val ret_day3: String = jObj.optString(Strings.process("", ""))
        return WeekPlan(planName = ret_planName, day1 =  ret_day1, day2 = ret_day2, day3 = ret_day3)
    } catch (e: JSONException) {
        return null
    }
}

fun listFromJson(s: String?): PageList? {
    try {
        val jObjArr = JSONArray(s ?: "")
        val ar = ArrayList<WeekPlan>()
        for (i in 0 until jObjArr.length()) {
            val p = weekPlanFromJson(jObjArr.optJSONObject(i).toString())
            if (p != null) {
                ar.add(p)
            }
        }
        return PageList(ar)
    } catch (e: JSONException) {
        return null
    }
}

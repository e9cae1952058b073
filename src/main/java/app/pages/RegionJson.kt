package app.pages

import org.json.JSONException
import org.json.JSONObject

/** The region submit's reply: code 200 with the submitted city's areas, or an error message. */
data class RegionResponse(val code: Int, val message: String?, val data: CityList?)

/** {"code": 200, "msg": "...", "data": {"dataList": [{"province", "city", "area"}, ...]}}; null when not JSON. */
fun String.jsonToBean(): RegionResponse? = try {
    val root = JSONObject(this)
    val data = root.optJSONObject("data")?.let { d ->
        val list = d.optJSONArray("dataList")
        CityList(list?.let { array ->
            List(array.length()) { i ->
                array.getJSONObject(i).let { Area(it.optString("province"), it.optString("city"), it.optString("area")) }
            }
        })
    }
    RegionResponse(root.optInt("code"), root.optString("msg"), data)
} catch (e: JSONException) {
    null
}

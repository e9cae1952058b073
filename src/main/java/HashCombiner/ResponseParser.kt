package HashCombiner

import app.pages.BusStop
import org.json.JSONException
import org.json.JSONObject

/** The POI search's reply: {"code": 200, "msg": "...", "data": {"items": [{poi}, ...], "total": n}}. */
object ResponseParser {
    data class PoiPage(val items: List<JSONObject?>?, val total: Int)

    data class PoiResponse(val code: Int, val message: String?, val data: PoiPage?)

    /** Null when the text is not JSON. */
    @JvmStatic
    fun parse(json: CharSequence?): PoiResponse? = try {
        val root = JSONObject(json?.toString().orEmpty())
        val data = root.optJSONObject("data")?.let { d ->
            val items = d.optJSONArray("items")
            PoiPage(items?.let { array -> List(array.length()) { array.optJSONObject(it) } }, d.optInt("total"))
        }
        PoiResponse(root.optInt("code"), root.optString("msg"), data)
    } catch (e: JSONException) {
        null
    }

    /** One POI: {"name", "address", "city", "lat", "lng"}. */
    @JvmStatic
    fun toBusStop(item: JSONObject): BusStop = BusStop(
        item.optString("name"),
        item.optString("address"),
        item.optString("city"),
        item.optDouble("lat"),
        item.optDouble("lng"),
        null,
        mutableListOf(),
    )
}

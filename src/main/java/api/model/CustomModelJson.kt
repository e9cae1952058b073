package api.model

import org.json.JSONException
import org.json.JSONObject
import text.Strings

// Returns null when the text is not valid JSON.
fun fromJson(json: String?): CustomModel? = try {
    val jsonObj = JSONObject(json.orEmpty())
    CustomModel(
        jsonObj.optString(Strings.decode("", ""))
    )
} catch (e: JSONException) {
    null
}

@Throws(JSONException::class)
fun CustomModel.toJson(): JSONObject = JSONObject().apply {
    put(Strings.decode("", ""), customModel)
}

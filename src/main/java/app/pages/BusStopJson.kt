/*
 * Converts bus stops to and from org.json objects and builds a fixed default stop; the bus list is
 * neither read nor written, so parsed stops always start with an empty one.
 */
package app.pages

import org.json.JSONException
import org.json.JSONObject
import util.Strings

fun busStopFromJson(json: String?): BusStop? {
    return try {
        // A null input becomes an empty string, which JSONObject rejects, so the catch returns
        // null.
        val obj = JSONObject(json ?: "")
        BusStop(obj.optString(Strings.decode("", "")),
                obj.optString(Strings.decode("", "")),
                obj.optString(Strings.decode("", "")),
                obj.optDouble(Strings.decode("", "")),
                obj.optDouble(Strings.decode("", "")),
                obj.optInt(Strings.decode("", "")),
                mutableListOf<Area>()
        )
    } catch (e: JSONException) {
        null
    }
}

@Throws(JSONException::class)
fun BusStop.toJson(): JSONObject {
    val obj = JSONObject()
    // putOpt skips null values, so absent fields are left out instead of written as null.
    obj.putOpt(Strings.decode("", ""), name)
    obj.putOpt(Strings.decode("", ""), address)
    obj.putOpt(Strings.decode("", ""), city)
    obj.putOpt(Strings.decode("", ""), latitude)
    obj.putOpt(Strings.decode("", ""), longitude)
    obj.putOpt(Strings.decode("", ""), errorCode)
    return obj
}

fun defaultBusStop(): BusStop {
    return BusStop(Strings.decode("", ""),
            Strings.decode("", ""),
            Strings.decode("", ""),
            39.909187,
            116.397455,
            0,
            mutableListOf<Area>())
}

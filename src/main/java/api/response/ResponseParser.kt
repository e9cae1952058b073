package api.response

import logging.AdLogger
import org.json.JSONException
import org.json.JSONObject
import util.Strings

object ResponseParser {

    @JvmStatic
    fun parseForecast(json: String): Forecast? = try {
        val root = JSONObject(json)
        Forecast(
            trainCode = root.optString(Strings.decode("", "")),
            terminateUp = root.optBoolean(Strings.decode("", "")),
            groupCount = root.optInt(Strings.decode("", "")),
            stations = parseStations(root.optJSONObject(Strings.decode("", "")))!!
        )
    } catch (e: JSONException) {
        AdLogger.getLogger(Strings.decode("", "")).log(e.toString())
        e.printStackTrace()
        null
    }

    @JvmStatic
    fun parseStation(stationInfoJson: JSONObject?) =
        if (stationInfoJson != null) {
            TrainStop(
                stationName = stationInfoJson.optString(Strings.decode("", "")),
                isUp = stationInfoJson.optString(Strings.decode("", "")),
                stationCode = stationInfoJson.optString(Strings.decode("", "")),
                offsetTime = stationInfoJson.optString(Strings.decode("", ""))
            )
        } else null

    @JvmStatic
    fun parseStations(dataJson: JSONObject?): StationList? {
        if (dataJson == null) return null

        val stations = mutableListOf<TrainStop>()

        val arr = dataJson.optJSONArray(Strings.decode("", ""))
        if (arr != null) {
            for (i in 0 until arr.length()) {
                val stationInfoJson = arr.optJSONObject(i)
                val station = parseStation(stationInfoJson)
                if (station != null) {
                    stations.add(station)
                }
            }
        }

        return StationList(
            stations = stations
        )
    }

    @JvmStatic
    fun parseHeader(json: String?): ResponseHeader? = try {
        val root = JSONObject(json.orEmpty())
        ResponseHeader(
            status = root.optInt(Strings.decode("", "")),
            code = root.optInt(Strings.decode("", "")),
            message = root.optString(Strings.decode("", "")),
            data = root.optString(Strings.decode("", ""))
        )
    } catch (_: JSONException) {
        null
    }
}

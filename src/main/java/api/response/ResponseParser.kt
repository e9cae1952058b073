/*
 * Turns JSON text from the train service into Forecast, ResponseHeader and TrainRows values with
 * org.json, returning null instead of throwing when the text does not parse. Missing fields fall
 * back to the opt defaults of empty string, false or zero. So only a malformed document, or a
 * forecast without its station object, yields null.
 */
package api.response

import logging.AdLogger
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import util.Strings

object ResponseParser {

    @JvmStatic
    fun parseForecast(json: String): Forecast? = try {
        val root = JSONObject(json)
        // A missing station object makes parseStations return null, which is rethrown as a
        // JSONException so the catch below returns null for the whole forecast.
        Forecast(
            trainCode = root.optString(Strings.decode("", "")),
            terminateUp = root.optBoolean(Strings.decode("", "")),
            groupCount = root.optInt(Strings.decode("", "")),
            data = parseStations(root.optJSONObject(Strings.decode("", ""))) ?: throw JSONException("")
        )
    } catch (e: JSONException) {
        // Failures are logged and printed, then swallowed.
        AdLogger.getLogger(Strings.decode("", "")).log(e.toString())
        e.printStackTrace()
        null
    }

    @JvmStatic
    fun parseStation(stationInfoJson: JSONObject?) =
        if (stationInfoJson != null) {
            // Absent fields become empty strings rather than null.
            TrainStop(
                stationName = stationInfoJson.optString(Strings.decode("", "")),
                departTime = stationInfoJson.optString(Strings.decode("", "")),
                arriveTime = stationInfoJson.optString(Strings.decode("", "")),
                runningTime = stationInfoJson.optString(Strings.decode("", ""))
            )
        } else null

    @JvmStatic
    fun parseStations(dataJson: JSONObject?): StationList? {
        if (dataJson == null) return null

        val stations = mutableListOf<TrainStop>()

        // Without the array the result is an empty list, not null.
        val arr = dataJson.optJSONArray(Strings.decode("", ""))
        if (arr != null) {
            for (i in 0 until arr.length()) {
                // optJSONObject gives null for entries that are not objects, so they are skipped.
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
        // A null input fails to parse, so the catch returns null.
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

    @JvmStatic
    fun parsePageInfo(json: String?): ApiResponse? = api.response.parsePageInfo(json)

    /** The rows of a train search: {"body": {"items": ["row", ...]}}. */
    @JvmStatic
    fun parseResponse(json: String?): TrainRows? = try {
        // A missing body or items falls back to an empty array, so {"body":{}} gives TrainRows
        // with no rows.
        val items = JSONObject(json.orEmpty()).optJSONObject("body")?.optJSONArray("items") ?: JSONArray()
        // optString turns each entry into its string form, so numeric items become text.
        TrainRows(RowList((0 until items.length()).map { items.optString(it) }))
    } catch (_: JSONException) {
        null
    }
}

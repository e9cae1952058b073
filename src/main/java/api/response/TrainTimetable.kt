/*
 * Serializable record of one train run: number, start and end times and stations, price and its
 * seat list.
 */
package api.response

import java.io.Serializable

data class TrainTimetable(
    var startTime: String,
    var endTime: String,
    var number: String,
    var startStation: String,
    var endStation: String,
    var diachronic: String,
    var price: String,
    var tables: List<SeatInfo>,
) : Serializable

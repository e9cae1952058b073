/*
 * Describes one stop of a train by station name, with all three times kept as unparsed strings.
 */
package api.response

data class TrainStop(
    val stationName: String,
    val departTime: String,
    val arriveTime: String,
    val runningTime: String
)

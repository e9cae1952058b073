/*
 * Holds a train's parsed stops, in the order of the source array.
 */
package api.response

data class StationList(
    val stations: List<TrainStop>,
)

package api.response

data class TrainStop(
    val stationName: String,
    val startTime: String,
    val arriveTime: String,
    val runningTime: String
)

package api.response

//  发车信息
data class TimeStations(
    val time: String,        // 时间
    val stations: String,    // 途径站点
)

package api.response

import java.io.Serializable

//  座位信息
data class SeatInfo(
    val seatType: String,    // 座位类型
    val seatPrice: Double,   // 座位价格
    val seatCount: String,   // 座位数量
) : Serializable

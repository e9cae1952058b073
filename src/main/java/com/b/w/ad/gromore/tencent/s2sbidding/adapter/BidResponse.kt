package com.b.w.ad.gromore.tencent.s2sbidding.adapter

import org.json.JSONObject

/** A bid answer: its id, the token that loads the won ad, the extras and the seats' bids. */
class BidResponse(
    @JvmField val id: String?,
    @JvmField val token: String?,
    @JvmField val extra: String?,
    @JvmField val seatBids: List<SeatBid>,
)

class SeatBid(@JvmField val bids: List<Bid>)

/** What the bid endpoint answers; its data holds the bid answer, Base64-coded. */
data class BidResponseSourceData(val adm: String)

fun JSONObject.toBidDetailResponse() = BidResponseSource(
    optInt("status"),
    optInt("code"),
    optString("message"),
    BidResponseSourceData(optJSONObject("data")?.optString("adm").orEmpty()),
)

fun JSONObject.toBidResponse(): BidResponse {
    val seats = optJSONArray("seatbid")
    return BidResponse(
        optString("id").ifEmpty { null },
        optString("token").ifEmpty { null },
        optJSONObject("ext")?.toString(),
        (0 until (seats?.length() ?: 0)).map { i ->
            val bids = seats!!.getJSONObject(i).optJSONArray("bid")
            SeatBid((0 until (bids?.length() ?: 0)).map { j ->
                val bid = bids!!.getJSONObject(j)
                Bid(bid.optString("id"), bid.optString("impid"), bid.optDouble("price", 0.0).toFloat(),
                    bid.optString("nurl"), bid.optString("lurl"))
            })
        },
    )
}

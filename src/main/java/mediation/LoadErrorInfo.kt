package mediation

/** One network's outcome in a mediation load. */
data class LoadErrorInfo(
    val rit: String?,
    val adnName: String?,
    val adType: String?,
    val errCode: Int?,
    val errMsg: String?,
)

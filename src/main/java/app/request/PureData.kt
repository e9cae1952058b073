package app.request

/** The region that this device last submitted (RegionStore.submitRegion), as the signed-POST backend keeps it. */
data class PureData(
    val province: String,
    val city: String,
    val area: String,
)

/** One reply of the signed-POST backend: code 200 with its body, or an error message. */
data class PureRecord(
    val code: Int,
    val body: PureData?,
    val errorMessage: String?,
)

package codes

/** The result codes of the ad reports (a load that succeeds reports 1). */
enum class AdStatus(val status: Int) {
    AD_REQUEST_FAILURE(2),
    AD_RENDER_FAILURE(3),
}

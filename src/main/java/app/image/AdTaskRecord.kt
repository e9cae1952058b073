package app.image

/** The kind of network the device is on (NetworkUtils.getNetworkType). */
enum class AdTaskRecord {
    NONE,
    WIFI,
    CELLULAR,
}

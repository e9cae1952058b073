package app.pages

/** A district of a region: its province, city and area name. */
data class Area(
    val province: String,
    val city: String,
    val area: String,
)

/* The region submit's answers, under the names that RegionStore and CityList give them. */
typealias Region = Area
typealias CityItem = Area

/*
 * Pairs a city name with an optional, nullable list of area names.
 */
package app.pages

data class City(
    val cityName: String,
    val areaList: List<String>?
)

/*
 * Holds a city's name paired with its code, both as plain strings.
 */
package api.response

data class City(
    val cityName: String,
    val cityCode: String
)

/*
 * Holds a province name and its optional list of cities.
 */
package app.pages

data class Province(val provinceName: String, val cityList: List<City>?)

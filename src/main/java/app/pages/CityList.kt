/*
 * Wraps a nullable list of CityItem entries as one value.
 */
package app.pages

data class CityList(val dataList:List<CityItem>?)

/*
 * Data holder wrapping a single mapAppKey string, compared by value.
 */
package app.base

data class MapAppKey(val mapAppKey: String)

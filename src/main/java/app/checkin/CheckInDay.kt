/*
 * Mutable record pairing a position and day label with an integer state.
 */
package app.checkin

data class CheckInDay(
    var index: Int,
    var day: String,
    var state: Int
)

/*
 * Holds the remaining, increase and remaining-awarded counts together.
 */
package lottery

data class RemainderInfo(
    val remainderTimes: Int, val increaseTimes: Int,
    val remainderAwardedTimes: Int
)

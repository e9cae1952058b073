/*
 * Immutable value holding four counts: free, awarded, increase and pass times.
 */
package app.level.model

data class TimesCounter(
  val freeTimes: Int,
  val awardedTimes: Int,
  val increaseTimes: Int,
  val passTimes: Int
)

/*
 * Mutable data holder pairing a count with a value, defaulting to 8 and 128.
 */
package app.game

data class Offer(
  var count: Int=8,
  var value: Int=128
)

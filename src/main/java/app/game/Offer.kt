package app.game

data class Offer(
  var count: Int=8,
  var money: Int=128
)

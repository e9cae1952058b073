package app.reward3

data class Upgrade(
    val level: Int,
    val cnt: Int,
    val rate: String
)

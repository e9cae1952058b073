package app.reward3

data class Upgrade(
    val level: Int,
    val cnt: Int,
    val rate: String
) {
    /** The eCPM views that the level takes (its count). */
    val requiredEcpm: Int get() = cnt
}

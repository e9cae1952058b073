package lottery

/**
 * A status value paired with its needed count.
 */
data class StageProgress(
    val status: Int,
    val needTimes: Int
)

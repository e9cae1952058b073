package app.reward2

data class TaskRecord(
    val position: String,
    val reward: Int,
)

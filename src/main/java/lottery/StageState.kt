package lottery

/**
 * Status codes for idle, running and done stages.
 */
object StageState {
    const val STAGE_IDLE = 0
    const val STAGE_RUNNING = 1
    const val STAGE_DONE = 2
}

package guard

/** The safe mode that holds back the start's extra ad requests; set when the device is flagged. */
object SafeMode {
    @Volatile
    var enabled = false

    fun isEnabled(): Boolean = enabled
}

/** The splash's view of the safe mode. */
class GuardState {
    val safe: Boolean get() = SafeMode.isEnabled()
}

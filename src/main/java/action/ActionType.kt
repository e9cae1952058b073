package action

/** The ad actions that the ad reports log. */
enum class ActionType {
    LOAD, LOADED, SHOW, CLICK, CLOSE;

    /** The action's code in the task report (1 for LOAD ... 5 for CLOSE). */
    val typeCode: Int get() = ordinal + 1
}

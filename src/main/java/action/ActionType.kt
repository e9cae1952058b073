package action

/** The ad actions that the ad reports log. */
enum class ActionType {
    LOAD, LOADED, SHOW, CLICK, CLOSE
}

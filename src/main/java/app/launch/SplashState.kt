package app.launch

/** The states that the agreement dialog sets on the splash's state flow. */
object SplashState {
    val AgreedState: LaunchState = LaunchState.AgreedState
    val PausedState: LaunchState = LaunchState.PausedState
}

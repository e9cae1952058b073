package launch

/** The answers to the privacy dialog that the splash waits for. */
sealed class SplashEvent {
    object Confirm : SplashEvent()
    object Cancel : SplashEvent()
}

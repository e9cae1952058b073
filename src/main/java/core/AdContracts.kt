package core

/** A full-screen ad that the app can close. */
interface InterstitialAdContract {
    fun close()
}

/** An ad that shows in the app's own container. */
interface NativeAdContract

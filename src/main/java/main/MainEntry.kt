package main

import app.splash.SplashActivity

/** Opens the main screen once the splash ad is done or failed. */
class MainEntry {
    suspend fun open(activity: SplashActivity) {
        activity.onPostLaunch()
        activity.restartActivity()
    }
}

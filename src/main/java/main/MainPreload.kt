package main

import app.splash.SplashActivity

/** Opens the main screen when the start shows no splash ad. */
class MainPreload {
    suspend fun prepare(activity: SplashActivity) = MainEntry().open(activity)
}

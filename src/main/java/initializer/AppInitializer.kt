package initializer

import android.app.Application
import app.util2.AppSettings
import globals.AppGlobals

/** Hands the application to the holders that code reads it from. */
object AppInitializer {
    fun init(application: Application) {
        base.AppHolder.get().context = application
        config.AppHolder.setApplication(application)
        AppGlobals.install(application)
        AppSettings.appContext = application
    }
}

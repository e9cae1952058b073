package config

import android.app.Application

/** The application, set by the Application at start. */
object AppHolder {
    private lateinit var application: Application

    @JvmStatic
    fun getApplication(): Application = application

    @JvmStatic
    fun setApplication(app: Application) {
        application = app
    }
}

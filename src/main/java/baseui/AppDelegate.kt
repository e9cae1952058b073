package baseui

import android.app.Application
import android.content.Context
import imaging.ImagePipeline

/** The start-up steps that the Application hands over: attach (from attachBaseContext), init (from onCreate). */
interface AppDelegate {
    fun attachApplication(application: Application)

    fun initApplication(application: Application)

    fun createImagePipeline(context: Context): ImagePipeline
}

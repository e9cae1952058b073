package app.base

import android.app.Application
import android.content.Context
import app.image.ImageLoader

interface AppInitializer {

    fun attachApplication(application: Application)

    fun initApplication(application: Application)

    fun createImageLoader(context: Context): ImageLoader
}

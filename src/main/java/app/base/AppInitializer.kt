/*
 * Contract for application setup: attach and initialize steps, plus building a Coil ImageLoader.
 */
package app.base

import android.app.Application
import android.content.Context
import coil.ImageLoader

interface AppInitializer {

    fun attachApplication(application: Application)

    fun initApplication(application: Application)

    fun createImageLoader(context: Context): ImageLoader
}

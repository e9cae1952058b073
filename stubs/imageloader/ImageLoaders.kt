// Stand-in for the image loading library that the app calls as imageloader / imagerequest: reads the request's URL
// (file or http) on the IO dispatcher and decodes it into a bitmap drawable.
package imageloader

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import imagerequest.ImageRequest
import imagerequest.ImageResult
import imagerequest.ImageResultSuccess
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ImageLoader(private val context: Context) {
    suspend fun load(request: ImageRequest): ImageResult = withContext(Dispatchers.IO) {
        val bitmap = runCatching { URL(request.url).openStream().use { BitmapFactory.decodeStream(it) } }.getOrNull()
        if (bitmap != null) ImageResultSuccess(BitmapDrawable(context.resources, bitmap)) else ImageResult(null)
    }
}

object ImageLoaders {
    fun get(context: Context): ImageLoader = ImageLoader(context.applicationContext)

    fun imageLoader(context: Context): ImageLoader = get(context)
}

typealias AppInstanceHolder = ImageLoaders

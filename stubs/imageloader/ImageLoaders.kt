// Stand-in for the image loading library that the app calls as imageloader / imagerequest: reads the request's URL
// (file or http) on the IO dispatcher, decodes it into a bitmap drawable and applies the request's transformations.
package imageloader

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import imagerequest.ImageRequest
import imagerequest.ImageResult
import imagerequest.ImageResultSuccess
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ImageLoader(private val context: Context) {
    suspend fun load(request: ImageRequest): ImageResult = withContext(Dispatchers.IO) {
        val bitmap = runCatching { URL(request.url).openStream().use { BitmapFactory.decodeStream(it) } }.getOrNull()
            ?.let { request.transformations.fold(it) { b, t -> t.transform(b) } }
        if (bitmap != null) ImageResultSuccess(BitmapDrawable(context.resources, bitmap)) else ImageResult(null)
    }

    /** Loads [request] and sets the image on its target view (nothing when it can't be read). */
    fun enqueue(request: ImageRequest) {
        val target = request.target ?: return
        MainScope().launch { load(request).drawable?.let { target.setImageDrawable(it) } }
    }
}

object ImageLoaders {
    fun get(context: Context): ImageLoader = ImageLoader(context.applicationContext)

    fun imageLoader(context: Context): ImageLoader = get(context)
}

typealias AppInstanceHolder = ImageLoaders

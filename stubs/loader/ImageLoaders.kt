// Stand-in for the image loading library under the names the app gives it (loader, request, transform, app.image,
// coil.load): a request's image (an android.resource, content or file URI, or an http URL) is read off the main
// thread, decoded, sized and rounded as asked and set on its target view; the placeholder shows meanwhile. No cache.
package loader

import android.content.ContentResolver
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.net.Uri
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import java.io.InputStream
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import request.ImageRequest

class ImageLoader(private val context: Context) {

    fun enqueue(request: ImageRequest) {
        val target = request.target ?: return
        if (request.placeholder != 0) target.setImageResource(request.placeholder)
        MainScope().launch {
            val drawable = withContext(Dispatchers.IO) { decode(request) }
            if (drawable != null) target.setImageDrawable(drawable)
        }
    }

    private fun decode(request: ImageRequest): Drawable? = runCatching {
        var bitmap = open(request.data ?: return null).use { BitmapFactory.decodeStream(it) } ?: return null
        if (request.width > 0 && request.height > 0) bitmap = Bitmap.createScaledBitmap(bitmap, request.width, request.height, true)
        RoundedBitmapDrawableFactory.create(context.resources, bitmap).apply {
            cornerRadius = request.corners?.topLeft ?: 0f
        }
    }.getOrNull()

    private fun open(data: String): InputStream {
        val uri = Uri.parse(data)
        return when (uri.scheme) {
            ContentResolver.SCHEME_ANDROID_RESOURCE -> {
                val segments = uri.pathSegments
                context.resources.openRawResource(context.resources.getIdentifier(segments[1], segments[0], uri.authority))
            }
            ContentResolver.SCHEME_CONTENT, ContentResolver.SCHEME_FILE -> context.contentResolver.openInputStream(uri)!!
            else -> URL(data).openStream()
        }
    }
}

object ImageLoaders {
    @JvmStatic
    fun imageLoader(context: Context): ImageLoader = ImageLoader(context.applicationContext)

    @JvmStatic
    fun get(context: Context): ImageLoader = imageLoader(context)
}

// Stand-in for the image loading library under the names the app gives it (app.image, coil.load): a request's image
// (an android.resource, content or file URI, or an http URL) is read off the main thread, decoded, rounded as asked
// and set on its target view. No cache is kept.
package app.image

import android.content.ContentResolver
import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import app.image.request.ImageRequests
import java.io.InputStream
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ImageLoader(private val context: Context) {

    fun enqueue(request: ImageRequests) {
        val target = request.target ?: return
        MainScope().launch {
            val drawable = withContext(Dispatchers.IO) { decode(request) }
            if (drawable != null) target.setImageDrawable(drawable)
        }
    }

    private fun decode(request: ImageRequests): Drawable? = runCatching {
        val bitmap = open(request.data ?: return null).use { BitmapFactory.decodeStream(it) } ?: return null
        RoundedBitmapDrawableFactory.create(context.resources, bitmap).apply {
            cornerRadius = request.corners?.topLeft ?: 0f
        }
    }.getOrNull()

    private fun open(data: String): InputStream {
        val uri = Uri.parse(data)
        return when (uri.scheme) {
            ContentResolver.SCHEME_ANDROID_RESOURCE -> {
                val segments = uri.pathSegments
                val id = context.resources.getIdentifier(segments[1], segments[0], uri.authority)
                context.resources.openRawResource(id)
            }
            ContentResolver.SCHEME_CONTENT, ContentResolver.SCHEME_FILE -> context.contentResolver.openInputStream(uri)!!
            else -> URL(data).openStream()
        }
    }
}

object ImageLoaders {
    @JvmStatic
    fun imageLoader(context: Context): ImageLoader = ImageLoader(context.applicationContext)
}

/** Loads [data] into this view. */
fun ImageView.loadImage(data: String?) =
    ImageLoaders.imageLoader(context).enqueue(ImageRequests.Builder(context).apply { this.data = data }.target(this).build())

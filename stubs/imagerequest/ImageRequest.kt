// Stand-in for the image loading library that the app calls as imageloader / imagerequest (its real release needs a
// newer AndroidX than this build takes): a request names the image's URL; no disk cache is kept.
package imagerequest

import android.content.Context
import android.graphics.drawable.Drawable

class ImageRequest(val context: Context, val url: String?, val diskCache: Boolean) {
    class Builder(private val context: Context) {
        var url: String? = null
        private var diskCache = true

        fun diskCache(enabled: Boolean) = apply { diskCache = enabled }

        fun setCacheable(enabled: Boolean) = diskCache(enabled)

        fun build() = ImageRequest(context, url, diskCache)
    }
}

/** What a load gives: the image, or null when it couldn't be read. */
open class ImageResult(val drawable: Drawable?)

/** A load that read its image. */
class ImageResultSuccess(drawable: Drawable) : ImageResult(drawable)

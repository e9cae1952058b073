// Stand-in for the image loading library that the app calls as imageloader / imagerequest (its real release needs a
// newer AndroidX than this build takes): a request names the image's URL; no disk cache is kept.
package imagerequest

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView
import imagetransform.Transformation

class ImageRequest(
    val context: Context,
    val url: String?,
    val diskCache: Boolean,
    val target: ImageView? = null,
    val transformations: List<Transformation> = emptyList(),
) {
    class Builder(private val context: Context) {
        var url: String? = null
        /** The image's URL under the request's other name. */
        var data: String?
            get() = url
            set(value) { url = value }
        private var diskCache = true
        private var target: ImageView? = null
        private val transformations = mutableListOf<Transformation>()

        fun diskCache(enabled: Boolean) = apply { diskCache = enabled }

        fun setCacheable(enabled: Boolean) = diskCache(enabled)

        /** The view that [imageloader.ImageLoader.enqueue] sets the image on. */
        fun target(view: ImageView) = apply { target = view }

        fun transformation(transformation: Transformation) = apply { transformations += transformation }

        /** The stand-in shows the image at once (no fade). */
        fun crossfade(enabled: Boolean) = this

        fun build() = ImageRequest(context, url, diskCache, target, transformations)
    }
}

/** What a load gives: the image, or null when it couldn't be read. */
open class ImageResult(val drawable: Drawable?)

/** A load that read its image. */
class ImageResultSuccess(drawable: Drawable) : ImageResult(drawable)

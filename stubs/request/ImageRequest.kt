// Stand-in for the image loading library's request (see loader/ImageLoaders.kt).
package request

import android.content.Context
import android.widget.ImageView
import transform.RoundedCornersTransform

class ImageRequest(
    val data: String?,
    val target: ImageView?,
    val corners: RoundedCornersTransform?,
    val width: Int,
    val height: Int,
    val placeholder: Int,
) {
    open class ImageRequestBuilder(private val context: Context) {
        var data: String? = null
        private var target: ImageView? = null
        private var corners: RoundedCornersTransform? = null
        private var width = 0
        private var height = 0
        private var placeholder = 0

        fun size(width: Int, height: Int) = apply { this.width = width; this.height = height }
        fun placeholder(resId: Int) = apply { placeholder = resId }
        fun target(view: ImageView) = apply { target = view }
        fun transformations(vararg transforms: RoundedCornersTransform) = apply { corners = transforms.firstOrNull() }
        fun build() = ImageRequest(data, target, corners, width, height, placeholder)
    }

    class Builder(context: Context) : ImageRequestBuilder(context)
}

// Stand-in for the image loading library's request (see app/image/ImageLoaders.kt).
package app.image.request

import android.content.Context
import android.widget.ImageView
import app.image.transform.Corners

class ImageRequests(val data: String?, val target: ImageView?, val corners: Corners?) {

    class Builder(private val context: Context) {
        var data: String? = null
        private var target: ImageView? = null
        private var corners: Corners? = null

        fun target(view: ImageView) = apply { target = view }

        fun transformations(vararg transformations: Corners) = apply { corners = transformations.firstOrNull() }

        fun build() = ImageRequests(data, target, corners)
    }
}

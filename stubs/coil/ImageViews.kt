// Stand-in for the image loading library's ImageView.load (see loader/ImageLoaders.kt).
package coil

import android.widget.ImageView
import loader.ImageLoaders
import request.ImageRequest

fun ImageView.load(data: String?) =
    ImageLoaders.imageLoader(context).enqueue(ImageRequest.Builder(context).apply { this.data = data }.target(this).build())

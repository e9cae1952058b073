// Stand-in for the image loading library's ImageView.load (see app/image/ImageLoaders.kt).
package coil

import android.widget.ImageView
import app.image.loadImage

fun ImageView.load(data: String?) = loadImage(data)

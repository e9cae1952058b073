// Stand-in for the media picker library's image engine interface (see picker/SelectionBuilder.kt).
package engine

import android.content.Context
import android.widget.ImageView

interface ImageEngine {
    fun loadImage(context: Context, url: String, imageView: ImageView)
    fun loadImageWithSize(context: Context?, imageView: ImageView?, url: String?, maxWidth: Int, maxHeight: Int)
    fun loadThumbnail(context: Context, url: String, imageView: ImageView)
    fun loadRoundedThumbnail(context: Context, url: String, imageView: ImageView)
    fun pauseRequests(context: Context?)
    fun resumeRequests(context: Context?)
}

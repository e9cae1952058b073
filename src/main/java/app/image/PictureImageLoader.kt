/*
 * Loads images into ImageViews through Coil on behalf of the picture library's ImageEngine. Each
 * method first returns without loading if ContextUtils rejects the context. It then builds one
 * ImageRequest and enqueues it on the context's shared Coil loader, so loading is asynchronous and
 * the view is filled later. Thumbnail methods set center-crop scaling, a fixed decode size and a
 * placeholder, and the rounded variant adds 8-pixel corners. Pause and resume do nothing, so
 * requests are never held back.
 */
package app.image

import android.content.Context
import android.widget.ImageView
import coil.request.ImageRequest
import coil.transform.RoundedCornersTransformation as RoundedCornersTransform
import engine.ImageEngine
import com.luck.picture.lib.R
import coil.Coil as ImageLoaders
import util.ContextUtils

class PictureImageLoader : ImageEngine {


    override fun loadImage(context: Context, url: String, imageView: ImageView) {
        if (!ContextUtils.isValid(context)) {
            return
        }
        ImageRequest.Builder(context)
            .data(url)
            .target(imageView)
            .build().let {
                ImageLoaders.imageLoader(context).enqueue(it)
            }
    }

    override fun loadImageWithSize(
        context: Context?,
        imageView: ImageView?,
        url: String?,
        maxWidth: Int,
        maxHeight: Int
    ) {
        if (!ContextUtils.isValid(context)) {
            return
        }
        context?.let {
            ImageRequest.Builder(it)
                .apply {
                    // The size is bounded only when both limits are positive; for example, 0x600
                    // leaves Coil to pick the size.
                    if (maxWidth > 0 && maxHeight > 0) {
                        size(maxWidth, maxHeight)
                    }
                    // With a null view the request gets no data or target, so nothing is loaded
                    // into any view.
                    imageView?.let {
                        data(url)
                        target(it)
                    }
                }
                .build().let { imageRequest ->
                    ImageLoaders.imageLoader(context)
                        .enqueue(imageRequest)
                }
        }
    }


    override fun loadThumbnail(context: Context, url: String, imageView: ImageView) {
        if (!ContextUtils.isValid(context)) {
            return
        }
        // Set before enqueueing so both the placeholder and the 270x270 result show
        // center-cropped.
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP

        ImageRequest.Builder(context)
            .data(url)
            .size(270, 270)
            .placeholder(R.drawable.tab_icon_normal)
            .target(imageView)
            .build().let {
                ImageLoaders.imageLoader(context).enqueue(it)
            }

    }

    override fun loadRoundedThumbnail(context: Context, url: String, imageView: ImageView) {
        if (!ContextUtils.isValid(context)) {
            return
        }
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        ImageRequest.Builder(context)
            .data(url)
            .transformations(
                RoundedCornersTransform(
                    8f,
                    8f,
                    8f,
                    8f,
                )
            )
            .size(180, 180)
            .placeholder(R.drawable.tab_icon_normal)
            .target(imageView)
            .build().let {
                ImageLoaders.imageLoader(context).enqueue(it)
            }
    }

    /**
     * Left empty, so requests already enqueued keep running.
     */
    override fun pauseRequests(context: Context?) {

    }

    override fun resumeRequests(context: Context?) {

    }
}

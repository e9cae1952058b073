// The image loading stand-in (loader/ImageLoaders.kt) under the app.image names: a builder of its requests.
package app.image.request

import android.content.Context
import request.ImageRequest

class ImageRequests private constructor() {
    class Builder(context: Context) : ImageRequest.ImageRequestBuilder(context)
}

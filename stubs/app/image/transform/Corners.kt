// The image loading stand-in (loader/ImageLoaders.kt) under the app.image names.
package app.image.transform

typealias Corners = transform.RoundedCornersTransform

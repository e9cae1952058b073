// The image loading stand-in (loader/ImageLoaders.kt) under the app.image names.
package app.image

typealias ImageLoaders = loader.ImageLoaders

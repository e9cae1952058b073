// Stand-in for the image loading library's rounded-corner transformation (see loader/ImageLoaders.kt): the stand-in
// rounds all four corners by the first radius.
package transform

class RoundedCornersTransform(val topLeft: Float, val topRight: Float, val bottomLeft: Float, val bottomRight: Float)

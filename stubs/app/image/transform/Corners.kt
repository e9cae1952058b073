// Stand-in for the image loading library's rounded-corner transformation (see app/image/ImageLoaders.kt): the
// stand-in rounds all four corners by the first radius.
package app.image.transform

class Corners(val topLeft: Float, val topRight: Float, val bottomLeft: Float, val bottomRight: Float)

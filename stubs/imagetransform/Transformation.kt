// Stand-in for the image loading library's transformations (see imageloader/ImageLoaders.kt).
package imagetransform

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Shader

/** Changes a decoded image before it is shown. */
interface Transformation {
    fun transform(input: Bitmap): Bitmap
}

/** An avatar: the image cropped to a centred circle. */
class AvatarTransformation : Transformation {
    override fun transform(input: Bitmap): Bitmap {
        val size = minOf(input.width, input.height)
        val output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            shader = BitmapShader(input, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP).apply {
                setLocalMatrix(android.graphics.Matrix().apply {
                    setTranslate(-(input.width - size) / 2f, -(input.height - size) / 2f)
                })
            }
        }
        Canvas(output).drawCircle(size / 2f, size / 2f, size / 2f, paint)
        return output
    }
}

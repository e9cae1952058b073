package app.asset

import android.content.Context

/** The asset reads under the name that the Kotlin callers give them. */
object AssetReader {
    fun readAssetBytes(context: Context, originalName: String): ByteArray = context.readAssetBytes(originalName)
}

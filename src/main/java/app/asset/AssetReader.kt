/*
 * Context extension functions that read an asset by name and return its content, either as bytes
 * or as a string, by handing the call to AssetDecoder.
 */
package app.asset

import android.content.Context
import com.mobile.assetsfog.decode.AssetDecoder
import java.io.IOException
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import javax.crypto.BadPaddingException
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException

fun Context.readAssetBytes(originalName: String): ByteArray {
    return AssetDecoder.readFile(this, originalName)
}

@Throws(
    IOException::class,
    InvalidKeyException::class,
    NoSuchAlgorithmException::class,
    BadPaddingException::class,
    IllegalBlockSizeException::class,
    NoSuchPaddingException::class
)
fun Context.readAssetString(originalName: String): String {
    return AssetDecoder.readFileAsString(this, originalName)
}

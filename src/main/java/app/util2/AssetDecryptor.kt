/*
 * Reads a whole asset and decrypts it with a key tied to the installed version code and the asset
 * name. The key is the lowercase MD5 hex digest of "versionCode_fileName" in UTF-8, turned into
 * bytes and handed with the file's bytes to AssetCipher.decrypt. It needs AppSettings to hold a
 * Context first.
 */
package app.util2

import android.content.pm.PackageManager
import android.content.res.AssetManager
import okio.ByteString.Companion.encodeUtf8
import okio.buffer
import okio.source
import java.io.IOException
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import javax.crypto.BadPaddingException
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException

/**
 * 读取加密后的资产文件
 *
 * WARNING，最好不要在主线程调用本方法，
 * 因为对于大文件，其载入速度可能一般
 */
@Throws(
    PackageManager.NameNotFoundException::class,
    IOException::class,
    InvalidKeyException::class,
    NoSuchAlgorithmException::class,
    BadPaddingException::class,
    IllegalBlockSizeException::class,
    NoSuchPaddingException::class
)
/**
 * The hex digest is 32 ASCII characters, so seedBytes is 32 bytes; version 12 with "a.txt" hashes
 * the string "12_a.txt".
 */
fun AssetManager.readEncryptedAsset(fileName: String): String {
    // 由版本号和文件名派生的密钥字节
    val seedBytes = "${
        AppSettings.getContext().packageManager.getPackageInfo(
            AppSettings.getContext().packageName, 0
        ).versionCode
    }_${fileName}".encodeUtf8().md5().hex().toByteArray()
    // 读取并解密所有字节
    return open(fileName).source().buffer().use {
        // The whole asset is buffered in memory, and use closes the stream even if decryption
        // throws.
        it.readByteString().let { byteString ->
            AssetCipher.decrypt(byteString, seedBytes)
        }
    }
}

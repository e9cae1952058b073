package app.util2

import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec
import okio.ByteString

/** Decrypts an asset that the build encrypted (readEncryptedAsset): AES with the key derived from the file. */
object AssetCipher {
    fun decrypt(data: ByteString, key: ByteArray): String {
        val cipher = Cipher.getInstance("AES/ECB/PKCS5Padding")
        cipher.init(Cipher.DECRYPT_MODE, SecretKeySpec(key, "AES"))
        return String(cipher.doFinal(data.toByteArray()), Charsets.UTF_8)
    }
}

package app.util2

import android.util.Base64
import java.security.MessageDigest
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

object Crypto {
    /** AES (ECB, PKCS5 padding) under the MD5 of [key]: the backend's encrypted fields, Base64-encoded. */
    @JvmStatic
    fun decrypt(base64: String, key: String): String {
        if (base64.isEmpty()) return ""
        val secret = SecretKeySpec(MessageDigest.getInstance("MD5").digest(key.toByteArray(Charsets.UTF_8)), "AES")
        val cipher = Cipher.getInstance("AES/ECB/PKCS5Padding")
        cipher.init(Cipher.DECRYPT_MODE, secret)
        return String(cipher.doFinal(Base64.decode(base64, Base64.DEFAULT)), Charsets.UTF_8)
    }
}

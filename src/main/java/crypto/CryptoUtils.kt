package crypto

import android.util.Base64
import java.nio.charset.StandardCharsets
import java.security.MessageDigest
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * Opens what the news-feed API sends: Base64 of a 16-byte IV and the AES/CBC cipher text, sealed
 * with the key last set (the first 16 bytes of the key string's SHA-256), the same sealing as the
 * requests use.
 */
object CryptoUtils {

    @Volatile
    private var key: String? = null

    @JvmStatic
    fun setKey(key: String?) {
        this.key = key
    }

    @JvmStatic
    fun decrypt(data: ByteArray): String = decrypt(data, key)

    /** Opens data with the given key; answers read on several threads at once each name their own. */
    @JvmStatic
    fun decrypt(data: ByteArray, key: String?): String {
        val sealed = Base64.decode(data, Base64.NO_WRAP)
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        cipher.init(Cipher.DECRYPT_MODE, secretKey(key ?: ""), IvParameterSpec(sealed, 0, 16))
        return String(cipher.doFinal(sealed, 16, sealed.size - 16), StandardCharsets.UTF_8)
    }

    private fun secretKey(key: String): SecretKeySpec {
        val digest = MessageDigest.getInstance("SHA-256").digest(key.toByteArray(StandardCharsets.UTF_8))
        return SecretKeySpec(digest.copyOf(16), "AES")
    }
}

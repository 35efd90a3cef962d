package id.unum.crossPlatformInterfaces

import java.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

object JvmBasePlatformProvider : PlatformProvider {

    override fun base64Encode(src: ByteArray): ByteArray = Base64.getEncoder().encode(src)

    override fun base64Decode(src: String): ByteArray = Base64.getDecoder().decode(src)

    override fun verifySignature(data: ByteArray, signature: ByteArray, key: ByteArray): Boolean {
        return JvmSignature.verifySignature(data, signature, key)
    }

    override fun decryptWithOptions(data: String, iv: ByteArray, algorithm: String, key: ByteArray): ByteArray? {
        return try {
            val cipher = Cipher.getInstance(algorithm)
            val secretKey = SecretKeySpec(key, algorithm.substringBefore('/'))
            cipher.init(Cipher.DECRYPT_MODE, secretKey, IvParameterSpec(iv))
            cipher.doFinal(base64Decode(data))
        } catch (e: Exception) {
            println(e.localizedMessage)
            null
        }
    }
}

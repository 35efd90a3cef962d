package id.unum.crossPlatformInterfaces

import org.junit.jupiter.api.Assertions.assertArrayEquals
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Test
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

class JvmBasePlatformProviderTest {
    private val provider = PlatformProviderFactory.createPlatformProvider()

    @Test
    fun base64EncodesAndDecodes() {
        assertEquals("aGVsbG8=", provider.byteArrayToString("hello".toByteArray()))
        assertArrayEquals("aGVsbG8=".toByteArray(), provider.base64Encode("hello".toByteArray()))
        assertArrayEquals("hello".toByteArray(), provider.base64Decode("aGVsbG8="))
    }

    @Test
    fun decryptsAesCbcAndGivesNullForWrongKey() {
        val key = ByteArray(16) { 1 }
        val iv = ByteArray(16) { 7 }
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(key, "AES"), IvParameterSpec(iv))
        val cipherText = provider.byteArrayToString(cipher.doFinal("secret".toByteArray()))

        assertArrayEquals("secret".toByteArray(), provider.decryptWithOptions(cipherText, iv, "AES/CBC/PKCS5Padding", key))
        assertNull(provider.decryptWithOptions(cipherText, iv, "AES/CBC/PKCS5Padding", ByteArray(16) { 2 }))
    }
}

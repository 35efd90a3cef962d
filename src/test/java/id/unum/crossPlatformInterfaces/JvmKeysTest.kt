package id.unum.crossPlatformInterfaces

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import java.security.interfaces.ECPublicKey
import java.security.interfaces.RSAPublicKey

class JvmKeysTest {

    @Test
    fun ecKeyPairsLoadBackFromPemAndBase58() {
        val pem = JvmKeys.generateEcKey(Encoding.PEM)!!
        assertTrue(pem.publicKey.startsWith("-----BEGIN PUBLIC KEY-----"))
        assertTrue(pem.privateKey.startsWith("-----BEGIN PRIVATE KEY-----"))
        val fromPem = JvmKeys.getJvmKeyPair(pem, KeyType.ECC)
        assertEquals(521, (fromPem.public as ECPublicKey).params.curve.field.fieldSize)
        assertEquals("PKCS#8", fromPem.private.format)

        val base58 = JvmKeys.generateEcKey(Encoding.BASE58)!!
        val fromBase58 = JvmKeys.getJvmKeyPair(base58, KeyType.ECC)
        assertEquals("EC", fromBase58.public.algorithm)
        assertEquals("EC", fromBase58.private.algorithm)
    }

    @Test
    fun rsaKeyPairsLoadBackFromPemAndBase58() {
        for (encoding in Encoding.values()) {
            val keyPair = JvmKeys.generateRsaKey(encoding)!!
            val public = JvmKeys.getPublicKey(keyPair, KeyType.RSA) as RSAPublicKey
            assertEquals(2048, public.modulus.bitLength())
            assertEquals("RSA", JvmKeys.getPrivateKey(keyPair, KeyType.RSA).algorithm)
        }
    }
}

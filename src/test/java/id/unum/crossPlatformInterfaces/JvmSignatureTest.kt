package id.unum.crossPlatformInterfaces

import id.unum.Base58
import id.unum.protos.crypto.v1.PublicKeyInfo
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class JvmSignatureTest {
    private val data = "some data".toByteArray()

    @Test
    fun signedDataVerifiesOnKeyBytesAndChangedDataDoesNot() {
        val keyPair = JvmKeys.getJvmKeyPair(JvmKeys.generateEcKey(Encoding.PEM)!!, KeyType.ECC)
        val signature = Base58.decode(JvmSignature.signData(data, keyPair.private, "SHA256withECDSA"))

        assertTrue(JvmSignature.verifySignature(data, signature, keyPair.public.encoded))
        assertFalse(JvmSignature.verifySignature("other data".toByteArray(), signature, keyPair.public.encoded))
        for (weak in listOf("NONEwithECDSA", "SHA1withECDSA")) {
            val weakSignature = Base58.decode(JvmSignature.signData(data, keyPair.private, weak))
            assertFalse(JvmSignature.verifySignature(data, weakSignature, keyPair.public.encoded))
        }
    }

    @Test
    fun verifyDataWithProvidedKeyReadsPemAndBase58Only() {
        for (encoding in Encoding.values()) {
            val keyPair = JvmKeys.generateEcKey(encoding)!!
            val signature = JvmSignature.signData(data, JvmKeys.getPrivateKey(keyPair, KeyType.ECC), "SHA256withECDSA")
            fun info(name: String) = PublicKeyInfo.newBuilder().setPublicKey(keyPair.publicKey).setEncoding(name).build()

            assertTrue(JvmSignature.verifyDataWithProvidedKey(info(encoding.name), data, signature))
            assertFalse(JvmSignature.verifyDataWithProvidedKey(info("hex"), data, signature))
            val damaged = signature.dropLast(1) + if (signature.last() == '2') '3' else '2'
            assertFalse(JvmSignature.verifyDataWithProvidedKey(info(encoding.name), data, damaged))
        }
    }
}

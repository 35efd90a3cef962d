/*
 * Creates EC or RSA key pairs on the JVM and stores them as strings in a protobuf KeyPair, either
 * as PEM text or as Base58 of the encoded key bytes. It also turns such strings back into
 * java.security keys. Generation runs through KeyGenerator and then createKeyPair. Loading runs
 * through getPublicKey and getPrivateKey, which work out the string format from its content rather
 * than from a flag.
 */
package id.unum.crossPlatformInterfaces

import id.unum.Base58
import id.unum.protos.crypto.v1.KeyPair
import java.security.KeyFactory
import java.security.PrivateKey
import java.security.PublicKey
import java.security.spec.PKCS8EncodedKeySpec
import java.security.spec.X509EncodedKeySpec

object JvmKeys {
    fun generateEcKey(encoding: Encoding): KeyPair? {
        val keyGenerator = KeyGenerator("EC")
        // KeyGenerator.generate throws if the public key is not X.509 encoded, and that exception
        // propagates here instead of becoming a null result.
        keyGenerator.generate(521)

        // Null is returned only if the generator left a key unset; failures inside generate are
        // thrown instead.
        val private = keyGenerator.privateKey ?: return null
        val public = keyGenerator.publicKey ?: return null
        return createKeyPair(encoding, private, public)
    }

    fun generateRsaKey(encoding: Encoding): KeyPair? {
        val keyGenerator = KeyGenerator("RSA")
        keyGenerator.generate(2048)
        val private = keyGenerator.privateKey ?: return null
        val public = keyGenerator.publicKey ?: return null

        return createKeyPair(encoding, private, public)
    }

    private fun createKeyPair(
        encoding: Encoding,
        private: PrivateKey,
        public: PublicKey
    ): KeyPair {
        // Any Encoding value other than PEM falls back to Base58 of the same encoded bytes that
        // PEM would wrap.
        val privateKey = if (encoding == Encoding.PEM) {
            PemUtil.toPem("PRIVATE KEY", private.encoded)
        } else {
            toBase58(private.encoded)
        }
        val publicKey = if (encoding == Encoding.PEM) {
            PemUtil.toPem("PUBLIC KEY", public.encoded)
        } else {
            toBase58(public.encoded)
        }
        return KeyPair.newBuilder()
            .setPublicKey(publicKey)
            .setPrivateKey(privateKey)
            .build()
    }

    private fun toBase58(byteArray: ByteArray): String {
        return Base58.encode(byteArray)
    }

    fun getJvmKeyPair(
        keyPair: KeyPair,
        type: KeyType
    ): java.security.KeyPair {
        val public = getPublicKey(keyPair, type)
        val private = getPrivateKey(keyPair, type)
        return java.security.KeyPair(public, private)
    }

    fun getPublicKey(keyPair: KeyPair, type: KeyType): PublicKey {
        val publicKey = keyPair.publicKey
        // The check is case-sensitive because ignoreCase is false. A string containing PUBLIC is
        // read as PEM, and every other string is decoded as Base58.
        val encodedPublicKey = if (publicKey.contains("PUBLIC", false)) {
            PemUtil.getPublicKeyFromPem(publicKey)
        } else {
            Base58.decode(publicKey)
        }
        // Every KeyType other than RSA, which here means ECC, maps to the EC algorithm.
        val algorithm = "RSA".takeIf { type == KeyType.RSA }
            ?: "EC"
        val kf = KeyFactory.getInstance(algorithm)
        val pubKS = X509EncodedKeySpec(encodedPublicKey)

        return kf.generatePublic(pubKS)
    }

    fun getPrivateKey(keyPair: KeyPair, type: KeyType): PrivateKey {
        val privateKey = keyPair.privateKey
        // This uses the same content check as getPublicKey, looking for PRIVATE. The decoded bytes
        // are then parsed as a PKCS8 key spec.
        val encodedPrivateKey = if (privateKey.contains("PRIVATE")) {
            PemUtil.getPrivateKeyFromPem(privateKey)
        }else {
            Base58.decode(privateKey)
        }

        val algorithm = "RSA".takeIf { type == KeyType.RSA }
            ?: "EC"
        val kf = KeyFactory.getInstance(algorithm)
        val keySpecPKCS8 = PKCS8EncodedKeySpec(encodedPrivateKey)

        return kf.generatePrivate(keySpecPKCS8)
    }
}

/*
 * Wraps a JCA KeyPairGenerator for the algorithm name given at construction. generate must run
 * before publicKey and privateKey are read, and each call replaces both of them.
 */
package id.unum.crossPlatformInterfaces

import java.security.InvalidKeyException
import java.security.KeyPairGenerator
import java.security.PrivateKey
import java.security.PublicKey
import java.security.SecureRandom

class KeyGenerator(keyType: String) {
    private val keyGen: KeyPairGenerator = KeyPairGenerator.getInstance(keyType)
    private var prng: SecureRandom? = null
    var publicKey: PublicKey? = null
    var privateKey: PrivateKey? = null

    @Throws(InvalidKeyException::class)
    fun generate(keyBits: Int) {
        try { // get a secure random instance to use with the keypair
            // A single SecureRandom is created lazily and reused by later generate calls on the
            // same instance.
            if (prng == null) prng = SecureRandom()
            keyGen.initialize(keyBits, prng)
            val pair = keyGen.genKeyPair()
            publicKey = pair.public
            privateKey = pair.private
        } catch (e: Exception) {
            println(e.localizedMessage)
            throw e
        }
        // Rejects a public key that is not in X.509 format. Both fields have already been assigned
        // by the time this check throws.
        if (!"X.509".equals(publicKey?.format, ignoreCase = true)) {
            throw IllegalArgumentException("publicKey's is not X.509, but " + publicKey?.format)
        }
    }
}

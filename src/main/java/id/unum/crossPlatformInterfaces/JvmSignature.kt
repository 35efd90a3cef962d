/*
 * Signs data and checks ECDSA signatures, with signatures carried as Base58 strings. signData
 * produces the Base58 text that verifyDataWithProvidedKey later decodes. The decoded signature and
 * key bytes are then passed to the PlatformProvider obtained from PlatformProviderFactory.
 */
package id.unum.crossPlatformInterfaces

import id.unum.Base58
import id.unum.protos.crypto.v1.PublicKeyInfo
import java.security.KeyFactory
import java.security.PrivateKey
import java.security.Signature
import java.security.spec.X509EncodedKeySpec

object JvmSignature {

    fun verifySignature(data: ByteArray, signature: ByteArray, key: ByteArray): Boolean {
        val kf: KeyFactory = KeyFactory.getInstance("EC")
        val keySpec = X509EncodedKeySpec(key)

        // The hash used for signing is not known here, so each SHA-2 ECDSA variant is tried in
        // this order. The first one that verifies returns true, and an error only moves on to the
        // next variant. If none verify, the result is false.
        val algorithms = listOf(
            "SHA224withECDSA",
            "SHA256withECDSA",
            "SHA384withECDSA",
            "SHA512withECDSA")

        algorithms.forEach {
            try{
                val signatureObj: Signature = Signature.getInstance(it)
                // The key is parsed inside the loop, so an invalid X.509 key is logged once per
                // algorithm and ends in false.
                val pubKey = kf.generatePublic(keySpec)
                signatureObj.initVerify(pubKey)
                signatureObj.update(data)
                val verifies = signatureObj.verify(signature)
                if(verifies) return verifies // If it verifies then we return
            }catch (e: Exception){
                println("Error trying ${it} algorithm")
                println(e.localizedMessage)
            }
        }

        return false
    }

    fun signData(data: ByteArray, privateKey: PrivateKey, type: String): String {
        val returnValue = try {
            // type is a JCA signature name such as SHA256withECDSA. Any error is printed and then
            // rethrown to the caller.
            val signatureObj = Signature.getInstance(type)
            signatureObj.initSign(privateKey)
            signatureObj.update(data)
            signatureObj.sign()?.let {
                Base58.encode(it)
            }
        } catch (e: Exception) {
            println("error signing data:$e")
            throw e
        }

        return returnValue ?: throw Exception("Error singingData")
    }

    fun verifyDataWithProvidedKey(
        key: PublicKeyInfo,
        data: ByteArray,
        signatureResults: String
    ): Boolean {
        val platformProvider : PlatformProvider = PlatformProviderFactory.createPlatformProvider()
        //get the public key
        try {
            // Encoding names match case-insensitively. Any other name yields an empty key array,
            // which is still passed on to verifySignature.
            val encodedPublicKey = when (key.encoding.lowercase()) {
                "pem" -> PemUtil.getPublicKeyFromPem(key.publicKey)
                "base58" -> Base58.decode(key.publicKey)
                else -> ByteArray(0)
            }
            val signatureResultsDecoded = Base58.decode(signatureResults)
            // PEM input with null content returns false. Any exception, such as malformed Base58,
            // also returns false instead of propagating.
            encodedPublicKey?.let { pubKey ->
                return platformProvider.verifySignature(data, signatureResultsDecoded, pubKey)
            } ?: return false
        } catch (ex:Exception) {
            return false
        }
    }
}

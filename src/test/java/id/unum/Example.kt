package id.unum

import id.unum.crossPlatformInterfaces.Encoding
import id.unum.crossPlatformInterfaces.JvmKeys
import id.unum.crossPlatformInterfaces.JvmSignature
import id.unum.crossPlatformInterfaces.KeyType
import id.unum.protos.crypto.v1.PublicKeyInfo

fun main(args: Array<String>) {
    val message = args.joinToString(" ")
    val keyPair = JvmKeys.generateEcKey(Encoding.PEM)!!
    val signature = JvmSignature.signData(message.toByteArray(), JvmKeys.getPrivateKey(keyPair, KeyType.ECC), "SHA256withECDSA")
    val publicKeyInfo = PublicKeyInfo.newBuilder().setPublicKey(keyPair.publicKey).setEncoding("pem").build()

    println(keyPair.publicKey)
    println("signature: $signature")
    println("verified: ${JvmSignature.verifyDataWithProvidedKey(publicKeyInfo, message.toByteArray(), signature)}")
    println("changed message verified: ${JvmSignature.verifyDataWithProvidedKey(publicKeyInfo, "$message!".toByteArray(), signature)}")
}

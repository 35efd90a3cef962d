package id.unum

import io.github.novacrypto.base58.Base58 as NovaBase58

object Base58 {
    fun encode(byteArray: ByteArray): String = NovaBase58.base58Encode(byteArray)

    fun decode(string: String): ByteArray = NovaBase58.base58Decode(string)
}

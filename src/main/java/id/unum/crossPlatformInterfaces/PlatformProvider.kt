/*
 * Declares platform-specific Base64, signature verification and decryption operations, plus a
 * default byteArrayToString built on base64Encode.
 */
package id.unum.crossPlatformInterfaces

interface PlatformProvider {

    fun base64Encode(src: ByteArray): ByteArray

    fun base64Decode(src: String): ByteArray

    fun byteArrayToString(src: ByteArray): String {
        val encoded = this.base64Encode(src)
        val stringBuilder = StringBuilder(encoded.size)
        // Each encoded byte becomes exactly one char, which keeps the ASCII text produced by
        // Base64 intact.
        for (toConvert in encoded) {
            stringBuilder.append(toConvert.toInt().toChar())
        }
        return stringBuilder.toString()
    }

    fun verifySignature(data: ByteArray, signature: ByteArray, key: ByteArray): Boolean

    fun decryptWithOptions(data: String, iv: ByteArray, algorithm: String, key: ByteArray): ByteArray?
}

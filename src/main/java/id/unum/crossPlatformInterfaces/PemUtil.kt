/*
 * Converts between raw key bytes and PEM text using BouncyCastle's PEM reader and writer. toPem
 * writes one block under the given label. Both readers return the content bytes of the first block
 * they find.
 */
package id.unum.crossPlatformInterfaces

import org.bouncycastle.util.io.pem.PemObject
import org.bouncycastle.util.io.pem.PemReader
import org.bouncycastle.util.io.pem.PemWriter
import java.io.StringReader
import java.io.StringWriter

object PemUtil {
    internal fun toPem(description: String, byteArray: ByteArray): String {
        val pemObject = PemObject(description, byteArray)
        val sw = StringWriter()
        val pemWriter = PemWriter(sw)
        pemWriter.writeObject(pemObject)
        // Flushing pushes the buffered text into the StringWriter before it is read back.
        pemWriter.flush()
        pemWriter.close()
        return sw.toString()
    }

    internal fun getPublicKeyFromPem(originalKey: String): ByteArray? {
        val stringReader = StringReader(originalKey)
        val pemReader = PemReader(stringReader)
        // The block's label is not checked, so this method and getPrivateKeyFromPem return the
        // same bytes for the same input.
        val pemObject = pemReader.readPemObject()
        return pemObject.content
    }

    fun getPrivateKeyFromPem(originalKey: String): ByteArray? {
        val stringReader = StringReader(originalKey)
        val pemReader = PemReader(stringReader)
        val pemObject = pemReader.readPemObject()
        return pemObject.content
    }
}

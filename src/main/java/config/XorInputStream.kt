/*
 * Wraps a stream and undoes the XOR byte by byte as it reads, leaving length and position
 * unchanged.
 */
package config

import java.io.InputStream

/**
 * Reads a file whose every byte is XORed with one fixed key: the config file, and data2 of items
 * whose res version is not 1 (those of version 1 carry their key, see XorDecryptInputStream).
 */
class XorInputStream(private val source: InputStream) : InputStream() {

    override fun read(): Int {
        val read = source.read()
        // End of stream passes through as -1, and the mask keeps the result within 0..255.
        return if (read == -1) -1 else (read xor KEY) and 0xFF
    }

    override fun read(b: ByteArray, off: Int, len: Int): Int {
        val count = source.read(b, off, len)
        // When the source returns -1, this range is empty and -1 is passed on.
        for (i in off until off + count) {
            b[i] = (b[i].toInt() xor KEY).toByte()
        }
        return count
    }

    override fun close() {
        source.close()
    }

    companion object {
        const val KEY = 0x5A
    }
}

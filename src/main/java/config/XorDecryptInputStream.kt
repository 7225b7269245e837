/*
 * Wraps a stream whose first byte is a key and returns every later byte XORed with that key.
 */
package config

import java.io.IOException
import java.io.InputStream

class XorDecryptInputStream(@Volatile private var mSource: InputStream) : InputStream() {
	companion object {
		@JvmStatic
		private val TAG = XorInputStream::class.java.simpleName
	}

	private val mKey: Int

	init {
		// An empty source throws IOException at construction.
		val keyInByte = ByteArray(1).apply {
			if (mSource.read(this) == -1) {
				throw IOException("Data Error when getDecryptKey.")
			}
		} //先获取一位字节，用于作为Key
		val keyInByte1 = keyInByte[0]
		val keyInStr = String(keyInByte, Charsets.UTF_8) //Key的多字节编码
		mKey = Integer.valueOf(keyInByte[0].toInt()) as Int //获取Key的转换为整数int类型
	}

	override fun read(): Int {
		val read = mSource.read()
		return if (read != -1) {
			var cryptByte = read
            // The key is sign-extended from the byte, so masking with 0xFF keeps results in
            // 0..255, as read() requires.
            cryptByte = (cryptByte xor mKey) and 0xFF
			cryptByte //返回解密后的字节
		} else {
			read
		}
	}

	override fun read(b: ByteArray): Int {
		val b_tmp = ByteArray(b.size)
		val len: Int = mSource.read(b_tmp)   //读取操作并解密
		var j = 0
		// At end of stream len is -1, so the loop is skipped and -1 is returned.
		while (j < len) {
			var cryptByte: Int = b_tmp[j].toInt()
            cryptByte = cryptByte xor mKey
			b[j] = cryptByte.toByte()
			j++
		}
		return len
	}


}

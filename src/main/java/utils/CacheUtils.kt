/*
 * Maps a download address to a fixed file path in the app cache's cross_ad folder.
 */
package utils

import app.core.CoreApplication
import java.io.File
import java.security.MessageDigest

object CacheUtils {

    /**
     * Where the file downloaded from [url] is kept (a cross-promo video): in the app's cache
     * folder, under the MD5 of the address, so one address always maps to one file.
     */
    @JvmStatic
    fun getCacheFile(url: String): File {
        // Hashes the address's UTF-8 bytes and writes each as two lowercase hex digits, giving a
        // 32-character name; nothing is created on disk.
        val name = MessageDigest.getInstance("MD5").digest(url.toByteArray())
            .joinToString("") { "%02x".format(it) }
        return File(File(CoreApplication.getAppContext().cacheDir, "cross_ad"), name)
    }
}

/*
 * Downloads one paint data archive, saves it as itemId.zip in the base directory and extracts it.
 * Progress of 70 and 75 percent is posted over EventBus along the way. invoke fixes the order:
 * network fetch, progress post, write to disk, second progress post, then extraction only if the
 * write succeeded. Type 1 archives unpack into the item's own folder; any other type unpacks
 * straight into the base directory. The result is true only when both the write and the extraction
 * finish.
 */
package app.download

import app.core.PaintFiles
import log.DebugLog
import app.network.PaintDownloader
import events.splash.PaintLoadDataEvent
import okhttp3.ResponseBody
import org.greenrobot.eventbus.EventBus
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.Enumeration
import java.util.zip.ZipEntry
import java.util.zip.ZipFile

internal class PaintDataDownloadCoroutine(
    private val itemId: String,
    private val paintDownloadType: Int,
    private val paintDownloadUrl: String,
) {


    suspend operator fun invoke(): Boolean {
        var isSuccess = false
        val zipFile = File(PaintFiles.baseDir(), "${itemId}.zip")
        val unzipFile = if (paintDownloadType == 1) {
            PaintFiles.itemDir(PaintFiles.baseDir(), itemId)
        } else {
            PaintFiles.baseDir()
        }
        //下载压缩包
        val body = PaintDownloader.service.download(paintDownloadUrl)
        StringBuilder().apply {
            append("downloadPaintData, body contentLength = ")
            append(body.contentLength())
        }
        // The 70 percent step is posted once the response body arrives, before any bytes are
        // written.
        EventBus.getDefault().post(PaintLoadDataEvent.SEVENTY_PERCENT)
        val isDownloaded = downloadZipFile(body, zipFile)
        StringBuilder().apply {
            append("downloadPaintData, download success = ")
            append(isDownloaded)
        }
        // The download-finished step (75%) is posted whether or not the write succeeded.
        EventBus.getDefault().post(PaintLoadDataEvent.SEVENTY_FIVE_PERCENT)
        // Stays false when the write failed, so no extraction is attempted.
        if (isDownloaded) {
            isSuccess = this.unzipFile(zipFile, unzipFile)
        }
        return isSuccess
    }

    /**
     * 下载ZIP文件
     *
     * @param body    应答
     * @param zipFile zip目标文件
     * @return 下载是否成功
     */
    private fun downloadZipFile(body: ResponseBody, zipFile: File): Boolean {
        StringBuilder().apply {
            append("downloadZipFile, body = ")
            append(body.contentLength())
        }
        // Streams the body in 4096-byte chunks until read returns -1; only an IOException becomes
        // false, and other exceptions reach the caller.
        try {
            body.contentLength()
            body.byteStream().use { inputStream ->
                FileOutputStream(zipFile).use { outputStream ->
                    val data = ByteArray(4096)
                    while (true) {
                        val count = inputStream.read(data)
                        if (count == -1) {
                            break
                        }
                        outputStream.write(data, 0, count)
                    }
                    outputStream.flush()
                    StringBuilder().apply {
                        append("downloadZipFile, success, zipFile = ")
                        append(zipFile.path)
                    }
                    return true
                }
            }
        } catch (e: IOException) {
            StringBuilder().apply {
                append("downloadZipFile, IOException = ")
                append(e)
            }
            return false
        }
    }

    /**
     * 解压
     *
     * @param zipFile   压缩包
     * @param unzipFile 解压路径
     * @return 解压是否成功
     */
    private fun unzipFile(zipFile: File, unzipFile: File): Boolean {
        val unzipPath = unzipFile.path
        val zipPath = zipFile.path
        var result = false
        DebugLog.log(unzipPath)
        // Opening the archive can throw; nothing in this method catches it, so the exception
        // reaches invoke's caller.
        val zip = ZipFile(zipFile)
        DebugLog.log(unzipPath)
        // The trailing separator makes the prefix check exact: with root /data/a/, an entry
        // resolving to /data/ab/x does not match, while /data/a/x does.
        val unzipRoot = File(unzipPath).canonicalPath + File.separator
        val entries: Enumeration<ZipEntry> = zip.entries() as Enumeration<ZipEntry>
        while (entries.hasMoreElements()) {
            val entry = entries.nextElement() as ZipEntry
            // 跳过指向解压目录之外的条目
            if (!File(unzipPath, entry.name).canonicalPath.startsWith(unzipRoot)) {
                // An entry named ../x.txt canonicalises outside the root, so it is skipped without
                // error.
                continue
            }
            if (entry.isDirectory) {
                File("$unzipPath${File.separator}${entry.name}").mkdirs()
                continue
            }
            val inputStream = zip.getInputStream(entry)
            val file = File("$unzipPath/${entry.name}")
            // Missing parent directories are created before the empty file, so nested entries such
            // as a/b/c.png can be written.
            if (!file.exists() && !file.exists()) {
                if (file.parentFile.exists()) {
                    file.createNewFile()
                } else if (file.parentFile.mkdirs()) {
                    file.createNewFile()
                }
            }
            val fileOutputStream = FileOutputStream(file)
            val buffer = ByteArray(8 * 1024)
            // Each stream is wrapped in an 8 KiB buffered stream unless it already is one; a
            // FileOutputStream never is, so the output is always wrapped.
            val bufferedInputStream =
                inputStream as? BufferedInputStream ?: BufferedInputStream(
                    inputStream, buffer.size
                )
            val bufferedOutputStream =
                fileOutputStream as? BufferedOutputStream ?: BufferedOutputStream(
                    fileOutputStream, 8 * 1024
                )
            var len = 0
            while (bufferedInputStream.read(buffer).also { len = it } != -1) {
                bufferedOutputStream.write(buffer, 0, len)
            }
            bufferedOutputStream.flush()
            // Only the raw streams are closed; the buffered output was flushed just above, so no
            // bytes remain in its buffer.
            inputStream.close()
            fileOutputStream.close()
        }
        StringBuilder().apply {
            append("unzipPath = ")
            append(unzipPath)
        }
        StringBuilder().apply {
            append("zipPath = ")
            append(zipPath)
            append(" exists = ")
            append(zipFile.exists())
        }
        if (zipFile.exists()) {
            zipFile.delete()
        }
        result = true
        return result
    }
}

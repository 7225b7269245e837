/*
 * Builds the file paths an item uses and creates directories along the way. Every call to baseDir
 * or itemDir runs mkdirs, so the parent of a returned path exists. context must be set before the
 * first call, or the lateinit read throws.
 */
package app.core

import android.content.Context
import android.os.Environment
import java.io.File

/**
 * Where an item's files live: the unpacked drawing (data1, data2), the progress thumbnail and the
 * finished picture under filesDir/paint/<itemId>; copies saved for the user go to Pictures.
 */
object PaintFiles {

    /** The application context, handed in when the application starts. */
    lateinit var context: Context

    fun baseDir(): File = File(context.filesDir, "paint").apply { mkdirs() }

    fun itemDir(baseDir: File, itemId: String): File = File(baseDir, itemId).apply { mkdirs() }

    /** JPEG of the painting so far, shown in the lists. */
    fun thumbnailFile(itemId: String): File = File(itemDir(baseDir(), itemId), "thumbnail.jpg")

    /** PNG of the finished picture, with the watermark unless removed; what is shared and saved. */
    fun shareFile(itemId: String): File = File(itemDir(baseDir(), itemId), "finished.png")

    /** Null when the shared Pictures folder can't be made. */
    fun paintDir(): File? {
        val dir = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "PaintByNumber")
        // An existing directory or a successful mkdirs returns the folder. Otherwise the result is
        // null, and artFile is null too.
        return if (dir.isDirectory || dir.mkdirs()) dir else null
    }

    fun artFile(itemId: String): File? = paintDir()?.let { File(it, "paint_$itemId.png") }
}

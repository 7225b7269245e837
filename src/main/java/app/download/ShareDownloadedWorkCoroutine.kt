/*
 * Serves as the permission callback for saving a finished paint work to the art folder, then logs
 * the outcome under paint_document_download. The event arguments are the caller's params followed
 * by a result pair: 1 for denied permission, 0 for a saved copy, 2 when permission was granted but
 * nothing was saved. On success the copy is announced to the media scanner and its path is shown
 * in a toast.
 */
package app.download

import android.content.Intent
import android.net.Uri
import app.analytics.AnalyticsLogger
import app.core.CoreApplication
import app.core.PaintFiles
import app.timesync.ToastUtil
import com.calvofen.by.number.data.model.PaintWorkItem
import java.io.IOException
import tap.color.happy.paint.by.number.drawing.puzzle.R

class ShareDownloadedWorkCoroutine(
    private val params: Array<String>,
    private val workItem: PaintWorkItem,
) : (Boolean) -> Unit {
    override fun invoke(granted: Boolean) {
        if (!granted) {
            // Denied permission only logs and shows a toast; no file is touched.
            val list = mutableListOf<String>().apply {
                addAll(params)
                add("result")
                add("1")
            }
            AnalyticsLogger.logEvent("paint_document_download", *list.toTypedArray())
            ToastUtil.showResource(R.string.tip_no_permission)
        } else {
            val itemId = workItem.itemId
            var isSuccess = false
            // Only IOException is caught; such failures fall through to the result 2 event.
            try {
                val shareFile = PaintFiles.shareFile(itemId)
                StringBuilder().apply {
                    append("downloadFinishedWorks, shareFile = ")
                    append(shareFile.path)
                }
                // Share file present, paint folder available and art file resolvable must all
                // hold, or isSuccess stays false.
                if (shareFile.exists()) {
                    StringBuilder().apply {
                        append("downloadFinishedWorks, paintDir = ")
                        append(PaintFiles.paintDir())
                    }
                    if (PaintFiles.paintDir() != null) {
                        val artFile = PaintFiles.artFile(itemId)
                        StringBuilder().apply {
                            append("downloadFinishedWorks, artFile = ")
                            append(artFile)
                        }
                        artFile?.let {
                            // Overwrite is on, so saving the same item again replaces the earlier
                            // copy instead of failing.
                            shareFile.copyTo(it, true)
                            StringBuilder().apply {
                                append("downloadFinishedWorks, artFile exit = ")
                                append(it)
                            }
                            // Asks the media scanner to add the copied file to the media store.
                            CoreApplication.getAppContext().sendBroadcast(
                                Intent(
                                    Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(it)
                                )
                            )
                            isSuccess = true
                        }
                    }
                }
            } catch (e: IOException) {
                StringBuilder().apply {
                    append("downloadFinishedWorks, IOException: ")
                    append(e)
                }
                e.printStackTrace()
            }
            StringBuilder().apply {
                append("downloadFinishedWorks, result = ")
                append(isSuccess)
            }

            if (isSuccess) {
                val list = mutableListOf<String>().apply {
                    addAll(params)
                    add("result")
                    add("0")
                }
                AnalyticsLogger.logEvent("paint_document_download", *list.toTypedArray())
                // The art path is looked up again for the toast; nothing shows if it now resolves
                // to null.
                PaintFiles.artFile(workItem.itemId)?.path?.let { ToastUtil.display(it) }
            } else {
                val list = mutableListOf<String>().apply {
                    addAll(params)
                    add("result")
                    add("2")
                }
                AnalyticsLogger.logEvent("paint_document_download", *list.toTypedArray())
            }

        }

    }
}

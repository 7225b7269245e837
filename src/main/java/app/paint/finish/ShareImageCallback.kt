package app.paint.finish

import android.content.Context
import android.content.Intent
import androidx.core.content.FileProvider
import app.base.BaseActivity
import app.core.CoreApplication
import app.core.PaintFiles
import activity.result.ActivityResultHandler
import app.target.ShareTarget
import app.timesync.ToastUtil
import com.calvofen.by.number.ui.core.finish.PaintFinishActivity
import tap.color.happy.paint.by.number.drawing.puzzle.R

/**
 * 分享作品图片的回调。
 */
internal class ShareImageCallback(
    val activity: PaintFinishActivity
) : Function1<Boolean, Unit> {

    override fun invoke(result: Boolean) {
        if (!result) return

        // 检查作品图片文件是否存在。
        val paintWorkItem = activity.paintWorkItem
        // The picture saveDocumentImage has just written (with its watermark unless removed).
        val thumbnailFile = PaintFiles.shareFile(paintWorkItem.itemId)
        if (!thumbnailFile.exists()) return

        // 通过系统分享发送图片，分享结果交给 SharePhotoCallback。
        val shareCallback: (Boolean) -> Unit = SharePhotoCallback(activity)
        val context: Context = activity
        try {
            // If the activity is not a BaseActivity, it has no pendingResultCallback slot, so
            // SharePhotoCallback is told false at once.
            if (context !is BaseActivity) {
                shareCallback(false)
            } else {
                // The authority is the package name plus ".image.provider"; if no provider
                // matches, getUriForFile throws and the catch below shows the tip.
                val uri = FileProvider.getUriForFile(
                    context,
                    CoreApplication.getAppContext().packageName + ".image.provider",
                    thumbnailFile
                )
                val intent = Intent(Intent.ACTION_SEND)
                intent.type = "image/*"
                intent.putExtra(Intent.EXTRA_STREAM, uri)
                // The handler is set before startActivityForResult with request code 18, so it is
                // in place when the result comes back.
                context.pendingResultCallback = ActivityResultHandler(context, shareCallback)
                context.startActivityForResult(intent, 18)
            }
        } catch (e: Exception) {
            e.toString()
            // Any exception here, such as having no app for the intent, shows the not-installed
            // tip filled with the label from ShareTarget.labelOf(4).
            val tip = context.getString(R.string.tip_app_not_installed)
            ToastUtil.display(String.format(tip, ShareTarget.labelOf(4)))
        }
    }
}

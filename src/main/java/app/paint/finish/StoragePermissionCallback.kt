/*
 * Runs after the work is saved for download and makes sure storage permission is held before
 * ShareDownloadedWorkCoroutine runs. If permission is already held, goToSetting is cleared and the
 * coroutine is called with true. If goToSetting is set, the app details settings screen opens and
 * the coroutine is called with false. Otherwise PermissionActivity requests the permissions on API
 * 23 and up, or denial is reported on older versions.
 */
package app.paint.finish

import android.content.Intent
import android.content.Intent.FLAG_ACTIVITY_NEW_TASK
import android.net.Uri
import android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS
import app.countdown.PermissionResultHandler
import app.countdown.StoragePermissions
import app.download.ShareDownloadedWorkCoroutine
import android.os.Build
import logger.logD
import permissionkit.PermissionManager
import com.calvofen.by.number.ui.core.finish.PaintFinishActivity
import com.norroro.app.libcommon.permission.PermissionActivity
import java.lang.ref.SoftReference

/**
 * 下载作品时保存结果的回调，成功后检查并请求存储权限。
 */
internal class StoragePermissionCallback(val activity: PaintFinishActivity) :
    Function1<Boolean, Unit> {

    override fun invoke(result: Boolean) {
        logD("download, save document result = $result")
        if (!result) return

        val paintWorkItem = activity.paintWorkItem
        // The event attributes are a flat array of alternating keys and values: four pairs, with
        // the source fixed to "paint_finish".
        val eventAttrs = arrayOf(
            "type", paintWorkItem.resType.toString(),
            "data_source", paintWorkItem.dataSource.toString(),
            "tag", paintWorkItem.resTag.toString(),
            "source", "paint_finish"
        )
        val onGranted = ShareDownloadedWorkCoroutine(eventAttrs, paintWorkItem)

        if (PermissionManager.hasPermissions(activity, *StoragePermissions.permissions.value)) {
            StoragePermissions.goToSetting.value = false
            onGranted(true)
            return
        }

        if (StoragePermissions.goToSetting.value) {
            val intent = Intent(ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                data = Uri.parse("package:${activity.packageName}")
            }
            activity.startActivity(intent)
            // The coroutine is called with false right away; it does not wait for the user to come
            // back from settings.
            onGranted(false)
            return
        }

        // 请求存储权限。
        val permissions = StoragePermissions.permissions.value
        val callback = PermissionResultHandler(onGranted, activity)
        when {
            PermissionManager.hasPermissions(activity, *permissions) -> {
                callback.onGranted(permissions)
            }

            Build.VERSION.SDK_INT >= Build.VERSION_CODES.M -> {
                // PermissionManager holds the handler only through a SoftReference, stored before
                // PermissionActivity starts with the permission array under "extra_permissions".
                PermissionManager.listenerRef = SoftReference(callback)
                Intent(activity, PermissionActivity::class.java).apply {
                    putExtra("extra_permissions", permissions)
                    addFlags(FLAG_ACTIVITY_NEW_TASK)
                    activity.startActivity(this)
                }

            }

            else -> {
                // Below API 23, a permission that is not already held cannot be asked for at
                // runtime, so the denial goes straight to the handler.
                callback.onDenied(permissions)
            }
        }
    }
}

/*
 * Checks for a Play in-app update when created and runs the update flow. Every outcome is reported
 * through UpdateHolder.callback. The activity has no layout of its own and stays open only while a
 * flow or download is under way. Every exit goes through dismissWithSource, which clears the
 * callback and calls super.finish, because finish itself is overridden to do nothing. The
 * install-state listener is registered in onCreate before the update info is requested and
 * unregistered in onDestroy. updateInProgress is the flag shared between the info success branch,
 * the listener and startUpdate.
 */
package com.norroro.app.libcommon.checkupdate

import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability

import android.app.Activity
import android.content.Intent
import android.content.IntentSender.SendIntentException
import android.os.Build
import android.os.Bundle

import log.DebugLog

import update.UpdateHolder

/**
 * 更新提示弹框
 *
 */
class CheckForUpdateActivity : Activity() {

    /**
     * Once this flag is true, startUpdate no longer calls completeUpdate and the INSTALLED branch
     * no longer dismisses. It is written from the update-info callback and from the install-state
     * listener.
     */
    @Volatile
    private var updateInProgress = false

    /**
     * The manager is set in onCreate and set to null in onDestroy. Every use goes through ?., so
     * calls made after destroy do nothing.
     */
    private var appUpdateManager: AppUpdateManager? = null

    // Listener for the install state of the update.
    private val installStateListener: InstallStateUpdatedListener =
        object : InstallStateUpdatedListener {
            override fun onStateUpdate(state: InstallState) {
                when (state.installStatus()) {
                    // DOWNLOADING and UNKNOWN leave the activity open and wait for a later state.
                    InstallStatus.DOWNLOADING -> {
                    }

                    // On a completed download the update is installed right away.
                    InstallStatus.DOWNLOADED -> {
                        DebugLog.debug(
                            "CheckForUpdateTAG",
                            "Hooray, the download is successful! Let's show a something that makes the installation process transparent to the user (e.g., the snackbar) and let the user know the app will be updated soon."
                        )
                        // 下载成功立马开始安装
                        startUpdate()
                    }

                    // FAILED, CANCELED, PENDING and REQUIRES_UI_INTENT each close the activity,
                    // and closing also drops the callback.
                    InstallStatus.FAILED -> {
                        dismissWithSource("download failed")
                    }

                    InstallStatus.INSTALLED -> {
                        // 开始升级后，不能再触发该逻辑
                        if (!updateInProgress) {
                            // The flag is set before dismissing, so if INSTALLED arrives again it
                            // is ignored.
                            updateInProgress = true
                            dismissWithSource("download installed success")
                        }
                    }

                    InstallStatus.CANCELED -> {
                        dismissWithSource("download canceled")
                    }

                    InstallStatus.UNKNOWN -> {
                    }

                    InstallStatus.PENDING -> {
                        dismissWithSource("wait for install")
                    }

                    InstallStatus.REQUIRES_UI_INTENT -> {
                        dismissWithSource("require Ui Intent")
                    }
                }
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DebugLog.debug("CheckForUpdateTAG", "tryUpdate")
        appUpdateManager = AppUpdateManagerFactory.create(applicationContext)
        appUpdateManager?.registerListener(installStateListener)

        // This task is null only when appUpdateManager is null. In that case the activity closes
        // before any listener is attached.
        val appUpdateInfoTask = appUpdateManager?.appUpdateInfo
        if (appUpdateInfoTask == null) {
            DebugLog.debug("CheckForUpdateTAG", "tryUpdate, appUpdateInfoTask == null, return")
            dismissWithSource("appUpdateInfoTask == null")
            return
        }

        // If the info task fails the activity closes.
        appUpdateInfoTask.addOnFailureListener { e ->
            DebugLog.debug("CheckForUpdateTAG", "tryUpdate, appUpdateInfoTask failed: $e")
            dismissWithSource("appUpdateInfoTask failure")
        }
        appUpdateInfoTask.addOnSuccessListener { appUpdateInfo ->
            when (appUpdateInfo.updateAvailability()) {
                UpdateAvailability.UPDATE_AVAILABLE -> {
                    // For example, API 30 gives FLEXIBLE, and API 31 (S) or newer gives IMMEDIATE.
                    val updateType: Int
                    // Android 12 以下使用flexible，用户可稍后更新，不强制更新
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                        updateType = AppUpdateType.FLEXIBLE
                    } else {
                        updateType = AppUpdateType.IMMEDIATE
                    }
                    // If Play does not allow the chosen type, the activity closes with the type's
                    // int value in the source text.
                    if (appUpdateInfo.isUpdateTypeAllowed(updateType)) {
                        try {
                            val options = AppUpdateOptions.newBuilder(updateType)
                                .setAllowAssetPackDeletion(true)
                                .build()
                            // The request code 17 passed here is matched in onActivityResult. The
                            // result of the flow arrives there, not here.
                            appUpdateManager?.startUpdateFlowForResult(
                                appUpdateInfo, this, options, 17
                            )
                            // For flexible updates and on API 33 and above the flag stays false so
                            // startUpdate can still complete the downloaded update later.
                            if (updateType == AppUpdateType.FLEXIBLE || Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                // 到此，意味要自动下载和开始启动升级
                            } else {
                                // 到此，意味要自动开始启动升级
                                updateInProgress = true
                            }
                            // This callback fires right after the flow is launched, before the
                            // user has accepted or declined it.
                            UpdateHolder.callback?.onStartUserFlow()
                        } catch (e: SendIntentException) {
                            e.printStackTrace()
                            // If the flow intent cannot be sent, the exception is caught here and
                            // the activity closes.
                            dismissWithSource("SendIntentException")
                        }
                    } else {
                        dismissWithSource("${updateType}, permit fail")
                    }
                }

                // Every availability other than UPDATE_AVAILABLE closes the activity without
                // starting a flow.
                UpdateAvailability.UNKNOWN -> {
                    dismissWithSource("UNKNOWN")
                }
                UpdateAvailability.UPDATE_NOT_AVAILABLE -> {
                    dismissWithSource("UPDATE_NOT_AVAILABLE")
                }
                UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS -> {
                    dismissWithSource("DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS")
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        DebugLog.debug("CheckForUpdateTAG", "onDestroy")

        // installStateListener is registered in onCreate and unregistered here.
        appUpdateManager?.unregisterListener(installStateListener)
        // After this, any install-state or task callback that still arrives finds a null manager.
        appUpdateManager = null
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        DebugLog.info(
            "CheckForUpdateTAG",
            "onActivityResult, requestCode = $requestCode, resultCode = $resultCode"
        )
        // The request code must stay equal to the one given to startUpdateFlowForResult, or
        // results are ignored.
        if (requestCode == 17) {
            if (resultCode != Activity.RESULT_OK) {
                DebugLog.debug(
                    "CheckForUpdateTAG", "Update flow failed! Result code: $resultCode"
                )
                // If the update is canceled or fails,
                // you can request to start the update again.
                UpdateHolder.callback?.onCanceled()
                // onCanceled is called before this line because dismissWithSource sets
                // UpdateHolder.callback to null, so a later call would be skipped.
                dismissWithSource("user cancel")
            } else {
                DebugLog.debug("CheckForUpdateTAG", "Update Success")
            }
        }
    }

    private fun dismissWithSource(source: String) {
        DebugLog.debug("CheckForUpdateTAG", "finishActivity, source = $source")
        // The callback is cleared before closing, so any listener event that arrives afterwards
        // reaches no callback.
        UpdateHolder.callback = null
        // super.finish is the only path that actually closes the activity.
        super.finish()
    }

    /**
     * Any call to finish, from this class or from outside, is a no-op, so closing can only happen
     * through dismissWithSource.
     */
    override fun finish() {
    }

    // 返回键关闭该页面
    override fun onBackPressed() {
        // Pressing back closes the activity and drops the callback like every other exit.
        // onCanceled is not called on this path.
        dismissWithSource("onBackPressed")
    }

    /**
     * This runs on DOWNLOADED. If the IMMEDIATE branch below API 33 has already set
     * updateInProgress, completeUpdate is not called here.
     */
    private fun startUpdate() {
        if (!updateInProgress) {
            updateInProgress = true
            // The update is downloaded; complete it.
            appUpdateManager?.completeUpdate()
            // onSuccess is reported right after completeUpdate is requested. If an earlier
            // dismissal has already cleared the callback, nothing is reported.
            UpdateHolder.callback?.onSuccess()
        }
    }
}

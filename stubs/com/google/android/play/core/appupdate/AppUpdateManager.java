// Stand-in for the Play In-App Update AppUpdateManager: answers "no update" unless a test set AppUpdateManagerFactory.updateAvailable.
package com.google.android.play.core.appupdate;

import android.app.Activity;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.UpdateAvailability;

public class AppUpdateManager {
    AppUpdateManager() {
    }

    public Task<AppUpdateInfo> getAppUpdateInfo() {
        return Tasks.forResult(new AppUpdateInfo(AppUpdateManagerFactory.updateAvailable
                ? UpdateAvailability.UPDATE_AVAILABLE : UpdateAvailability.UPDATE_NOT_AVAILABLE));
    }

    /** There is no Play Store here to run the flow: it only says whether the flow would start. */
    public boolean startUpdateFlowForResult(AppUpdateInfo appUpdateInfo, Activity activity,
            AppUpdateOptions options, int requestCode) {
        return appUpdateInfo.isUpdateTypeAllowed(options.appUpdateType());
    }

    public Task<Void> completeUpdate() {
        // Succeeds without installing or restarting, unlike Play, which restarts the app to
        // install.
        return Tasks.forResult(null);
    }

    /** No install runs here, so a registered listener is never told of one. */
    public void registerListener(InstallStateUpdatedListener listener) {
    }

    public void unregisterListener(InstallStateUpdatedListener listener) {
    }
}

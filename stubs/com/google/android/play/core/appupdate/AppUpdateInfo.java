// Stand-in for the Play In-App Update AppUpdateInfo: an available update allows both update types.
package com.google.android.play.core.appupdate;

import com.google.android.play.core.install.model.UpdateAvailability;

public class AppUpdateInfo {
    private final int updateAvailability;

    AppUpdateInfo(int updateAvailability) {
        this.updateAvailability = updateAvailability;
    }

    public int updateAvailability() {
        return updateAvailability;
    }

    public boolean isUpdateTypeAllowed(int appUpdateType) {
        // Ignores appUpdateType; Play answers per type.
        return updateAvailability == UpdateAvailability.UPDATE_AVAILABLE;
    }
}

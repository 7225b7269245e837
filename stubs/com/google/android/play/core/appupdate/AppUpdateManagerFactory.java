// Stand-in for the Play In-App Update AppUpdateManagerFactory.
package com.google.android.play.core.appupdate;

import android.content.Context;

public final class AppUpdateManagerFactory {
    /** Whether the store offers an update; a test sets it (no update by default). */
    public static boolean updateAvailable = false;

    private AppUpdateManagerFactory() {
    }

    public static AppUpdateManager create(Context context) {
        return new AppUpdateManager();
    }
}

// Stand-in for the Play In-App Update AppUpdateOptions.
package com.google.android.play.core.appupdate;

public class AppUpdateOptions {
    private final int appUpdateType;

    AppUpdateOptions(int appUpdateType) {
        this.appUpdateType = appUpdateType;
    }

    public int appUpdateType() {
        return appUpdateType;
    }

    public static Builder newBuilder(int appUpdateType) {
        return new Builder(appUpdateType);
    }

    public static class Builder {
        private final int appUpdateType;

        Builder(int appUpdateType) {
            this.appUpdateType = appUpdateType;
        }

        public Builder setAllowAssetPackDeletion(boolean allow) {
            // Ignores the flag, unlike Play's builder.
            return this;
        }

        public AppUpdateOptions build() {
            return new AppUpdateOptions(appUpdateType);
        }
    }
}

// Stand-in for the Google Mobile Ads (AdMob 20.x) NativeAdOptions; the stand-in native ads have no video.
package com.google.android.gms.ads.nativead;

import com.google.android.gms.ads.VideoOptions;

public final class NativeAdOptions {
    NativeAdOptions() {
    }

    public static final class Builder {
        /**
         * Ignores the video options, unlike AdMob.
         */
        public Builder setVideoOptions(VideoOptions videoOptions) {
            return this;
        }

        public NativeAdOptions build() {
            return new NativeAdOptions();
        }
    }
}

// Stand-in for the Google Mobile Ads (AdMob 20.x) VideoOptions; the stand-in ads play no video.
package com.google.android.gms.ads;

public final class VideoOptions {
    VideoOptions() {
    }

    public static final class Builder {
        /**
         * Ignores startMuted, unlike AdMob.
         */
        public Builder setStartMuted(boolean startMuted) {
            return this;
        }

        public VideoOptions build() {
            return new VideoOptions();
        }
    }
}

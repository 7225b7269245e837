// Stand-in for the Google Mobile Ads (AdMob 20.x) MediaContent of a native ad.
package com.google.android.gms.ads;

public interface MediaContent {
    boolean hasVideoContent();

    float getDuration();
}

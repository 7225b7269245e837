// Stand-in for the Google Mobile Ads (AdMob 20.x) LoadAdError; the stand-in answers only "no fill".
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }

    /** The answer for an ad unit id that names no ad: the app's config left it empty. */
    public static LoadAdError noFillFor(String adUnitId) {
        // Returns null for any non-blank id; AdMob has no such method and reports errors only from
        // a load.
        if (adUnitId != null && !adUnitId.trim().isEmpty()) return null;
        return new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No fill.", "com.google.android.gms.ads");
    }
}

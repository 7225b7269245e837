// Stand-in for the Google Mobile Ads (AdMob 20.x) NativeAd: a loaded ad with no assets; binding it to a view counts an impression.
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.Drawable;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.ResponseInfo;

public class NativeAd {
    private final ResponseInfo responseInfo;
    private final AdListener adListener;
    private OnPaidEventListener onPaidEventListener;
    private boolean destroyed;

    public NativeAd(ResponseInfo responseInfo, AdListener adListener) {
        this.responseInfo = responseInfo;
        this.adListener = adListener;
    }

    public ResponseInfo getResponseInfo() {
        return responseInfo;
    }

    public void setOnPaidEventListener(OnPaidEventListener listener) {
        this.onPaidEventListener = listener;
    }

    public void destroy() {
        // Only marks the ad so later bindings count no impression; AdMob's destroy releases the
        // ad's resources.
        destroyed = true;
    }

    public Image getIcon() {
        return null;
    }

    /**
     * Every asset getter here returns null, while an AdMob native ad returns its loaded assets.
     */
    public String getHeadline() {
        return null;
    }

    public String getAdvertiser() {
        return null;
    }

    public Double getStarRating() {
        return null;
    }

    public String getBody() {
        return null;
    }

    public MediaContent getMediaContent() {
        return null;
    }

    public String getPrice() {
        return null;
    }

    public String getStore() {
        return null;
    }

    public String getCallToAction() {
        return null;
    }

    /** Called when a view shows the ad; the loader's listener hears one impression. */
    void recordImpression() {
        if (!destroyed && adListener != null) adListener.onAdImpression();
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }

    public abstract static class Image {
        public abstract Drawable getDrawable();
    }
}

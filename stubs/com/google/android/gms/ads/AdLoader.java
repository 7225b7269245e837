// Stand-in for the Google Mobile Ads (AdMob 20.x) AdLoader for native ads: a load answers at once.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

public class AdLoader {
    private final String adUnitId;
    private final NativeAd.OnNativeAdLoadedListener nativeAdLoadedListener;
    private final AdListener adListener;

    AdLoader(Builder builder) {
        this.adUnitId = builder.adUnitId;
        this.nativeAdLoadedListener = builder.nativeAdLoadedListener;
        this.adListener = builder.adListener;
    }

    /** Loaded for a configured (non-empty) ad unit id, no fill for an empty one. */
    public void loadAd(AdRequest adRequest) {
        LoadAdError error = LoadAdError.noFillFor(adUnitId);
        if (error != null) {
            if (adListener != null) adListener.onAdFailedToLoad(error);
        } else if (nativeAdLoadedListener != null) {
            nativeAdLoadedListener.onNativeAdLoaded(new NativeAd(new ResponseInfo(adUnitId), adListener));
        }
    }

    public static class Builder {
        final String adUnitId;
        NativeAd.OnNativeAdLoadedListener nativeAdLoadedListener;
        AdListener adListener;

        public Builder(Context context, String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            this.nativeAdLoadedListener = listener;
            return this;
        }

        public Builder withNativeAdOptions(NativeAdOptions options) {
            // The options are dropped here, while the Google Mobile Ads AdLoader applies them to
            // the native ads it loads.
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            this.adListener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}

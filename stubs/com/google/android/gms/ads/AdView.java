// Stand-in for the Google Mobile Ads (AdMob 20.x) banner AdView: a plain view of the banner's height whose load answers at once.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private AdSize adSize;
    private String adUnitId;
    private AdListener adListener;
    private ResponseInfo responseInfo;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdSize(AdSize adSize) {
        // The size can be set again here, while the Google Mobile Ads AdView throws
        // IllegalStateException on a second call.
        this.adSize = adSize;
        // A plain placeholder of the banner's height, so a shown banner takes its place on screen.
        setMinimumHeight(adSize.getHeightInPixels(getContext()));
        setBackgroundColor(0xFF00897B);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public AdListener getAdListener() {
        return adListener;
    }

    public ResponseInfo getResponseInfo() {
        return responseInfo;
    }

    /** Loaded for a configured (non-empty) ad unit id, no fill for an empty one. */
    public void loadAd(AdRequest adRequest) {
        LoadAdError error = LoadAdError.noFillFor(adUnitId);
        if (error == null) responseInfo = new ResponseInfo(adUnitId);
        if (adListener == null) return;
        if (error != null) {
            adListener.onAdFailedToLoad(error);
        } else {
            adListener.onAdLoaded();
        }
    }
}

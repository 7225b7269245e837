// Stand-in for the Google Mobile Ads (AdMob 20.x) ResponseInfo; no mediation network answers here.
package com.google.android.gms.ads;

import java.util.Collections;
import java.util.List;

public class ResponseInfo {
    private final String responseId;

    public ResponseInfo(String adUnitId) {
        this.responseId = adUnitId + "#" + System.nanoTime();
    }

    public String getResponseId() {
        return responseId;
    }

    /**
     * Always null here; AdMob names the adapter that loaded the ad.
     */
    public String getMediationAdapterClassName() {
        return null;
    }

    public AdapterResponseInfo getLoadedAdapterResponseInfo() {
        return null;
    }

    public List<AdapterResponseInfo> getAdapterResponses() {
        return Collections.emptyList();
    }
}

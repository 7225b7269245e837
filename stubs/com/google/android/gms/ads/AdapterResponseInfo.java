// Stand-in for the Google Mobile Ads (AdMob 20.x) AdapterResponseInfo (one mediation adapter's answer).
package com.google.android.gms.ads;

public class AdapterResponseInfo {
    private final String adapterClassName;
    private final String adSourceId;
    private final long latencyMillis;

    public AdapterResponseInfo(String adapterClassName, String adSourceId, long latencyMillis) {
        this.adapterClassName = adapterClassName;
        this.adSourceId = adSourceId;
        this.latencyMillis = latencyMillis;
    }

    public String getAdapterClassName() {
        return adapterClassName;
    }

    public String getAdSourceId() {
        return adSourceId;
    }

    public long getLatencyMillis() {
        return latencyMillis;
    }
}

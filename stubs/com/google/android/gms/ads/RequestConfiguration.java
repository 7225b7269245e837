// Stand-in for the Google Mobile Ads (AdMob 20.x) RequestConfiguration; the app sets the default one.
package com.google.android.gms.ads;

public class RequestConfiguration {
    RequestConfiguration() {
    }

    public static class Builder {
        public RequestConfiguration build() {
            return new RequestConfiguration();
        }
    }
}

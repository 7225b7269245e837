// Stand-in for the AppsFlyer ad revenue connector's AppsFlyerAdNetworkEventType (ad formats).
package com.appsflyer.adrevenue.adnetworks;

public enum AppsFlyerAdNetworkEventType {
    BANNER,
    INTERSTITIAL,
    NATIVE,
    REWARDED,
    APP_OPEN
}

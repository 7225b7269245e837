// Stand-in for the Google Mobile Ads (AdMob 20.x) InitializationStatus; no mediation adapters report here.
package com.google.android.gms.ads.initialization;

public class InitializationStatus {
}

// Stand-in for the Google Mobile Ads (AdMob 20.x) OnPaidEventListener; the stand-in ads report no revenue.
package com.google.android.gms.ads;

public interface OnPaidEventListener {
    void onPaidEvent(AdValue adValue);
}

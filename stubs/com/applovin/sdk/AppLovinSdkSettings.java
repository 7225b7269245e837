// Stand-in for the AppLovin SDK AppLovinSdkSettings; the app keeps the defaults.
package com.applovin.sdk;

import android.content.Context;

public class AppLovinSdkSettings {
    public AppLovinSdkSettings(Context context) {
    }
}

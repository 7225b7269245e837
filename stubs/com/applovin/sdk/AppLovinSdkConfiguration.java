// Stand-in for the AppLovin SDK AppLovinSdkConfiguration handed to the init callback.
package com.applovin.sdk;

public class AppLovinSdkConfiguration {
    AppLovinSdkConfiguration() {
    }
}

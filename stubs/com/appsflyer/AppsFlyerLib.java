// Stand-in for the AppsFlyer SDK AppsFlyerLib: keeps its settings and starts in memory; nothing reaches the network, so no attribution answer comes.
package com.appsflyer;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AppsFlyerLib {
    private static final AppsFlyerLib INSTANCE = new AppsFlyerLib();

    private String devKey;
    /** The listener the app handed to init; attribution answers would go to it. */
    public AppsFlyerConversionListener conversionListener;
    private int minTimeBetweenSessions;
    private boolean debugLog;
    /** How many times the app started tracking, for a test to read. */
    public int startCount;

    public static AppsFlyerLib getInstance() {
        return INSTANCE;
    }

    public void setMinTimeBetweenSessions(int seconds) {
        minTimeBetweenSessions = seconds;
    }

    public void setDebugLog(boolean enabled) {
        debugLog = enabled;
    }

    public AppsFlyerLib init(String devKey, AppsFlyerConversionListener listener, Context context) {
        this.devKey = devKey;
        this.conversionListener = listener;
        return this;
    }

    public void start(Context context) {
        startCount++;
        if (debugLog) Log.d("AppsFlyer", "start (stand-in, not sent), devKey set: " + (devKey != null));
    }

    /** Purchase data handed in for validation and logging; the stand-in validates nothing. */
    public final List<String> validatedPurchases = new ArrayList<>();

    public void validateAndLogInAppPurchase(Context context, String publicKey, String signature,
            String purchaseData, String price, String currency, HashMap<String, String> additionalParameters) {
        validatedPurchases.add(purchaseData);
    }
}

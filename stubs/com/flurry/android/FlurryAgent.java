// Stand-in for the Flurry Analytics SDK's FlurryAgent (not served on Maven Central): keeps the key, the settings and the logged events; sends nothing.
package com.flurry.android;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class FlurryAgent {
    private static volatile String apiKey;

    /** Events logged while initialized, each as its id and parameters. */
    public static final List<Map.Entry<String, Map<String, String>>> logged = new ArrayList<>();

    private FlurryAgent() {
    }

    public static boolean isInitialized() {
        return apiKey != null;
    }

    /**
     * Returns nothing here, while Flurry's logEvent returns a FlurryEventRecordStatus.
     */
    public static void logEvent(String eventId, Map<String, String> parameters) {
        if (!isInitialized() || eventId == null) {
            return;
        }
        synchronized (logged) {
            logged.add(new java.util.AbstractMap.SimpleEntry<>(eventId, new HashMap<>(parameters)));
        }
    }

    public static final class Builder {
        boolean logEnabled;
        int logLevel;
        long continueSessionMillis;
        boolean captureUncaughtExceptions;
        boolean reportLocation;

        public Builder withLogEnabled(boolean enabled) {
            logEnabled = enabled;
            return this;
        }

        public Builder withLogLevel(int level) {
            logLevel = level;
            return this;
        }

        public Builder withContinueSessionMillis(long millis) {
            continueSessionMillis = millis;
            return this;
        }

        public Builder withCaptureUncaughtExceptions(boolean capture) {
            captureUncaughtExceptions = capture;
            return this;
        }

        public Builder withReportLocation(boolean report) {
            reportLocation = report;
            return this;
        }

        public void build(Context context, String key) {
            if (context == null) {
                throw new NullPointerException("Null context");
            }
            if (TextUtils.isEmpty(key)) {
                throw new IllegalArgumentException("API key not specified");
            }
            apiKey = key;
        }
    }
}

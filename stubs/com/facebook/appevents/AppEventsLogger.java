// Stand-in for the Facebook SDK AppEventsLogger: keeps the logged app events in memory; nothing reaches the network.
package com.facebook.appevents;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;

import java.util.ArrayList;
import java.util.List;

public class AppEventsLogger {
    /** Every logged event name with its parameters, in order, for a test to read. */
    public static final List<Pair<String, Bundle>> logged = new ArrayList<>();

    private AppEventsLogger() {
    }

    public static AppEventsLogger newLogger(Context context, String applicationId) {
        return new AppEventsLogger();
    }

    public void logEvent(String eventName, Bundle parameters) {
        logged.add(new Pair<>(eventName, parameters));
    }
}

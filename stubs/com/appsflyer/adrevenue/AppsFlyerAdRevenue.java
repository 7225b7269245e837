// Stand-in for the AppsFlyer ad revenue connector: keeps the logged ad revenue in memory; nothing reaches the network.
package com.appsflyer.adrevenue;

import android.app.Application;

import com.appsflyer.adrevenue.adnetworks.generic.MediationNetwork;

import java.util.ArrayList;
import java.util.Currency;
import java.util.List;
import java.util.Map;

public class AppsFlyerAdRevenue {
    private static AppsFlyerAdRevenue instance;

    /** Every logged revenue, in order, for a test to read. */
    public static final List<Revenue> logged = new ArrayList<>();

    AppsFlyerAdRevenue() {
    }

    public static void initialize(AppsFlyerAdRevenue adRevenue) {
        instance = adRevenue;
    }

    /** Dropped, as the real connector does, until initialize was called. */
    public static void logAdRevenue(String monetizationNetwork, MediationNetwork mediationNetwork,
            Currency currency, Double revenue, Map<String, String> additionalParameters) {
        if (instance == null) return;
        logged.add(new Revenue(monetizationNetwork, mediationNetwork, currency, revenue, additionalParameters));
    }

    public static class Builder {
        public Builder(Application application) {
        }

        public AppsFlyerAdRevenue build() {
            return new AppsFlyerAdRevenue();
        }
    }

    /** One logged revenue event. */
    public static final class Revenue {
        public final String monetizationNetwork;
        public final MediationNetwork mediationNetwork;
        public final Currency currency;
        public final Double revenue;
        public final Map<String, String> additionalParameters;

        Revenue(String monetizationNetwork, MediationNetwork mediationNetwork, Currency currency, Double revenue,
                Map<String, String> additionalParameters) {
            this.monetizationNetwork = monetizationNetwork;
            this.mediationNetwork = mediationNetwork;
            this.currency = currency;
            this.revenue = revenue;
            this.additionalParameters = additionalParameters;
        }
    }
}

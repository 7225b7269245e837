// Stand-in for the AppsFlyer ad revenue connector's MediationNetwork, with the one network the app reports.
package com.appsflyer.adrevenue.adnetworks.generic;

public enum MediationNetwork {
    googleadmob
}

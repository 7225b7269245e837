// Stand-in for the Google User Messaging Platform (UMP) ConsentForm: showing it counts the show and dismisses it at once with consent given.
package com.google.android.ump;

import android.app.Activity;

public class ConsentForm {
    /** How many times a consent form was shown, for a test to read. */
    public static int shownCount = 0;

    private final ConsentInformation consentInformation;

    ConsentForm(ConsentInformation consentInformation) {
        this.consentInformation = consentInformation;
    }

    public void show(Activity activity, OnConsentFormDismissedListener listener) {
        shownCount++;
        // Sets OBTAINED with no form on screen; UMP sets what the user chooses.
        consentInformation.setConsentObtained();
        if (listener != null) listener.onConsentFormDismissed(null);
    }

    public interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError error);
    }
}

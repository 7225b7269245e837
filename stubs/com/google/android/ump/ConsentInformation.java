// Stand-in for the Google User Messaging Platform (UMP) ConsentInformation: an update answers at once through its listeners.
package com.google.android.ump;

import android.app.Activity;

public class ConsentInformation {
    /** Whether the consent form must be shown; a test sets it (no form is required by default). */
    public static boolean formRequired = false;

    private int consentStatus = ConsentStatus.UNKNOWN;

    ConsentInformation() {
    }

    /** Answers at once: a form is required (and available) only when {@link #formRequired} is set. */
    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters parameters,
            OnConsentInfoUpdateSuccessListener successListener, OnConsentInfoUpdateFailureListener failureListener) {
        consentStatus = formRequired ? ConsentStatus.REQUIRED : ConsentStatus.NOT_REQUIRED;
        // Never calls failureListener and answers before returning; UMP answers asynchronously and
        // can fail.
        if (successListener != null) successListener.onConsentInfoUpdateSuccess();
    }

    public int getConsentStatus() {
        return consentStatus;
    }

    public boolean isConsentFormAvailable() {
        // Follows formRequired alone, not a consent update.
        return formRequired;
    }

    void setConsentObtained() {
        consentStatus = ConsentStatus.OBTAINED;
    }

    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError error);
    }

    public static final class ConsentStatus {
        public static final int UNKNOWN = 0;
        public static final int NOT_REQUIRED = 1;
        public static final int REQUIRED = 2;
        public static final int OBTAINED = 3;

        private ConsentStatus() {
        }
    }
}

// Stand-in for the Google User Messaging Platform (UMP) ConsentRequestParameters; the stand-in asks no server.
package com.google.android.ump;

public class ConsentRequestParameters {
    ConsentRequestParameters() {
    }

    public static class Builder {
        /**
         * Ignores the flag, unlike UMP.
         */
        public Builder setTagForUnderAgeOfConsent(boolean tagForUnderAgeOfConsent) {
            return this;
        }

        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}

package ga;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

import log.DebugLog;

/**
 * Failure listener of the consent info update: the app goes on without a consent form.
 */
public final class ConsentErrorListener implements ConsentInformation.OnConsentInfoUpdateFailureListener {
    public static final ConsentErrorListener INSTANCE = new ConsentErrorListener();

    @Override
    public void onConsentInfoUpdateFailure(FormError formError) {
        DebugLog.debug("ConsentHelper", "consent info update failed: " + formError.getMessage());
    }
}

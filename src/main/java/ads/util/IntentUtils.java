package ads.util;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import callbacks.AppLeftCallback;

import java.net.URISyntaxException;

public class IntentUtils {

    private static final String TAG = "h";

    /**
     * Creates an {@link Intent} from a URI.
     *
     * @return an {@link Intent} for the provided URI, or {@code null} if it is empty or malformed.
     */
    @Nullable
    public static Intent parseIntent(@Nullable String intentStr, boolean setFlagNewTask) {
        // Stays null for an empty string or a URI that fails to parse.
        Intent intent = null;
        try {
            if (!TextUtils.isEmpty(intentStr)) {
                intent = Intent.parseUri(intentStr, 0);
            }
            if (null != intent && setFlagNewTask) {
                // setFlags replaces any flags parsed from the URI rather than adding to them.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
        } catch (URISyntaxException ex) {
            StringBuilder builder = new StringBuilder("url format is not correct ");
            Log.e(TAG, builder.append(ex.getLocalizedMessage()).toString());
        }
        return intent;
    }

    /**
     * Open url.
     *
     * @param intentUrl   The Intent Url
     * @param fallbackUrl The Fall back URl
     * @param context     Android Context
     * @param callback    Callback handed to the launcher.
     * @return True if the launch did not fail.
     */

    public static boolean openUrl(@Nullable final String intentUrl, @Nullable final String fallbackUrl,
                                  @NonNull final Context context, @Nullable ActivityLauncher.Callback callback, boolean setFlagNewTask, AppLeftCallback reference) {
        // One empty URL is allowed: its intent is passed on as null. Only both empty, or a null
        // context, is rejected up front.
        if ((TextUtils.isEmpty(intentUrl) && TextUtils.isEmpty(fallbackUrl)) || context == null) {
            return false;
        }

        try {
            // Any exception from the launcher is logged and reported as false.
            ActivityLauncher.launch(context, parseIntent(intentUrl, setFlagNewTask),
                    parseIntent(fallbackUrl, setFlagNewTask), callback, reference);
        } catch (Exception e) {
            StringBuilder builder = new StringBuilder("Error while opening url");
            Log.e(TAG, builder.append(e.getLocalizedMessage()).toString());
            Log.d(TAG, "Cannot open url " + fallbackUrl);
            return false;
        }

        return true;
    }
}

/*
 * The constructor takes a response code and an optional message, but the class stores no fields.
 */
package billing;

import androidx.annotation.Nullable;

public final class ErrorInfo {
    public ErrorInfo(int responseCode, @Nullable String debugMessage) {
    }
}

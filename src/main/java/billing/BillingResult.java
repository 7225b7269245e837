/*
 * Pairs a billing response code with a debug message; toString renders the code through zzb.zzl.
 * It keeps Object's identity-based equals and hashCode.
 */
package billing;

import androidx.annotation.NonNull;

import com.google.android.gms.internal.play_billing.zzb;

public final class BillingResult {

    public int responseCode;
    public String debugMessage;

    @NonNull
    @Override
    public String toString() {
        return "Response Code: " + zzb.zzl(responseCode) + ", Debug Message: " + debugMessage;
    }

}

/*
 * Sends one acknowledge request to the billing service and reports the outcome to the acknowledge
 * listener, returning null in every case. call() passes service.zzd the value 9, the app's package
 * name, the purchase token and a bundle that zzb.zzc builds from the params and client info. If
 * anything throws, the error is logged and the listener gets BillingResults.acknowledgeError.
 * Otherwise the response code and debug message are read from the returned bundle into a new
 * BillingResult.
 */
package billing;

import android.os.Bundle;

import com.google.android.gms.internal.play_billing.zzb;

import java.util.Objects;
import java.util.concurrent.Callable;

public final class AcknowledgeCallable implements Callable {
    @Override
    public final Object call() {
        BillingClientImpl client = this.client;
        AcknowledgeParams params = this.params;
        AcknowledgeListenerHolder listener = this.listener;
        // A null client throws NullPointerException out of call() itself, before the try block, so
        // the listener is not notified in that case.
        Objects.requireNonNull(client);
        Bundle bundle;
        try {
            bundle = client.service.zzd(9, client.context.getPackageName(), params.token, zzb.zzc(params, client.clientInfo));
        } catch (Exception e) {
            zzb.zzp("BillingClient", "Error acknowledge purchase!", e);
            // The listener must be an AcknowledgeResponseHandler; otherwise the cast on the next
            // line throws ClassCastException, and nothing here catches it.
            BillingResult acknowledgeError = BillingResults.acknowledgeError;
            ((AcknowledgeResponseHandler) listener).listener.onAcknowledged(acknowledgeError);
            return null;
        }
        // Both values are read from the bundle that service.zzd returned and copied into a fresh
        // BillingResult, which the listener then receives exactly once.
        int responseCode = zzb.zzb(bundle, "BillingClient");
        String debugMessage = zzb.zzk(bundle, "BillingClient");
        BillingResult billingResult = new BillingResult();
        billingResult.responseCode = responseCode;
        billingResult.debugMessage = debugMessage;
        ((AcknowledgeResponseHandler) listener).listener.onAcknowledged(billingResult);
        return null;
    }

    public AcknowledgeCallable(BillingClientImpl client, AcknowledgeParams params, AcknowledgeListenerHolder listener) {
        this.client = client;
        this.params = params;
        this.listener = listener;
    }

    public final BillingClientImpl client;
    public final AcknowledgeParams params;
    public final AcknowledgeListenerHolder listener;
}

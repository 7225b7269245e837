/*
 * Wraps one purchase history query to the billing service as a Callable. call() passes the stored
 * API version, the app's package name, the type, the token, null and the extras to service.zzg and
 * returns the result unchanged. A RemoteException from the service propagates to whoever runs the
 * callable.
 */
package billing;

import android.os.Bundle;
import android.os.RemoteException;

import java.util.concurrent.Callable;

public final class PurchaseHistoryCallable implements Callable {
    @Override
    public final Object call() throws RemoteException {
        BillingClientImpl client = this.client;
        int apiVersion = this.apiVersion;
        String type = this.type;
        String token = this.token;
        Bundle extras = this.extras;
        // The package name is read from the client's context when call() runs, not when the
        // callable is constructed.
        return client.service.zzg(apiVersion, client.context.getPackageName(), type, token, null, extras);
    }

    public PurchaseHistoryCallable(BillingClientImpl client, int apiVersion, String type, String token, BillingFlowParams billingFlowParams, Bundle extras) {
        this.client = client;
        this.apiVersion = apiVersion;
        this.type = type;
        this.token = token;
        this.extras = extras;
    }

    public final Bundle extras;
    public final String token;
    public final String type;
    public final int apiVersion;
    public final BillingClientImpl client;
}

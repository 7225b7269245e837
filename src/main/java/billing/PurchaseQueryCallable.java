/*
 * Runs one purchase query as a Callable. call() sends 3, the app's package name, the stored type
 * and token, and null to service.zzf and returns the result as is. A RemoteException propagates to
 * the caller.
 */
package billing;

import android.os.RemoteException;

import java.util.concurrent.Callable;

public final class PurchaseQueryCallable implements Callable {
    @Override
    public final Object call() throws RemoteException {
        BillingClientImpl client = this.client;
        String type = this.type;
        String token = this.token;
        return client.service.zzf(3, client.context.getPackageName(), type, token, null);
    }

    public PurchaseQueryCallable(BillingClientImpl client, String type, String token) {
        this.client = client;
        this.type = type;
        this.token = token;
    }

    public final String token;
    public final String type;
    public final BillingClientImpl client;
}

/*
 * Holds a Context together with the ServiceManager built from the purchases listener and the error
 * callback.
 */
package billing;

import android.content.Context;

public final class ServiceConnectionHolder {
    public final ServiceManager serviceManager;
    public final Context context;

    public ServiceConnectionHolder(Context context, PurchasesResponseListener purchasesResponseListener, ErrorCallback errorCallback) {
        // context is set first because this holder is passed to ServiceManager during
        // construction; serviceManager is still null while that constructor runs.
        this.context = context;
        serviceManager= new ServiceManager(this, purchasesResponseListener, errorCallback);
    }
}

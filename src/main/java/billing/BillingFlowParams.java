/*
 * Mutable holder of billing flow settings in public fields. Builder has no members, so instances
 * are filled by assigning the fields directly.
 */
package billing;

import com.google.android.gms.internal.play_billing.zzu;

import java.util.ArrayList;

public class BillingFlowParams {

    public String packageName;
    public ArrayList skuDetailsList;
    public zzu detailsParams;
    public boolean isAlternativeBilling;
    public boolean isConnected;
    public String signature;
    public Options options;

    public static final class Builder {

    }

    public static class Options {
        /**
         * Options start with flags 0 and value null until assigned.
         */
        public int flags = 0;
        public String value;
    }
}

/*
 * When run, reports BillingResults.genericError with a null SKU details list. It casts the stored
 * LegacyListener to SkuDetailsResponseListener, and any other implementation throws
 * ClassCastException.
 */
package billing;

public final class SkuDetailsErrorRunnable implements Runnable {
    @Override
    public final void run() {
        LegacyListener listener = this.listener;
        BillingResult genericError = BillingResults.genericError;
        ((SkuDetailsResponseListener) listener).onSkuDetailsResponse(genericError, null);
    }

    public SkuDetailsErrorRunnable(LegacyListener listener) {
        this.listener = listener;
    }

    public final LegacyListener listener;
}

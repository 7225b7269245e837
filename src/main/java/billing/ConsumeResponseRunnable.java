/*
 * When run, reports a failed consume: the listener receives BillingResults.genericError with the
 * token string read from purchaseToken at run time.
 */
package billing;

public final class ConsumeResponseRunnable implements Runnable {
    @Override
    public final void run() {
        ConsumeListenerHolder listener = this.listener;
        PurchaseToken purchaseToken = this.purchaseToken;
        // The listener must also implement ConsumeResponseListener or the cast below throws
        // ClassCastException; a null purchaseToken throws NullPointerException.
        BillingResult billingResult = BillingResults.genericError;
        ((ConsumeResponseListener) listener).onConsumeResponse(billingResult, purchaseToken.token);
    }

    public ConsumeResponseRunnable(ConsumeListenerHolder listener, PurchaseToken purchaseToken) {
        this.listener = listener;
        this.purchaseToken = purchaseToken;
    }

    public final ConsumeListenerHolder listener;
    public final PurchaseToken purchaseToken;
}

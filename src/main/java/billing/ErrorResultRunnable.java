/*
 * When run, reports BillingResults.genericError to an acknowledge listener, using the same
 * AcknowledgeResponseHandler cast as AcknowledgeCallable.
 */
package billing;

public final class ErrorResultRunnable implements Runnable {
    @Override
    public final void run() {
        AcknowledgeListenerHolder listener = this.listener;
        // The holder must be an AcknowledgeResponseHandler, or the cast below throws
        // ClassCastException.
        BillingResult genericError = BillingResults.genericError;
        ((AcknowledgeResponseHandler) listener).listener.onAcknowledged(genericError);
    }

    public ErrorResultRunnable(AcknowledgeListenerHolder listener) {
        this.listener = listener;
    }

    public final AcknowledgeListenerHolder listener;
}

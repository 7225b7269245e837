/*
 * Stateless shared task whose run only calls BillingService.connectionToGoogle.
 */
package billing2;

public final class ResetRunnable implements Runnable {
    public static final ResetRunnable INSTANCE = new ResetRunnable();

    @Override
    public final void run() {
        BillingService.INSTANCE.connectionToGoogle();
    }
}

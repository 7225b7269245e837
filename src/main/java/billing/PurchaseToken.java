/*
 * Mutable holder for one token string, which ConsumeResponseRunnable reads when it runs.
 */
package billing;

public final class PurchaseToken {
    public String token;
}

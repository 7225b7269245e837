/*
 * Immutable pair of a BillingResult and a purchase list. The list may be null, so readers must
 * check it before use.
 */
package billing;

import androidx.annotation.Nullable;

import java.util.List;

public final class PurchasesResponseHolder {
    public final BillingResult billingResult;
    public final @Nullable List purchases;

    public PurchasesResponseHolder(BillingResult billingResult, @Nullable List purchases) {
        this.purchases = purchases;
        this.billingResult = billingResult;
    }
}

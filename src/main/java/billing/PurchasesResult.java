/*
 * Immutable value that pairs a BillingResult with a purchase list and compares by value. The lists
 * compare element by element, but BillingResult compares by identity, so two results are equal
 * only if they hold the same BillingResult instance.
 */
package billing;

import androidx.annotation.RecentlyNonNull;

import com.android.billingclient.api.Purchase;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class PurchasesResult {

    public final BillingResult billingResult;
    public final List purchasesList;

    public PurchasesResult(
            @RecentlyNonNull BillingResult billingResult,
            @RecentlyNonNull List<? extends Purchase> purchasesList) {

        this.billingResult = billingResult;
        this.purchasesList = purchasesList;
    }

    @Override
    public boolean equals(@RecentlyNonNull Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PurchasesResult)) {
            return false;
        }

        PurchasesResult other = (PurchasesResult) obj;
        // Two PurchasesResult objects built from separate BillingResult instances with the same
        // code and message still compare unequal here.
        if (!Intrinsics.areEqual(billingResult, other.billingResult))
            return false;
        if (!Intrinsics.areEqual(purchasesList, other.purchasesList))
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Both fields must be non-null: hashCode is called on each without a null check, unlike
        // SkuDetailsResult, and throws NullPointerException otherwise.
        int result = billingResult.hashCode();
        result = 31 * result + purchasesList.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "PurchasesResult(billingResult=" + billingResult + ", purchasesList=" + purchasesList
                + ')';
    }
}

/*
 * Immutable value that pairs a BillingResult with a list of SKU details and compares by value.
 * Lists compare element by element, while BillingResult compares by identity, so equal results
 * must share one BillingResult instance.
 */
package billing;

import androidx.annotation.RecentlyNonNull;

import com.android.billingclient.api.SkuDetails;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class SkuDetailsResult {

    public final BillingResult billingResult;
    public final List skuDetailsList;

    public SkuDetailsResult(
            @RecentlyNonNull BillingResult billingResult,
            @RecentlyNonNull List<? extends SkuDetails> skuDetailsList) {

        this.billingResult = billingResult;
        this.skuDetailsList = skuDetailsList;
    }

    @Override
    public boolean equals(@RecentlyNonNull Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SkuDetailsResult)) {
            return false;
        }

        SkuDetailsResult other = (SkuDetailsResult) obj;
        if (!Intrinsics.areEqual(billingResult, other.billingResult))
            return false;
        // Intrinsics.areEqual treats two null lists as equal and a null list against a non-null
        // one as unequal.
        if (!Intrinsics.areEqual(skuDetailsList, other.skuDetailsList))
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        // A null skuDetailsList is tolerated here and adds 0, giving 31 times
        // billingResult.hashCode(); billingResult itself must be non-null.
        int result = billingResult.hashCode();
        result = 31 * result + (skuDetailsList == null ? 0 : skuDetailsList.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "SkuDetailsResult(billingResult=" + billingResult + ", skuDetailsList=" + skuDetailsList
                + ')';
    }
}

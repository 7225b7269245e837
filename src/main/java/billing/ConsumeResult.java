/*
 * Immutable value that pairs a consume call's BillingResult with its purchase token and compares
 * by value. Because BillingResult keeps identity equality, two ConsumeResults are equal only when
 * they share the same BillingResult instance and have equal tokens.
 */
package billing;

import androidx.annotation.RecentlyNonNull;

import kotlin.jvm.internal.Intrinsics;

public final class ConsumeResult {

    public final BillingResult billingResult;
    public final String purchaseToken;

    public ConsumeResult(@RecentlyNonNull BillingResult billingResult, @RecentlyNonNull String token) {
        this.billingResult = billingResult;
        this.purchaseToken = token;
    }

    @Override
    public boolean equals(@RecentlyNonNull Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ConsumeResult)) {
            return false;
        }

        ConsumeResult other = (ConsumeResult) obj;
        // Intrinsics.areEqual is null-safe: two null tokens count as equal, while one null token
        // against a non-null one does not.
        if (!Intrinsics.areEqual(billingResult, other.billingResult))
            return false;
        if (!Intrinsics.areEqual(purchaseToken, other.purchaseToken))
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        // billingResult must be non-null or this throws NullPointerException. A null token adds 0,
        // so the hash is 31 times billingResult.hashCode() plus the token's hash.
        int result = billingResult.hashCode();
        result = 31 * result + (purchaseToken == null ? 0 : purchaseToken.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "ConsumeResult(billingResult=" + billingResult + ", purchaseToken=" + purchaseToken
                + ')';
    }
}

/*
 * Callback that receives a non-null BillingResult and a purchase list that may be null.
 */
package billing;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.billingclient.api.Purchase;

import java.util.List;

public interface PurchasesResponseListener {
    void onPurchasesResponse(@NonNull BillingResult billingResult, @Nullable List<Purchase> purchases);
}

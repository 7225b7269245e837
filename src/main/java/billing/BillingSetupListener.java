/*
 * Callback for billing setup: one method receives the setup result, the other signals a service
 * disconnect.
 */
package billing;

import androidx.annotation.NonNull;

public interface BillingSetupListener {
  void onBillingSetupFinished(@NonNull BillingResult billingResult);

  void onBillingServiceDisconnected();
}

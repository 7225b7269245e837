/*
 * Click handler bound to one subscription position; a click checks that the activity is non-null
 * and asks it to select the subscription at that position.
 */
package billing2;

import android.view.View;

import com.calvofen.by.number.billing.BillPremiumActivity;

public final class BillPremiumClickListener implements View.OnClickListener {
    public final BillPremiumActivity activity;
    public final int position;

    @Override
    public final void onClick(View view) {
        BillPremiumActivity billPremiumActivity = this.activity;
        int index = this.position;
        // Fails as soon as the listener was built with a null activity, before selectSubscription
        // is reached.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(billPremiumActivity, "this$0");
        billPremiumActivity.selectSubscription(index);
    }

    public BillPremiumClickListener(BillPremiumActivity billPremiumActivity, int i) {
        this.activity = billPremiumActivity;
        this.position = i;
    }
}

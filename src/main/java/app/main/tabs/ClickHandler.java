/*
 * Routes a view click to one of two actions chosen by kind. Kind 0 closes the wrapped Activity.
 * Any other kind shows a rewarded ad for unlocking a resource on behalf of the wrapped
 * UnlockResourceWidget.
 */
package app.main.tabs;

import android.view.View;

import android.app.Activity;
import com.calvofen.by.number.ui.dialog.widget.UnlockResourceWidget;

import app.ads.AdManager;
import promo.RewardAdFailureHandler;
import promo.UnlockResourceResultHandler;
import kotlin.jvm.internal.Intrinsics;

public final class ClickHandler implements View.OnClickListener {
    // Selects which click behaviour this listener performs.
    public final int kind;
    public final Object target;

    /**
     * The target must be an Activity when kind is 0 and an UnlockResourceWidget otherwise, or the
     * cast in onClick fails.
     */
    public ClickHandler(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                Activity categoryActivity = (Activity) this.target;
                Intrinsics.checkNotNullParameter(categoryActivity, "this$0");
                categoryActivity.finish();
                return;
            default:
                UnlockResourceWidget unlockResourceWidget = (UnlockResourceWidget) this.target;
                Intrinsics.checkNotNullParameter(unlockResourceWidget, "this$0");
                // No click or close callback: the result handler hears whether the ad rewarded.
                AdManager.INSTANCE.showRewardAd("resource_unlock", RewardAdFailureHandler.Companion.getInstance(), null, null, new UnlockResourceResultHandler(unlockResourceWidget));
                return;
        }
    }
}

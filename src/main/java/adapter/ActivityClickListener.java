/*
 * Routes a click by the int kind fixed at construction. Kind 0 casts the target to a Wallpaper and
 * opens the category screen with a null second argument. Any other kind casts the target to a
 * PaintFinishActivity, logs the continue click to three analytics calls and then finishes that
 * activity with an ad. Because the cast follows kind, a target of the wrong type throws
 * ClassCastException on click, not at construction.
 */
package adapter;

import android.content.Context;
import android.view.View;

import app.analytics.AnalyticsLogger;
import kotlin.jvm.internal.Intrinsics;
import com.calvofen.by.number.ui.content.CategoryActivity;
import com.calvofen.by.number.ui.core.finish.PaintFinishActivity;

public final class ActivityClickListener implements View.OnClickListener {
    public final int kind;// 0: item click opening the category screen, otherwise continue from the paint finish screen
    /**
     * Holds a Wallpaper when kind is 0 and a PaintFinishActivity otherwise; it is never checked
     * until onClick casts it.
     */
    public final Object target;

    public ActivityClickListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0: {
                Wallpaper item = (Wallpaper) obj;
                // Throws if the captured item is null, before the view's context is read.
                Intrinsics.checkNotNullParameter(item, "$item");
                Context context = view.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "it.context");
                CategoryActivity.start(context, null);
                return;
            }

            default: {
                PaintFinishActivity activity = (PaintFinishActivity) obj;
                PaintFinishActivity.Companion companion = PaintFinishActivity.Companion;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                AnalyticsLogger analyticsLogger = AnalyticsLogger.INSTANCE;
                analyticsLogger.logEvent("paint_finish_back", "source", "continue");
                analyticsLogger.logFirebaseEvent("paint_finish_continue_click", null);
                // Only the Flurry call is guarded, so an exception there still lets finishWithAd
                // run.
                try {
                    analyticsLogger.logFlurryEvent("paint_finish_continue_click", null);
                } catch (final Exception e) {
                    e.toString();
                }
                // Called last, after all logging calls have been made.
                activity.finishWithAd(true);
                return;
            }
        }
    }
}

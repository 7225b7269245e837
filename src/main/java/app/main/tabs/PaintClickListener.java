/*
 * Handles three click actions selected by kind. Kind 0 posts a page-change event based on a
 * LibraryListFragment's feed. Kind 1 opens a ThemeActivity for a Theme. Any other kind logs a back
 * event and closes a PaintFinishActivity. The target given to the constructor must be the type its
 * kind expects.
 */
package app.main.tabs;

import org.greenrobot.eventbus.EventBus;
import android.content.Context;
import android.view.View;

import com.calvofen.by.number.event.PaintPageChange;
import com.calvofen.by.number.ui.content.ThemeActivity;
import com.calvofen.by.number.ui.core.finish.PaintFinishActivity;

import adapter.Theme;
import app.analytics.AnalyticsLogger;
import kotlin.jvm.internal.Intrinsics;

public final class PaintClickListener implements View.OnClickListener {
    // Selects which click behaviour this listener performs.
    public final int kind;
    public final Object target;

    public PaintClickListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                LibraryListFragment libraryListFragment = (LibraryListFragment) this.target;
                Intrinsics.checkNotNullParameter(libraryListFragment, "this$0");
                FeedType feedType = libraryListFragment.feed;
                if (feedType == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("feed");
                    throw null;
                } else if (Intrinsics.areEqual(feedType.getKey(), "purchased")) {
                    EventBus.getDefault().post(new PaintPageChange(1));
                    return;
                } else {
                    EventBus.getDefault().post(new PaintPageChange(0));
                    return;
                }
            case 1:
                Theme theme = (Theme) this.target;
                Intrinsics.checkNotNullParameter(theme, "$item");
                // The activity is started from the clicked view's context, so this case needs no
                // Activity reference of its own.
                Context context = view.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "it.context");
                ThemeActivity.start(context, theme.getThemeId());
                return;
            default:
                PaintFinishActivity paintFinishActivity = (PaintFinishActivity) this.target;
                PaintFinishActivity.Companion companion = PaintFinishActivity.Companion;
                Intrinsics.checkNotNullParameter(paintFinishActivity, "this$0");
                AnalyticsLogger analyticsLogger = AnalyticsLogger.INSTANCE;
                analyticsLogger.logEvent("paint_finish_back", "source", "back_btn");
                paintFinishActivity.finishWithAd(true);
                return;
        }
    }
}

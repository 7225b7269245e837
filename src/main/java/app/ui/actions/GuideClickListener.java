/*
 * Three buttons are dispatched by an integer kind. Kind 0 is the bucket tool on the paint screen,
 * 1 is the rating dialog's rate button, and any other value is the close button of the custom
 * reward ad screen. For the bucket in pixel mode, the first click shows a one-time bucket guide,
 * tracked by a stored boolean preference, and only later clicks try to switch tools. The reward
 * close either finishes the ad once its countdown has ended or opens a dialog asking whether to
 * quit.
 */
package app.ui.actions;

import android.view.View;

import app.guide.rect.RectGuideDialog;
import app.guide.rect.RectGuideType;
import app.paint.PaintMode;
import com.calvofen.by.number.ui.core.view.PropView;
import com.norroro.ads.sdk.custom.reward.AcbCustomRewardActivity;
import kotlin.jvm.internal.Intrinsics;
import market.MarketLauncher;
import popup.PopupManager;
import popup.WindowState;
import prefs.PrefValue;
import app.paint.tools.PaintPropType;
import rewardad.RewardCloseDialog;
import rewardad.RewardQuitHandler;
import ui.dialogs.RatingDialog;
import app.util2.ViewUtils;

import java.util.Collections;
import java.util.List;

public final class GuideClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public GuideClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                PaintPathActivityBase activity = (PaintPathActivityBase) this.target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Set to true once the guide was queued on this click; it stops the tool from also
                // being applied on the same click.
                boolean popAllowed = false;
                if (activity.isPixelMode()) {
                    RectGuideDialog.Companion instance = RectGuideDialog.Companion;
                    PrefValue<Boolean> guard = RectGuideDialog.bucketGuideShown;
                    Object value = guard.get();
                    Intrinsics.checkNotNullExpressionValue(value, "KEY_RECT_BUCKET_GUIDE_SHOWED.value");
                    // The flag is stored before the guide is requested, so later clicks skip the
                    // guide whatever tryShow decides.
                    if (!((Boolean) value)) {
                        guard.set(Boolean.TRUE);
                        final List<RectGuideType> steps = Collections.singletonList(RectGuideType.BUCKET);
                        final RectGuideDialog guide = new RectGuideDialog(activity, steps);
                        final WindowState state = new WindowState(guide);
                        // The guide goes through PopupManager wrapped in a WindowState rather than
                        // being shown directly.
                        PopupManager.INSTANCE.tryShow(activity, state);
                        popAllowed = true;
                    }
                }
                if (!popAllowed) {
                    PropView bucket = activity.getBucketView();
                    // Throws if the paint screen has no bucket view.
                    Intrinsics.checkNotNull(bucket);
                    // tryUseProp decides whether the bucket may be used; only on true does the
                    // paint mode switch, with the clicked view passed along.
                    if (activity.tryUseProp(bucket, PaintPropType.BUCKET)) {
                        activity.setPaintMode2(PaintMode.BUCKET, view);
                    }
                }
                return;
            }
            case 1: {
                RatingDialog dialog = (RatingDialog) this.target;
                RatingDialog instance = RatingDialog.instance;
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                // Marks the app as rated before opening the market, whether or not the user leaves
                // a rating there.
                RatingDialog.ratedPref.set(Boolean.TRUE);
                MarketLauncher.open(ViewUtils.getContext());
                dialog.dismiss();
                return;
            }
            default: {
                AcbCustomRewardActivity activity = (AcbCustomRewardActivity) this.target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // With the countdown done, the ad finishes with true; otherwise a
                // RewardQuitHandler for this activity becomes the close dialog's listener.
                if (activity.getCountdownFinished()) {
                    activity.finishAd(true);
                } else {
                    RewardQuitHandler handler = new RewardQuitHandler(activity);
                    // A finishing activity gets no dialog.
                    if (activity.isFinishing()) {
                    } else {
                        RewardCloseDialog dialog = new RewardCloseDialog(activity);
                        dialog.listener = handler;
                        dialog.show();
                    }
                }
                return;
            }
        }
    }
}

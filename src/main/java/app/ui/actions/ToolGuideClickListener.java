/*
 * Holds the counterparts of GuideClickListener's three branches. Kind 0 is the magic wand tool on
 * the paint screen, with its own one-time pixel-mode guide flag. Kind 1 closes the rating dialog
 * without rating, and any other value closes the reward close dialog, reporting false to its
 * listener.
 */
package app.ui.actions;

import android.view.View;

import app.guide.rect.RectGuideDialog;
import app.guide.rect.RectGuideType;
import app.paint.PaintMode;
import com.calvofen.by.number.ui.core.view.PropView;
import kotlin.jvm.internal.Intrinsics;
import popup.PopupManager;
import popup.WindowState;
import prefs.PrefValue;
import app.paint.tools.PaintPropType;
import rewardad.RewardCloseDialog;
import ui.dialogs.RatingDialog;

import java.util.Collections;
import java.util.List;

public final class ToolGuideClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ToolGuideClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                PaintPathActivityBase activity = (PaintPathActivityBase) this.target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Set to true once the magic wand guide was queued; that click then does not apply
                // the wand.
                boolean popAllowed = false;
                if (activity.isPixelMode()) {
                    RectGuideDialog.Companion instance = RectGuideDialog.Companion;
                    PrefValue<Boolean> guard = RectGuideDialog.magicWandGuideShown;
                    Object value = guard.get();
                    Intrinsics.checkNotNullExpressionValue(value, "KEY_RECT_MAGIC_WAND_GUIDE_SHOWED.value");
                    // The flag is stored before the guide is requested, so the guide is requested
                    // only on the first pixel-mode click.
                    if (!((Boolean) value)) {
                        guard.set(Boolean.TRUE);
                        final List<RectGuideType> steps = Collections.singletonList(RectGuideType.MAGIC_WAND);
                        final RectGuideDialog guide = new RectGuideDialog(activity, steps);
                        final WindowState state = new WindowState(guide);
                        // Shown through PopupManager wrapped in a WindowState.
                        PopupManager.INSTANCE.tryShow(activity, state);
                        popAllowed = true;
                    }
                }
                if (!popAllowed) {
                    PropView wand = activity.getMagicWandView();
                    // Throws if the screen has no magic wand view.
                    Intrinsics.checkNotNull(wand);
                    // The mode switches only if tryUseProp allows the wand.
                    if (activity.tryUseProp(wand, PaintPropType.MAGIC_WAND)) {
                        activity.setPaintMode2(PaintMode.MAGIC_WAND, view);
                    }
                }
                return;
            }
            case 1: {
                RatingDialog dialog = (RatingDialog) this.target;
                RatingDialog instance = RatingDialog.instance;
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                // Only dismisses; unlike the rate button, this leaves the rated preference
                // unchanged.
                dialog.dismiss();
                return;
            }
            default: {
                RewardCloseDialog dialog = (RewardCloseDialog) this.target;
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                RewardCloseDialog.RewardQuitListener listener = dialog.listener;
                if (listener != null) {
                    // Sends false where PromptClickListener's close branch sends true; the dismiss
                    // listener is cleared first so dismissing triggers no extra callback.
                    listener.onClose(false);
                }
                dialog.setOnDismissListener(null);
                dialog.dismiss();
                return;
            }
        }
    }
}

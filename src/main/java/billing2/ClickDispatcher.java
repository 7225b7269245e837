/*
 * A single click listener class serves several screens: type picks the branch and target must be
 * the matching object. 0 launches billing for the selected subscription, 1 handles the bomb tool
 * on the paint screen, 2 dismisses a rating dialog, and any other value finishes an app-open ad. A
 * type paired with the wrong kind of target fails with ClassCastException on click.
 */
package billing2;

import android.view.View;

import app.ui.actions.PaintPathActivityBase;
import ads.AdActivity;
import com.calvofen.by.number.billing.BillPremiumActivity;
import com.calvofen.by.number.ui.core.view.PropView;
import com.norroro.ads.sdk.custom.appopen.AcbCustomAppOpenActivity;
import ui.dialogs.RatingDialog;
import app.paint.PaintMode;
import popup.PopupManager;
import popup.WindowState;
import prefs.PrefValue;
import app.paint.tools.PaintPropType;
import app.guide.rect.RectGuideDialog;
import app.guide.rect.RectGuideType;

import java.util.List;

public final class ClickDispatcher implements View.OnClickListener {

    public final int type;
    public final Object target;

    public ClickDispatcher(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        boolean guideShown;
        switch (type) {
            case 0:
                BillPremiumActivity billPremiumActivity = (BillPremiumActivity) this.target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(billPremiumActivity, "this$0");
                // getOrNull returns null for an out-of-range selectedIndex, so a missing selection
                // does nothing instead of throwing.
                SubscribeChoice item = kotlin.collections.CollectionsKt.getOrNull(billPremiumActivity.subscribeChoiseList, billPremiumActivity.selectedIndex);
                if (item != null) {
                    BillingService.INSTANCE.launchBillingFlow(billPremiumActivity, item.getSku().getSkuId());
                    return;
                }
                return;
            case 1:
                PaintPathActivityBase paintPathActivityBase = (PaintPathActivityBase) this.target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(paintPathActivityBase, "this$0");
                // Outside pixel mode no guide is considered, and the bomb is tried directly.
                if (!paintPathActivityBase.isPixelMode()) {
                    guideShown = false;
                } else {
                    RectGuideDialog.Companion guideCompanion = RectGuideDialog.Companion;
                    PrefValue<Boolean> guideShownPref = RectGuideDialog.bombGuideShown;
                    Object shown = guideShownPref.get();
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(shown, "KEY_RECT_BOMB_GUIDE_SHOWED.value");
                    if (((Boolean) shown).booleanValue()) {
                        guideShown = false;
                    } else {
                        // The preference is set before the dialog is offered, so later clicks skip
                        // the guide whether or not tryShow actually displays it.
                        guideShownPref.set(Boolean.TRUE);
                        List guideTypes = kotlin.collections.CollectionsKt.listOf(RectGuideType.BOMB);
                        RectGuideDialog rectGuideDialog = new RectGuideDialog(paintPathActivityBase, guideTypes);
                        PopupManager.INSTANCE.tryShow(paintPathActivityBase, new WindowState(rectGuideDialog));
                        guideShown = true;
                    }
                }
                // A click that showed the guide is used up by it; bomb mode is only entered on a
                // later click.
                if (!guideShown) {
                    PropView bombButton = paintPathActivityBase.getBombView();
                    // getBombView must be non-null here, otherwise checkNotNull throws.
                    kotlin.jvm.internal.Intrinsics.checkNotNull(bombButton);
                    // The paint mode switches to BOMB only when tryUseProp accepts the prop; a
                    // refused prop leaves the mode unchanged.
                    if (paintPathActivityBase.tryUseProp(bombButton, PaintPropType.BOMB)) {
                        paintPathActivityBase.setPaintMode2(PaintMode.BOMB, view);
                        return;
                    }
                    return;
                }
                return;
            case 2:
                RatingDialog dialog = (RatingDialog) this.target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dialog, "this$0");
                dialog.dismiss();
                return;
            default:
                // Reached by every type other than 0, 1 and 2.
                AdActivity adActivity = (AcbCustomAppOpenActivity) this.target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(adActivity, "this$0");
                adActivity.finishAd(true);
                return;
        }
    }
}

/*
 * Handles four clicks chosen by an integer kind on a stored target. Kind 0 is the hint button on
 * the paint screen: it picks an unpainted path and pays for the hint from VIP access, then from
 * owned hint items, and otherwise asks the user to buy more. Kind 1 starts the premium
 * subscription purchase from a tip widget. Kind 2 retries loading on a full-screen loading view
 * that is in error, and any other value closes the reward close dialog, reporting true to its
 * listener.
 */
package app.ui.actions;

import android.app.Activity;
import android.view.View;

import util.ActivityUtils;
import billing2.BillingService;
import billing2.SkuConfig;
import com.calvofen.by.number.billing.SubscribeSku;
import com.calvofen.by.number.ui.core.view.PropView;
import com.calvofen.by.number.ui.dialog.widget.PremiumTipWidget;
import com.calvofen.by.number.ui.view.LoadingFullScreenView;
import app.paint.service.UserAssetManager;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import app.paint.tools.PaintPropType;
import rewardad.RewardCloseDialog;
import app.model.Svg;

import java.util.ArrayList;
import java.util.List;

public final class PromptClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public PromptClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                PaintPathActivityBase activity = (PaintPathActivityBase) this.target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Collects unpainted paths in the order getCurrentPaths returns them.
                List<Svg.PaintedElement> candidates = new ArrayList<>();
                // getCurrentPaths is read once for the null check and again for the loop; with no
                // paths loaded, the click does nothing.
                if (activity.getSvgImageView().getCurrentPaths() != null) {
                    for (Svg.PaintedElement element : activity.getSvgImageView().getCurrentPaths()) {
                        if (!element.painted) {
                            candidates.add(element);
                        }
                    }
                    // Hint the third-to-last unpainted path, or the first one when fewer than three remain.
                    Svg.PaintedElement hintElement = null;
                    // For example, 5 candidates give index 5 - 3 = 2 and 2 candidates give index
                    // 0; with none, hint stays null and nothing happens.
                    if (candidates.size() != 0) {
                        if (candidates.size() < 3) {
                            hintElement = candidates.get(0);
                        } else {
                            hintElement = candidates.get(candidates.size() - 3);
                        }
                    }

                    final Svg.PaintedElement hint = hintElement;
                    if (hint != null) {
                        UserAssetManager manager = UserAssetManager.INSTANCE;
                        PaintPropType hintProp = PaintPropType.HINT;
                        // With VIP access, the hint is shown without spending anything.
                        if (manager.isVipAvailable(hintProp)) {
                            activity.showTipAt(hint);
                        } else if (manager.consumeItem(hintProp.getType(), 1)) {
                            PropView hintBtn = activity.getTipsView();
                            Intrinsics.checkNotNull(hintBtn);
                            hintBtn.setNumber(manager.getItemCount(hintProp.getType()));
                            activity.showTipAt(hint);
                        } else {
                            // With neither VIP access nor a spendable hint, a hint purchase is
                            // requested and no hint is shown.
                            activity.requestPropPurchase(hintProp);
                            return;
                        }
                    }
                    return;
                }
                return;
            }
            case 1: {
                PremiumTipWidget widget = (PremiumTipWidget) this.target;
                Intrinsics.checkNotNullParameter(widget, "this$0");
                SkuConfig config = SkuConfig.INSTANCE;
                final SubscribeSku sku = SkuConfig.getDefaultSku();
                // If no host activity is resolved from the widget's context, no purchase starts
                // and the dismiss callback is not run.
                final Activity activity = ActivityUtils.getActivity(widget.context);
                if (activity != null) {
                    BillingService.INSTANCE.launchBillingFlow(activity, sku.getSkuId());
                    // The dialog hands its close as onDismiss: going for premium closes the tip.
                    final Function0<Unit> onPremiumClick = widget.getParams().getOnDismiss();
                    if (onPremiumClick != null) {
                        onPremiumClick.invoke();
                        return;
                    }
                    return;
                }
                return;
            }
            case 2: {
                LoadingFullScreenView view2 = (LoadingFullScreenView) this.target;
                Intrinsics.checkNotNullParameter(view2, "this$0");
                // Clicks only act while the view is in the error state; a missing retry callback
                // makes the click a no-op.
                if (!view2.isError) {
                    return;
                }
                Function0<Unit> retry = view2.retryCallback;
                if (retry != null) {
                    retry.invoke();
                    return;
                }
                return;
            }
            default: {
                RewardCloseDialog dialog = (RewardCloseDialog) this.target;
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                RewardCloseDialog.RewardQuitListener listener = dialog.listener;
                if (listener != null) {
                    // Reports true to the listener, then clears the dismiss listener before
                    // dismissing, so dismissal does not also fire it.
                    listener.onClose(true);
                }
                dialog.setOnDismissListener(null);
                dialog.dismiss();
                return;
            }
        }
    }
}

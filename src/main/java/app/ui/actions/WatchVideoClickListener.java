/*
 * Two clicks share this listener by an integer kind. Kind 0 animates the paint screen's picture
 * back to its reset scale by posting a ResetScaleRunnable, created with 300L, to the image view,
 * with the shared no-op task as its end action. Any other kind starts the default premium
 * subscription purchase from a watch-video widget and then runs the widget's dismiss callback, the
 * same flow as PromptClickListener's premium tip branch.
 */
package app.ui.actions;

import android.app.Activity;
import android.view.View;

import util.ActivityUtils;
import app.databinding.GameScreenBindingBase;
import app.paint.PaintImageView;
import app.ui.base.BaseActivity;
import billing2.BillingService;
import billing2.SkuConfig;
import com.calvofen.by.number.billing.SubscribeSku;
import com.calvofen.by.number.ui.core.activity.PaintPathActivity;
import com.calvofen.by.number.ui.dialog.widget.WatchVideoWidget;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import app.zoom.ScaleAttacher;

import java.util.Objects;

public final class WatchVideoClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public WatchVideoClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                BaseActivity activity = (PaintPathActivity) this.target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // The paint view is taken from the activity's binding, cast to
                // GameScreenBindingBase.
                PaintImageView paintView = ((GameScreenBindingBase) activity.getBinding()).svgImageView;
                NoOpPaintPathTask endAction = NoOpPaintPathTask.instance;
                // Throws NullPointerException if the binding has no paint view.
                Objects.requireNonNull(paintView);
                ScaleAttacher attacher = paintView.getScaleAttacher();
                ScaleAttacher.ResetScaleRunnable zoom = attacher.new ResetScaleRunnable(300L);
                zoom.setOnEnd(endAction);
                // Posting runs the reset from the view's message queue rather than inside this
                // click.
                attacher.getImageView().post(zoom);
                return;
            }
            default: {
                WatchVideoWidget widget = (WatchVideoWidget) this.target;
                Intrinsics.checkNotNullParameter(widget, "this$0");
                SkuConfig config = SkuConfig.INSTANCE;
                final SubscribeSku sku = SkuConfig.getDefaultSku();
                // With no activity behind the widget's context, neither the purchase nor the
                // dismiss callback runs.
                final Activity activity = ActivityUtils.getActivity(widget.context);
                if (activity != null) {
                    BillingService.INSTANCE.launchBillingFlow(activity, sku.getSkuId());
                    // The dismiss callback runs right after the billing flow is launched, not
                    // after it completes.
                    final Function0<Unit> onPremiumClick = widget.getParams().getOnDismiss();
                    if (onPremiumClick != null) {
                        onPremiumClick.invoke();
                        return;
                    }
                    return;
                }
                return;
            }
        }
    }
}

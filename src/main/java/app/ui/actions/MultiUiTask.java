/*
 * One Runnable covers three deferred jobs chosen by an integer kind, each casting the stored
 * target to the type it needs. Kind 0 fills the paint screen's banner slot for the "copper"
 * placement. It first takes a ready banner from the placement loader and shows it. If none is
 * shown, it asks the loader to fetch one and hands the result to a BannerFallback for the
 * activity. Kind 1 centres the zoom pivot and anchor of a paint image view, and any other kind
 * calls onUIReady on its target.
 */
package app.ui.actions;

import android.widget.FrameLayout;

import analytics.AdEventLogger;
import app.ads.AdManager;
import app.ads2.AdLoadCallback;
import app.ads2.AdTrackingListener;
import app.ads3.AdBase;
import app.ads3.PlacementLoader;
import app.ads4.MediationInitializer;
import ads5.BannerAdWrapper;
import app.paint.PaintImageView;
import kotlin.jvm.internal.Intrinsics;
import app.zoom.ScaleAttacher;

import java.util.Objects;

public final class MultiUiTask implements Runnable {
    public final int kind;
    public final Object target;

    public MultiUiTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                PaintPathActivityBase activity = (PaintPathActivityBase) this.target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                FrameLayout adContainer = activity.getAdContainer();
                Intrinsics.checkNotNullExpressionValue(adContainer, "<get-layoutAdContainer>(...)");
                boolean shown = false;
                // The chance is logged only when ads are enabled; a disabled manager goes straight
                // to the fallback below.
                if (AdManager.instance.isAdEnabled()) {
                    AdEventLogger.logChance("copper", "banner_paint");
                    PlacementLoader placement = MediationInitializer.INSTANCE.getPlacementLoader("copper");
                    AdBase p = null;
                    if (placement != null) {
                        // pollAd may return null or an ad of another type; only a BannerAdWrapper
                        // is shown here.
                        p = placement.pollAd();
                    }
                    if (p instanceof BannerAdWrapper) {
                        BannerAdWrapper banner = (BannerAdWrapper) p;
                        // The tracking listener is set before showIn, so it is in place when the
                        // banner is displayed.
                        AdTrackingListener tracking = new AdTrackingListener(p, "banner_paint", null);
                        Objects.requireNonNull(banner);
                        banner.setListener(tracking);
                        banner.showIn(adContainer);
                        shown = true;
                    } else {
                        Objects.toString(p);
                        // A null or non-banner poll is logged as not shown, and shown stays false
                        // so a load is requested below.
                        AdEventLogger.logNotShown("copper", "banner_paint");
                    }
                }
                // No cached banner was shown: request one and let the fallback handle the result.
                if (!shown) {
                    BannerFallback fallback = new BannerFallback(activity);
                    // With ads disabled, the fallback is told FALSE with no ad straight away and
                    // no load is made.
                    if (!AdManager.instance.isAdEnabled()) {
                        fallback.onResult(Boolean.FALSE, null);
                        return;
                    }
                    PlacementLoader placement2 = MediationInitializer.INSTANCE.getPlacementLoader("copper");
                    if (placement2 != null) {
                        // Requests one ad, and the AdLoadCallback relays the outcome to the
                        // fallback; if there is no placement loader, nothing is requested and the
                        // fallback is never called.
                        placement2.load(activity, 1, new AdLoadCallback(fallback));
                        return;
                    }
                    return;
                }
                return;
            }
            case 1: {
                PaintImageView view = (PaintImageView) this.target;
                int i = PaintImageView.CLICK_RADIUS_PX;
                Intrinsics.checkNotNullParameter(view, "this$0");
                ScaleAttacher attr = view.scaleAttacher;
                // Pivot and anchor both get the view centre: width 1080 and height 1920 give 540
                // and 960 for each, and an odd width of 1081 also floors to 540. Before layout
                // both sizes are 0, so all four values become 0.
                int pivotX = view.getWidth() / 2;
                int pivotY = view.getHeight() / 2;
                int dileX = view.getWidth() / 2;
                int dileY = view.getHeight() / 2;
                attr.pivotX = pivotX;
                attr.pivotY = pivotY;
                attr.anchorX = dileX;
                attr.anchorY = dileY;
                return;
            }
            default: {
                com.ironsource.mediationsdk.testSuite.c.a_2 uiLifeCycleListener =
                        (com.ironsource.mediationsdk.testSuite.c.a_2) this.target;
                Intrinsics.checkNotNullParameter(uiLifeCycleListener, "$uiLifeCycleListener");
                // The target must be non-null; the branch only forwards onUIReady to it.
                uiLifeCycleListener.onUIReady();
                return;
            }
        }
    }
}

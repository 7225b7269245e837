/*
 * An abstract banner container that caches its pixel size. On loadAd with no banner supplied, it
 * posts a size refresh unless neither the size nor the network type has changed since the last
 * refresh. The owner must be a BannerController.Bridge, because loadAd and detach both cast it.
 * When the view is detached, it cancels and clears the owner's pending runnables.
 */
package ads4;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.Objects;

import banner.BannerAd;
import device.DeviceState;

public abstract class BannerView extends RelativeLayout {

    /**
     * A value of 0 means no refresh has been recorded, so the next loadAd cannot skip.
     */
    public int networkType;
    public final Context context;
    public final AdOwnerBridge owner;
    public AdLoadCallback adListener;
    public boolean loading;
    public RelativeLayout adContainer;
    public AdView2 adView;
    /**
     * The size recorded at the last posted refresh, or -1 before the first one.
     */
    public int lastWidth;
    public int lastHeight;
    /**
     * The cached size, -1 until it is first measured in loadAd or set by onSizeChanged.
     */
    public int width;
    public int height;


    public BannerView(Context context, AdOwnerBridge owner) {
        super(context);
        this.networkType = 0;
        this.adListener = null;
        this.loading = false;
        this.lastWidth = -1;
        this.lastHeight = -1;
        this.width = -1;
        this.height = -1;
        this.context = context;
        this.owner = owner;
        setFocusableInTouchMode(true);
        requestFocus();
    }

    /**
     * Passing reset clears networkType, so the unchanged check fails and a refresh is posted.
     */
    public final void loadAd(boolean reset, BannerAd ad) {
        if (reset) {
            this.networkType = 0;
        }
        // The context must be an Activity, or this cast throws ClassCastException.
        Activity activity = (Activity) getContext();
        if (this.width == -1 || this.height == -1) {
            int width;
            int height;
            try {
                width = getWidth();
                height = getHeight();
                // A zero size means this view has not been laid out yet. The code then tries the
                // content view, and the decor view if no content view is found.
                if (width == 0 || height == 0) {
                    View view = activity.getWindow().findViewById(android.R.id.content);
                    if (view == null) {
                        view = activity.getWindow().getDecorView();
                    }
                    width = view.getWidth();
                    height = view.getHeight();
                }
            } catch (Exception e) {
                width = 0;
                height = 0;
            }
            // Fall back to the display size when no laid-out view reports a size
            if (width == 0 || height == 0) {
                DisplayMetrics displayMetrics = new DisplayMetrics();
                activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                width = displayMetrics.widthPixels;
                height = displayMetrics.heightPixels;
            }
            this.width = width;
            this.height = height;
        }
        int width2 = this.width;
        int height2 = this.height;
        if (ad == null && !this.loading) {
            int currentType = DeviceState.current(this.context);
            // For example, with a cached and last size of 1080x1920 and a stored network type of 1
            // equal to the current type 1, loadAd returns without refreshing.
            if (this.lastWidth == width2 && this.lastHeight == height2 && this.networkType != 0 && this.networkType == currentType) {
                return;
            }
            // While loading is set, calls to loadAd do nothing. The catch swallows exceptions, so
            // the flag is cleared below even if this block fails.
            this.loading = true;
            try {
                BannerController.Bridge bridge = (BannerController.Bridge) this.owner;
                if (bridge.outer.primaryCheck && DeviceState.isPrimary(currentType)) {
                    Objects.requireNonNull(bridge.outer);
                } else if (bridge.outer.secondaryCheck && currentType != 2 && currentType != 4) {
                }
                // The last size and network type are recorded only after the refresh has been
                // posted.
                post(new RefreshSizeTask(this));
                this.lastWidth = width2;
                this.lastHeight = height2;
                this.networkType = currentType;
            } catch (Exception e2) {
            }
            this.loading = false;
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        BannerController.Bridge owner = (BannerController.Bridge) this.owner;
        // The map's lock is held while each runnable is removed from the handler and the map is
        // cleared.
        synchronized (owner.outer.pendingRunnables) {
            for (Runnable runnable : owner.outer.pendingRunnables.values()) {
                owner.outer.handler.removeCallbacks(runnable);
            }
            owner.outer.pendingRunnables.clear();
        }
    }

    @Override
    public void onSizeChanged(int i, int i2, int i3, int i4) {
        super.onSizeChanged(i, i2, i3, i4);
        // The cached size is replaced, so the next loadAd compares against the new size.
        this.width = i;
        this.height = i2;
    }
}

/*
 * Wraps one target object and exposes it through three callback interfaces: a feed-reload hook for
 * a PaintListBase, an execute hook for a p8.l_2, and ad revenue reporting for an AppOpenAdWrapper.
 * Each method casts the shared target to the type it needs. Only the method that matches the
 * wrapped object's runtime type can run without a ClassCastException.
 */
package app.main.tabs;

import billing.AdRevenueUtils;

import com.appsflyer.adrevenue.adnetworks.AppsFlyerAdNetworkEventType;
import com.calvofen.by.number.data.model.Feed;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.appopen.AppOpenAd;

import ads5.AppOpenAdWrapper;
import prefs.FeedPrefs;
import viewmodel.PaintListViewModel;
import kotlin.jvm.internal.Intrinsics;

// Shared callback whose role depends on the type of the wrapped object.
public final class AppOpenCallback implements cg.f_2, r8.b_2.a_2, OnPaidEventListener {
    /**
     * Set once in the constructor; its runtime type decides which callback method can be used.
     */
    public final Object target;

    public AppOpenCallback(Object obj) {
        this.target = obj;
    }

    public final void a(zf.f_2 layout) {
        Intrinsics.checkNotNullParameter((PaintListBase) this.target, "this$0");
        Intrinsics.checkNotNullParameter(layout, "it");
        PaintListBase paintListBase = (PaintListBase) this.target;
        // The loaded flag and refresh time are stored before the reload request, so they stay set
        // even when the feed check below throws.
        paintListBase.loaded = true;
        ((FeedPrefs) paintListBase.prefsLazy.getValue()).setLastRefreshTime(System.currentTimeMillis());
        Feed feed = ((PaintListBase) this.target).feed;
        if (feed != null) {
            feed.getFeedId();
            PaintListViewModel viewModel = ((PaintListBase) this.target).getViewModel();
            Feed feed2 = ((PaintListBase) this.target).feed;
            if (feed2 != null) {
                // Passes false as the second argument. A null feed on either read throws an
                // uninitialized-property error named category instead of loading.
                viewModel.loadFeed(feed2.getFeedId(), false);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("category");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("category");
            throw null;
        }
    }

    @Override
    public final Object execute() {
        ((p8.l_2) this.target).i.c();
        return null;
    }

    @Override
    public final void onPaidEvent(AdValue adValue) {
        AppOpenAdWrapper appOpenAdWrapper = (AppOpenAdWrapper) this.target;
        Intrinsics.checkNotNullParameter(appOpenAdWrapper, "this$0");
        Intrinsics.checkNotNullParameter(adValue, "it");
        AdRevenueUtils.onPaidEvent(appOpenAdWrapper, adValue);
        AppOpenAd appOpenAd = appOpenAdWrapper.appOpenAd;
        ResponseInfo responseInfo;
        String adapterClassName = null;
        // The adapter class name stays null when the ad or its response info is missing, and it is
        // still reported as null.
        if (!(appOpenAd == null || (responseInfo = appOpenAd.getResponseInfo()) == null)) {
            adapterClassName = responseInfo.getMediationAdapterClassName();
        }
        AdRevenueUtils.reportAdRevenue(appOpenAdWrapper, adapterClassName, AppsFlyerAdNetworkEventType.APP_OPEN, adValue);
    }
}

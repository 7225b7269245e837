/*
 * Wraps one target object for three callback roles. It applies a loaded result pair to a
 * PaintListBase's item list and refresh layout, reports interstitial ad revenue for an
 * InterstitialAdWrapper, and handles a finished task for an hc.b_2 target. Each method casts the
 * shared target to its own type, so the wrapper must be used only through the matching interface.
 * In onChanged the pair's b is read as the load-more flag and c as the list of new rows.
 */
package app.main.tabs;

import android.util.Log;

import billing.AdRevenueUtils;

import com.appsflyer.adrevenue.adnetworks.AppsFlyerAdNetworkEventType;
import com.calvofen.by.number.data.model.Feed;
import com.calvofen.by.number.data.model.PaintWorkItem;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import ads5.InterstitialAdWrapper;
import app.ads.NativeAdManager;
import config.FeatureFlags;
import app.databinding.RefreshListBaseBinding;
import ui.feed.ListItem;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;

// Shared callback whose role depends on the type of the wrapped object.
public final class ResultCallback implements androidx.lifecycle.Observer, kb.a_2.a_3, Continuation, OnPaidEventListener {
    public final Object target;

    public ResultCallback(Object obj) {
        this.target = obj;
    }

    @Override
    public final void onChanged(Object obj) {
        Intrinsics.checkNotNullParameter((PaintListBase) this.target, "this$0");
        wh.g_2 pair = (wh.g_2) obj;
        new StringBuilder().append("liveData, pair = ").append(pair);
        // When the flag is true the layout's h is called. Otherwise p receives 300 minus the
        // milliseconds since the layout's F0, clamped to 0..300 and shifted left 16 bits. Example:
        // 120 ms elapsed gives 180, and 400 ms elapsed gives 0.
        if (((Boolean) pair.b).booleanValue()) {
            ((RefreshListBaseBinding) ((PaintListBase) this.target).getBinding()).refreshLayout.h();
        } else {
            SmartRefreshLayout smartRefreshLayout = ((RefreshListBaseBinding) ((PaintListBase) this.target).getBinding()).refreshLayout;
            Objects.requireNonNull(smartRefreshLayout);
            smartRefreshLayout.p(Math.min(Math.max(0, 300 - ((int) (System.currentTimeMillis() - smartRefreshLayout.F0))), 300) << 16, true, Boolean.FALSE);
        }
        List list = (List) pair.c;
        boolean booleanValue = ((Boolean) pair.b).booleanValue();
        // A null or empty list leaves items and adapter untouched; the refresh layout has already
        // been updated above.
        if (!(list == null || list.isEmpty())) {
            StringBuilder builder = com.google.android.gms.auth.api.accounttransfer.a_2.e('[');
            builder.append(((PaintListBase) this.target).hashCode());
            builder.append("]updateData, category = ");
            Feed feed = ((PaintListBase) this.target).feed;
            if (feed != null) {
                builder.append(feed.getFeedId());
                builder.append(" , isLoadMore = ");
                builder.append(booleanValue);
                ArrayList arrayList = new ArrayList(xh.e_2.k(list, 10));
                Iterator it = list.iterator();
                while (it.hasNext()) {
                    PaintWorkItem paintWorkItem = (PaintWorkItem) it.next();
                    Intrinsics.checkNotNullParameter(paintWorkItem, "paintWorkItem");
                    // Rows whose oriLayout is 1 become view type 2, and all others become type 1.
                    arrayList.add(new ListItem(paintWorkItem.getOriLayout() == 1 ? 2 : 1, paintWorkItem));
                }
                List newItems = xh.k_2.A(arrayList);
                if (FeatureFlags.isEnabled()) {
                    NativeAdManager nativeAdManager = NativeAdManager.instance;
                }
                // Example for load-more: with 20 existing items and 10 new ones, 10 insertions are
                // notified starting at position 20.
                if (booleanValue) {
                    // Insert start is the old size, so the notified range begins at the first
                    // appended item.
                    int size = ((PaintListBase) this.target).items.size();
                    ((PaintListBase) this.target).items.addAll(newItems);
                    ((PaintListBase) this.target).adapter.notifyItemRangeInserted(size, ((ArrayList) newItems).size());
                    return;
                }
                ((PaintListBase) this.target).items.addAll(0, newItems);
                ((PaintListBase) this.target).adapter.notifyItemRangeInserted(0, ((ArrayList) newItems).size());
                return;
            }
            // Reached only when feed is null, and in that case the list is not updated.
            Intrinsics.throwUninitializedPropertyAccessException("category");
            throw null;
        }
    }

    @Override
    public final void onPaidEvent(AdValue adValue) {
        InterstitialAdWrapper interstitialAdWrapper = (InterstitialAdWrapper) this.target;
        Intrinsics.checkNotNullParameter(interstitialAdWrapper, "this$0");
        Intrinsics.checkNotNullParameter(adValue, "it");
        AdRevenueUtils.onPaidEvent(interstitialAdWrapper, adValue);
        InterstitialAd interstitialAd = interstitialAdWrapper.interstitialAd;
        ResponseInfo responseInfo;
        String adapterClassName = null;
        // A missing ad or response info leaves the adapter class name null, and it is reported as
        // null under the INTERSTITIAL event type.
        if (!(interstitialAd == null || (responseInfo = interstitialAd.getResponseInfo()) == null)) {
            adapterClassName = responseInfo.getMediationAdapterClassName();
        }
        AdRevenueUtils.reportAdRevenue(interstitialAdWrapper, adapterClassName, AppsFlyerAdNetworkEventType.INTERSTITIAL, adValue);
    }

    @Override
    public final Object then(Task task) {
        boolean activated;
        hc.b_2 remoteConfig = (hc.b_2) this.target;
        Objects.requireNonNull(remoteConfig);
        // A failed task returns false without touching any cached state.
        if (task.isSuccessful()) {
            ic.e_2 activatedCache = remoteConfig.d;
            // Each object is changed under its own lock. First the c field of d is set to an
            // already completed task with a null result, then the file named by b is deleted
            // through a.
            synchronized (activatedCache) {
                activatedCache.c = Tasks.forResult(null);
            }
            ic.k_2 storageClient = activatedCache.b;
            synchronized (storageClient) {
                storageClient.a.deleteFile(storageClient.b);
            }
            if (task.getResult() != null) {
                JSONArray abtExperiments = ((ic.f_2) task.getResult()).d;
                if (remoteConfig.b != null) {
                    // Failures in converting or forwarding the experiments array are only logged,
                    // so the method still returns true.
                    try {
                        remoteConfig.b.c(hc.b_2.b(abtExperiments));
                    } catch (ha.a_2 e) {
                        Log.w("FirebaseRemoteConfig", "Could not update ABT experiments.", e);
                    } catch (JSONException e2) {
                        Log.e("FirebaseRemoteConfig", "Could not parse ABT experiments from the JSON response.", e2);
                    }
                }
            } else {
                // A null result is logged but still counts as success.
                Log.e("FirebaseRemoteConfig", "Activated configs written to disk are null.");
            }
            activated = true;
        } else {
            activated = false;
        }
        return Boolean.valueOf(activated);
    }
}

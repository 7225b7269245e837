/*
 * A Runnable that checks its stored callback and ad, then reports the ad as shown with a fixed
 * status and no ad name.
 */
package ads4;

import checks.NullChecks;

public final class AdDisplayTask implements Runnable {
    public final callbacks.AdShowCallback callback;
    public final model.LoadedAd ad;

    @Override
    public final void run() {
        callbacks.AdCallback callback = this.callback;
        model.LoadedAd ad = this.ad;
        NullChecks.checkParameter(callback, "$callback");
        NullChecks.checkParameter(ad, "$ad");
        // The AdInfo name is null because this task holds no name.
        callback.onAdShown(new events.AdInfo(null, ad), new events.AdStatus(2, null, 2));
    }

    public AdDisplayTask(callbacks.AdShowCallback callback, model.LoadedAd ad) {
        this.callback = callback;
        this.ad = ad;
    }
}

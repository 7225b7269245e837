/*
 * A Runnable that forwards an ad-shown event to a callback with the ad's name and status. When the
 * callback is absent, it logs a description of the ad taken from the settings. When the ad itself
 * is absent, it logs that instead.
 */
package ads4;

import checks.NullChecks;
import state.SkuState;
import text.LogMessageBuilder;

public final class AdShownNotifier implements Runnable {
    public final model.Ad ad;
    public final callbacks.AdCallback callback;
    public final String adName;
    public final events.AdStatus listener;
    public final Settings2 settings;

    @Override
    public final void run() {
        model.Ad ad = this.ad;
        callbacks.AdCallback callback = this.callback;
        String adName = this.adName;
        events.AdStatus listener = this.listener;
        Settings2 settings = this.settings;
        // The settings are checked even though only the log path uses them.
        NullChecks.checkParameter(settings, "this$0");
        // result works as a marker and stays null only when no step handled the event.
        SkuState result = null;
        if (ad != null) {
            if (callback != null) {
                callback.onAdShown(new events.AdInfo(adName, ad), listener);
                result = SkuState.INSTANCE;
            }
            // This is reached with null only when the callback is absent.
            if (result == null) {
                Logger.d("AdApi", LogMessageBuilder.start("Callback missing for ").append(settings.describeAd(ad)).append(" on onAdShown").toString());
            }
            // This is set regardless, so the missing-ad message below is logged only when the ad
            // is null.
            result = SkuState.INSTANCE;
        }
        if (result == null) {
            Logger.d("AdApi", "Ad is missing on onAdShown");
        }
    }

    public AdShownNotifier(model.Ad ad, callbacks.AdCallback callback, String adName, events.AdStatus listener, Settings2 settings) {
        this.ad = ad;
        this.callback = callback;
        this.adName = adName;
        this.listener = listener;
        this.settings = settings;
    }
}

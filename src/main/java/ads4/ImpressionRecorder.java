/*
 * Runnable that delivers an impression for one ad to its callback as an ImpressionEvent carrying
 * the location and the ad, and logs a debug message under the AdApi tag when the ad or the
 * callback is missing.
 */
package ads4;

import ad.Ad;
import callback.AdCallback;
import core.Unit;
import event.ImpressionEvent;
import kotlin.jvm.internal.Intrinsics;
import text.StringBuilders;

public final class ImpressionRecorder implements Runnable {
    public final Ad ad;
    public final AdCallback callback;
    public final String adLocation;
    public final AdApiCallbackSender callbackSender;

    public ImpressionRecorder(Ad ad, AdCallback adCallback, String adLocation, AdApiCallbackSender adApiCallbackSender) {
        this.ad = ad;
        this.callback = adCallback;
        this.adLocation = adLocation;
        this.callbackSender = adApiCallbackSender;
    }

    @Override
    public final void run() {
        Object result;
        Ad ad = this.ad;
        AdCallback adCallback = this.callback;
        String location = this.adLocation;
        AdApiCallbackSender adApiCallbackSender = this.callbackSender;
        // The sender must be non-null even when nothing is logged, because this check runs first.
        Intrinsics.checkNotNullParameter(adApiCallbackSender, "this$0");
        if (ad != null) {
            if (adCallback != null) {
                adCallback.onImpression(new ImpressionEvent(location, ad));
                result = Unit.INSTANCE;
            } else {
                result = null;
            }
            // Null here means no callback was set; the sender describes the ad in the log line.
            if (result == null) {
                String tag = "AdApi";
                Logger.debug(tag, StringBuilders.create("Callback missing for ").append(adApiCallbackSender.describe(ad)).append(" on onImpressionRecorded").toString());
            }
            // Reset so that the missing-ad message below is logged only when the ad itself is
            // null.
            result = Unit.INSTANCE;
        } else {
            result = null;
        }
        if (result == null) {
            Logger.debug("AdApi", "Ad is missing on onImpressionRecorded");
        }
    }
}

/*
 * Collects static helpers: attribute-id arrays for corner, rounded-image, text-appearance and
 * background-tint styling, stream copying, placement-id derivation and ad revenue reporting to
 * AppsFlyer. readAllBytes builds on copyStream and rethrows any failure through sneakyThrow, so
 * checked I/O errors escape without being declared. reportAdRevenue turns a mediation adapter name
 * and an AdMob AdValue into a network name, a currency and a unit price. It logs them only once
 * RevenueConfig reports it is initialized. No method keeps state between calls.
 */
package billing;

import com.appsflyer.adrevenue.AppsFlyerAdRevenue;
import com.appsflyer.adrevenue.adnetworks.AppsFlyerAdNetworkEventType;
import com.appsflyer.adrevenue.adnetworks.generic.MediationNetwork;
import com.google.android.gms.ads.AdValue;
import com.norroro.ads.AcbAdPlacement;
import com.norroro.ads.AcbAdPlacementId;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Currency;
import java.util.HashMap;

import kotlin.text.StringsKt;
import kotlinx.coroutines.CompletableDeferred;
import kotlinx.coroutines.CompletableDeferredKt;
import kotlinx.coroutines.Job;

import app.analytics.RevenueConfig;
import app.ads3.AdBase;
import kotlin.jvm.internal.Intrinsics;

import tap.color.happy.paint.by.number.drawing.puzzle.R;

public final class AdRevenueUtils {
    /**
     * Each array lists attribute ids in a fixed order. A TypedArray obtained with one of these
     * arrays holds each attribute at its position here, so inserting or reordering entries shifts
     * those indices.
     */
    public static final int[] cornerAttrs =
            new int[] {
                    R.attr.bottomLeftCircular,
                    R.attr.bottomLeftRadius,
                    R.attr.bottomRightCircular,
                    R.attr.bottomRightRadius,
                    R.attr.circular,
                    R.attr.radius,
                    R.attr.strokeColor,
                    R.attr.strokeWidth,
                    R.attr.topLeftCircular,
                    R.attr.topLeftRadius,
                    R.attr.topRightCircular,
                    R.attr.topRightRadius
            };

    public static final int[] roundedImageAttrs =
            new int[] {
                    R.attr.clip_background,
                    R.attr.round_as_circle,
                    R.attr.round_corner,
                    R.attr.round_corner_bottom_left,
                    R.attr.round_corner_bottom_right,
                    R.attr.round_corner_top_left,
                    R.attr.round_corner_top_right,
                    R.attr.stroke_color,
                    R.attr.stroke_width
            };

    public static final int[] textAppearanceAttrs =
            new int[] {android.R.attr.textAppearance, R.attr.fontType, R.attr.lineHeight};

    public static final int[] backgroundTintAttrs =
            new int[]{R.attr.backgroundTint, R.attr.backgroundTintMode};

    /**
     * Creates a new CompletableDeferred that is not yet completed and has no parent Job; neither
     * placement nor i changes what is returned.
     */
    public static CompletableDeferred<Object> createPlacementWrapper(Job placement,int i) {
        return CompletableDeferredKt.CompletableDeferred((Job) null);
    }

    /**
     * Copies inputStream into outputStream in chunks of at most i bytes and returns the total
     * number of bytes copied; neither stream is closed here.
     */
    public static final long copyStream(InputStream inputStream, OutputStream outputStream, int i) throws IOException
    {
        Intrinsics.checkNotNullParameter(inputStream, "<this>");
        Intrinsics.checkNotNullParameter(outputStream, "out");
        // One buffer is reused for every chunk, so only the first read bytes of each fill are
        // written out.
        byte[] buffer = new byte[i];
        int read = inputStream.read(buffer);
        long total = 0;
        // read returns -1 only at end of stream. For example, a 20000-byte stream with i = 8192
        // copies 8192, 8192 and 3616 bytes and returns 20000.
        while (read >= 0) {
            outputStream.write(buffer, 0, read);
            total += (long) read;
            read = inputStream.read(buffer);
        }
        return total;
    }

    public static final AcbAdPlacementId createCustomPlacementId(AcbAdPlacement placement) {
        // For a placement named banner this gives banner_custom as the name and banner_custom_id
        // as the id; the original name and type are passed through unchanged.
        String customName = placement.getName() + "_custom";
        String  customId = placement.getName() + "_custom_id";
        return new AcbAdPlacementId(customName, placement.getName(), customId, placement.getType(), 1, 0.0d);
    }

    /**
     * Reads the stream to its end and returns every byte in one array, leaving the stream open.
     */
    public static final byte[] readAllBytes(InputStream inputStream) {
        try {
            ByteArrayOutputStream byteArrayOutputStream =
                    new ByteArrayOutputStream(Math.max(8192, inputStream.available()));
            copyStream(inputStream, byteArrayOutputStream, 8192);
            byte[] byteArray = byteArrayOutputStream.toByteArray();
            Intrinsics.checkNotNullExpressionValue(byteArray, "buffer.toByteArray()");
            return byteArray;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static final void reportAdRevenue(AdBase ad, String mediationAdapter, AppsFlyerAdNetworkEventType appsFlyerAdNetworkEventType, AdValue adValue) {
        Intrinsics.checkNotNullParameter(appsFlyerAdNetworkEventType, "adType");
        // Map the mediation adapter to the network name reported to AppsFlyer
        String networkName = "admob";
        // Matching is a case-insensitive substring test, tried in the order below, and the first
        // hit wins. A null adapter, or one matching none of them, keeps admob; for example
        // com.google.ads.mediation.facebook.FacebookAdapter maps to facebook.
        if (mediationAdapter != null) {
            if (StringsKt.contains(mediationAdapter,"facebook",true)) {
                networkName = "facebook";
            } else if (StringsKt.contains(mediationAdapter,"applovin",true)) {
                networkName = "applovin";
            } else if (StringsKt.contains(mediationAdapter,"chartboost",true)) {
                networkName = "chartboost";
            } else if (StringsKt.contains(mediationAdapter,"vungle",true)) {
                networkName = "vungle";
            }
        }
        // Currency.getInstance throws IllegalArgumentException when the code is not a known ISO
        // 4217 currency code.
        Currency currency = Currency.getInstance(adValue.getCurrencyCode());
        Intrinsics.checkNotNullExpressionValue(currency, "getInstance(adValue.currencyCode)");
        // AdValue reports millionths of the currency unit, so 1,250,000 micros becomes a price of
        // 1.25.
        double valueMicros = ((double) adValue.getValueMicros()) / 1000000.0d;
        RevenueConfig revenueConfig = RevenueConfig.INSTANCE;
        // Until RevenueConfig is initialized nothing is sent, and the value is dropped rather than
        // kept for later.
        if (revenueConfig.getInitialized()) {
            new StringBuilder().append("AdReportInfo(networkName=").append(networkName).append(", adType=").append(appsFlyerAdNetworkEventType).append(", currency=").append(currency).append(", price=").append(valueMicros).append(')');
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("ad_type", appsFlyerAdNetworkEventType.toString());
            // The event is always attributed to MediationNetwork.googleadmob, whichever
            // networkName was chosen above.
            hashMap.put("ecpm_payload", "encrypt");
            AppsFlyerAdRevenue.logAdRevenue(networkName, MediationNetwork.googleadmob, currency, valueMicros, hashMap);
        }
    }

    public static final void onPaidEvent(AdBase ad, AdValue adValue)
    {
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable propagates as is. The
        // RuntimeException return type lets callers write throw sneakyThrow(t).
        throw (T) thrown;
    }
}

/*
 * Mode-keyed callbacks. b classifies the device from PackageManager system features, apply either
 * checks a Cursor for rows or calls z, and the extractor and bundle callbacks forward to fixed
 * helpers. The four VARIANT instances hold modes 1 to 4, so the mode-0 branch of apply is reached
 * only through an instance built directly.
 */
package app.tasks;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import com.applovin.exoplayer2.az;

import java.util.Map;

// Merged from multiple lambda hosts
public final class DeviceTypeProvider implements u.a_2, com.applovin.exoplayer2.g_2.a_2, com.applovin.exoplayer2.e.l_2,
        q8.p.b_2, gc.f_2.a_2 {
    @Override
    public final com.applovin.exoplayer2.e.h_2[] a(final Uri uri, final Map map) {
        return com.applovin.exoplayer2.e.b0_2.a(this, uri, map);
    }
    
    @Override
    public final String b(final Object o) {
        final Context context = (Context) o;
        final int sdkInt = Build.VERSION.SDK_INT;
        // Checks run in a fixed order and the first match wins, so a device reporting both
        // television and watch features is classed as "tv".
        if (context.getPackageManager().hasSystemFeature("android.hardware.type.television")) {
            return "tv";
        }
        if (context.getPackageManager().hasSystemFeature("android.hardware.type.watch")) {
            return "watch";
        }
        // Automotive is tested only from API 23 and embedded only from API 26, so on API 22 an
        // automotive device falls through to the empty string.
        if (sdkInt >= 23 && context.getPackageManager().hasSystemFeature("android.hardware.type.automotive")) {
            return "auto";
        }
        if (sdkInt >= 26 && context.getPackageManager().hasSystemFeature("android.hardware.type.embedded")) {
            return "embedded";
        }
        return "";
    }
    
    @Override
    public final Object apply(final Object o) {
        // Mode 0 returns z() from the argument; other modes return true only when the Cursor holds
        // at least one row.
        switch (mode) {
            default: {
                return ((Cursor) o).getCount() > 0;
            }
            case 0: {
                return ((r1.b_2) o).z();
            }
        }
    }
    
    public final int mode;
    
    @Override
    public final com.applovin.exoplayer2.e.h_2[] createExtractors() {
        return com.applovin.exoplayer2.e.b.b_2.d();
    }
    
    @Override
    public final com.applovin.exoplayer2.g_2 fromBundle(final Bundle bundle) {
        return az.c(bundle);
    }
    
    public DeviceTypeProvider(final int mode) {
        this.mode = mode;
    }
    
    public static final DeviceTypeProvider VARIANT_A = new DeviceTypeProvider(1);
    public static final DeviceTypeProvider VARIANT_B = new DeviceTypeProvider(2);
    public static final DeviceTypeProvider VARIANT_C = new DeviceTypeProvider(3);
    public static final DeviceTypeProvider VARIANT_D = new DeviceTypeProvider(4);
}

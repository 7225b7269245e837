/*
 * Another mode-keyed bundle of callbacks. b reports a Context's target SDK version as text, apply
 * calls F on its argument, and createExtractors and fromBundle pick a helper by mode. The six
 * VARIANT instances hold modes 0 to 5. Mode 2 selects a different extractor set and mode 1 a
 * different bundle restorer, while other modes fall to the default branch.
 */
package app.tasks;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Bundle;

import com.applovin.exoplayer2.ax;
import com.applovin.exoplayer2.h.ad_2;

import java.util.Map;

// Merged from multiple lambda hosts
public final class AppInfoProvider implements u.a_2, com.applovin.exoplayer2.g_2.a_2, com.applovin.exoplayer2.e.l_2,
        gc.f_2.a_2 {
    @Override
    public final com.applovin.exoplayer2.e.h_2[] a(final Uri uri, final Map map) {
        // Both branches forward this, uri and map to the same helper, so the result does not
        // depend on mode.
        switch (mode) {
            default: {
                return com.applovin.exoplayer2.e.b0_2.a(this, uri, map);
            }
            case 2: {
                return com.applovin.exoplayer2.e.b0_2.a(this, uri, map);
            }
        }
    }
    
    @Override
    public final String b(final Object o) {
        // Yields the target SDK as a decimal string, so 33 becomes "33", or an empty string when
        // the Context has no ApplicationInfo.
        final ApplicationInfo applicationInfo = ((Context) o).getApplicationInfo();
        String string = "";
        if (applicationInfo != null) {
            string = String.valueOf(applicationInfo.targetSdkVersion);
        }
        return string;
    }
    
    @Override
    public com.applovin.exoplayer2.e.h_2[] createExtractors() {
        // Mode 2 returns the extractors from its own helper, and every other mode uses the default
        // list.
        switch (mode) {
            default: {
                return com.applovin.exoplayer2.e.b0_2.b();
            }
            case 2: {
                return com.applovin.exoplayer2.e.a.a_2.e();
            }
        }
    }
    
    public final int mode;
    
    @Override
    public Object apply(final Object o) {
        return ((r1.b_2) o).F();
    }
    
    public AppInfoProvider(final int mode) {
        this.mode = mode;
    }
    
    @Override
    public final com.applovin.exoplayer2.g_2 fromBundle(final Bundle bundle) {
        // Mode 1 restores through ax.c, and any other mode, including 0, uses ad_2.b.
        switch (mode) {
            default: {
                return ad_2.b(bundle);
            }
            case 1: {
                return ax.c(bundle);
            }
        }
    }
    
    public static final AppInfoProvider VARIANT_A = new AppInfoProvider(0);
    public static final AppInfoProvider VARIANT_B = new AppInfoProvider(1);
    public static final AppInfoProvider VARIANT_C = new AppInfoProvider(2);
    public static final AppInfoProvider VARIANT_D = new AppInfoProvider(3);
    public static final AppInfoProvider VARIANT_E = new AppInfoProvider(4);
    public static final AppInfoProvider VARIANT_F = new AppInfoProvider(5);
}

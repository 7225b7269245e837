/*
 * Bundles many single-method callbacks into one class whose instances differ only by the int mode
 * fixed at construction, and the ten shared VARIANT instances carry modes 0 through 9. Only apply
 * and onCheckedChanged read mode, so every other callback behaves the same on any instance. Most
 * methods forward their arguments straight to a static helper elsewhere. b reads the installer
 * package of a Context, and apply either advances a Cursor or calls V on its argument.
 */
package app.tasks;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import app.settings.AppSettings;
import com.calvofen.by.number.ui.view.SwitchButton;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;
import com.google.firebase.FirebaseCommonRegistrar;

import java.util.Map;

// Merged from multiple lambda hosts
public final class AppCallbacks implements u.a_2, com.applovin.exoplayer2.l.p.b_2, com.applovin.exoplayer2.g_2.a_2,
        com.applovin.exoplayer2.l.h_2, com.applovin.exoplayer2.e.l_2, SwitchButton.OnCheckedChangeListener, q8.p.b_2,
        gc.f_2.a_2, UserMessagingPlatform.OnConsentFormLoadFailureListener {
    @Override
    public final void invoke(final Object o, final com.applovin.exoplayer2.l.m_2 m_2) {
        // Casts the first argument and hands both values to a static helper, so a
        // ClassCastException follows if o is not that type.
        com.applovin.exoplayer2.a.a_2.i0((com.applovin.exoplayer2.a.b_2) o, m_2);
    }
    
    @Override
    public final com.applovin.exoplayer2.e.h_2[] a(final Uri uri, final Map map) {
        // Passes this factory itself along with the uri and map so the helper can build extractors
        // from it.
        return com.applovin.exoplayer2.e.b0_2.a(this, uri, map);
    }
    
    @Override
    public final Object apply(final Object o) {
        // Mode 0 calls V on the argument; any other mode treats the argument as a Cursor and
        // returns, boxed as a Boolean, whether it could advance to a next row.
        switch (mode) {
            default: {
                return ((Cursor)o).moveToNext();
            }
            case 0: {
                return ((r1.b_2)o).V();
            }
        }
    }
    
    @Override
    public void onCheckedChanged(final SwitchButton switchButton, final boolean value) {
        // Stores the new checked state in the shared switchOption setting, and every mode ends the
        // same way.
        switch (mode) {
            default: {
                AppSettings.switchOption.set(value);
                return;
            }
            case 5: {
                AppSettings.switchOption.set(value);
                return;
            }
        }
    }
    
    @Override
    public final void accept(final Object o) {
        ((com.applovin.exoplayer2.d.g_2.a_2)o).c();
    }
    
    /**
     * Set once in the constructor, it selects the branch taken by apply and onCheckedChanged.
     */
    public final int mode;
    
    @Override
    public final void onConsentFormLoadFailure(final FormError formError) {
    }
    
    @Override
    public final com.applovin.exoplayer2.g_2 fromBundle(final Bundle bundle) {
        return com.applovin.exoplayer2.b.d_2.b(bundle);
    }
    
    public AppCallbacks(final int mode) {
        this.mode = mode;
    }
    
    @Override
    public final String b(final Object o) {
        final Context context = (Context) o;
        // Yields an empty string when the package manager reports no installer for this app,
        // otherwise the installer package name after it passes through a helper.
        final String installerPackageName = context.getPackageManager().getInstallerPackageName(context.getPackageName());
        String name = "";
        if (installerPackageName != null) {
            name = FirebaseCommonRegistrar.a(installerPackageName);
        }
        return name;
    }
    
    @Override
    public final com.applovin.exoplayer2.e.h_2[] createExtractors() {
        return com.applovin.exoplayer2.e.c.b_2.e();
    }
    
    /**
     * Shared instances, one for each mode value from 0 to 9, so callers can reuse a preset instead
     * of constructing their own.
     */
    public static final AppCallbacks VARIANT_A = new AppCallbacks(0);
    public static final AppCallbacks VARIANT_B = new AppCallbacks(1);
    public static final AppCallbacks VARIANT_C = new AppCallbacks(2);
    public static final AppCallbacks VARIANT_D = new AppCallbacks(3);
    public static final AppCallbacks VARIANT_E = new AppCallbacks(4);
    public static final AppCallbacks VARIANT_F = new AppCallbacks(5);
    public static final AppCallbacks VARIANT_G = new AppCallbacks(6);
    public static final AppCallbacks VARIANT_H = new AppCallbacks(7);
    public static final AppCallbacks VARIANT_I = new AppCallbacks(8);
    public static final AppCallbacks VARIANT_J = new AppCallbacks(9);
}

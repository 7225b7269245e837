/*
 * Keeps the Banner view of a bound layout as a public final field, set once by the constructor
 * from the view a subclass passes in.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.youth.banner.Banner;

public abstract class BannerBaseBinding extends ViewDataBinding {
    @NonNull
    public final Banner banner;
    public BannerBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Banner banner) {
        super(_bindingComponent, _root, _localFieldCount);
        this.banner = banner;
    }
}

/*
 * Holds a toolbar's root FrameLayout, its back FrameLayout and its title TextView as public final
 * fields set once by the constructor. ContentBaseBinding and WebViewBaseBinding each keep an
 * instance as toolbarBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class ToolbarBaseBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout rootFrame;
    @NonNull
    public final FrameLayout backFrame;
    @NonNull
    public final TextView titleText;
    /**
     * rootFrame and backFrame are both FrameLayout, so the compiler does not catch them being
     * passed in the wrong order.
     */
    public ToolbarBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
        FrameLayout rootFrame, AppCompatImageView backIcon, FrameLayout backFrame,
        AppCompatImageView toolbarIcon, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootFrame = rootFrame;
        this.backFrame = backFrame;
        this.titleText = titleText;
    }
}

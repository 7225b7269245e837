/*
 * Holds views of a screen built around a RectImageView, with PropView tool buttons and a colour
 * RecyclerView. The constructor receives the back and settings image buttons, four PropView
 * buttons, a loading view, the RecyclerView, the RectImageView, a ClickEffectView, a
 * PropAnimationView and a FrameLayout. Of these, it keeps the FrameLayout as rootLayout and the
 * ClickEffectView as clickEffectView in public final fields.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.calvofen.by.number.ui.core.svgcustom.imageview.RectImageView;
import com.calvofen.by.number.ui.core.view.PropAnimationView;
import com.calvofen.by.number.ui.core.view.PropView;
import com.calvofen.by.number.ui.core.view.effect.ClickEffectView;
import com.calvofen.by.number.ui.view.LoadingPaintView;

public abstract class PaintGameBaseBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout rootLayout;
    @NonNull
    public final ClickEffectView clickEffectView;
    /**
     * Twelve views arrive by position, and four share the PropView type, so a subclass that swaps
     * the bomb, bucket, wand or tips arguments still compiles.
     */
    public PaintGameBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AppCompatImageView backButton, PropView bombButton, PropView bucketButton,
        PropView wandButton, PropView tipsButton, LoadingPaintView loadingView,
        AppCompatImageView settingsButton, FrameLayout rootLayout,
        RecyclerView colorRecyclerView, RectImageView svgImageView, ClickEffectView clickEffectView,
        PropAnimationView propAnimationView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.clickEffectView = clickEffectView;
    }
}

/*
 * Holds views of a card layout as public final fields: caption, subtitle and action text, an icon
 * image and a CornerControllableConstraintLayout. A subclass must locate the views and pass them
 * to the constructor in its parameter order. The fields are assigned once and never replaced, so
 * each keeps pointing at the same view for the life of the binding.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.norroro.design.widget.LiteFitTextView;
import com.norroro.design.widget.corner.CornerControllableConstraintLayout;

public abstract class CornerCardBaseBinding extends ViewDataBinding {
    @NonNull
    public final TextView captionText;
    @NonNull
    public final CornerControllableConstraintLayout cornerLayout;
    @NonNull
    public final AppCompatImageView iconImage;
    @NonNull
    public final AppCompatTextView actionText;
    @NonNull
    public final TextView subtitleText;
    /**
     * Parameters are matched by position, and captionText and subtitleText are both TextView, so a
     * subclass that passes those two swapped still compiles but binds the wrong view.
     */
    public CornerCardBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView captionText, CornerControllableConstraintLayout cornerLayout,
        AppCompatImageView iconImage, AppCompatImageView badgeImage, AppCompatTextView actionText,
        TextView subtitleText, LiteFitTextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.captionText = captionText;
        this.cornerLayout = cornerLayout;
        this.iconImage = iconImage;
        this.actionText = actionText;
        this.subtitleText = subtitleText;
    }
}

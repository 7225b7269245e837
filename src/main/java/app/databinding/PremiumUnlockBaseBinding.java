/*
 * Holds three views of a panel as public final fields: a TextView, an image and an
 * AppCompatTextView. Each is assigned once from a view a subclass supplies.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

/**
 * Fields are taken in the order premiumButton, iconImage, contentText, which the subclass must follow
 * when casting.
 */
public abstract class PremiumUnlockBaseBinding extends ViewDataBinding {
    @NonNull
    public final TextView premiumButton;
    @NonNull
    public final AppCompatImageView iconImage;
    @NonNull
    public final AppCompatTextView contentText;
    /**
     * premiumButton is typed as a plain TextView and contentText as AppCompatTextView, so swapping
     * them compiles in one direction but not the other.
     */
    public PremiumUnlockBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView premiumButton, AppCompatImageView iconImage, AppCompatTextView contentText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.premiumButton = premiumButton;
        this.iconImage = iconImage;
        this.contentText = contentText;
    }
}

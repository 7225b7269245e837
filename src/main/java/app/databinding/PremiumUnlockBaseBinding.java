package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

/**
 * Fields are taken in the order titleText, iconImage, unlockButton, which the subclass must follow
 * when casting.
 */
public abstract class PremiumUnlockBaseBinding extends ViewDataBinding {
    @NonNull
    public final TextView titleText;
    @NonNull
    public final AppCompatImageView iconImage;
    @NonNull
    public final AppCompatTextView unlockButton;
    public PremiumUnlockBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView titleText, AppCompatImageView iconImage, AppCompatTextView unlockButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.unlockButton = unlockButton;
    }
}

/*
 * Holds three views for the unlock bindings built on it: a content layout, an image and a text
 * view. Subclasses pass six views in a fixed order. The second becomes contentLayout, the fourth
 * becomes unlockIcon, and the first, the premium button text view, becomes titleText, so a field's
 * name need not match the view it holds.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;

public abstract class UnlockBaseBinding  extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final com.norroro.design.widget.corner.CornerControllableConstraintLayout contentLayout;
    @NonNull
    public final com.norroro.design.widget.corner.CornerControllableImageView unlockIcon;
    @NonNull
    public final android.widget.TextView titleText;
    public UnlockBaseBinding(
        Object _bindingComponent,
        View _root,
        int _localFieldCount,          android.widget.TextView btnUnlockPremium, com.norroro.design.widget.corner.CornerControllableConstraintLayout contentLayout0, androidx.appcompat.widget.AppCompatImageView ivUnlock
            , com.norroro.design.widget.corner.CornerControllableImageView unlockIcon0, androidx.appcompat.widget.AppCompatTextView tvContent, android.widget.TextView tvUnlock
             ) {
            super(_bindingComponent, _root, _localFieldCount);
        this.contentLayout = contentLayout0;
        this.unlockIcon = unlockIcon0;
        this.titleText = btnUnlockPremium;
    
    }

}

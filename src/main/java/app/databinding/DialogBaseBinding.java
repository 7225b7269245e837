/*
 * Holds two views as fields for the dialog bindings built on it: a close icon, stored as iconView,
 * and the root constraint layout, stored as contentLayout. Subclasses map the views and pass them
 * in, and the local field count goes straight to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;

public abstract class DialogBaseBinding  extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout contentLayout;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView iconView;
    public DialogBaseBinding(
        Object _bindingComponent,
        View _root,
        int _localFieldCount,          androidx.appcompat.widget.AppCompatImageView icDialogBottomClose, com.norroro.design.widget.corner.CornerControllableConstraintLayout layoutContent, androidx.constraintlayout.widget.ConstraintLayout rootLayout) {
            super(_bindingComponent, _root, _localFieldCount);
        this.iconView = icDialogBottomClose;
        this.contentLayout = rootLayout;
    
    }

}

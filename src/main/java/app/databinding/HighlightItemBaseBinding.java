/*
 * Holds the views of one highlight item row for the bindings that extend it: the row's root
 * constraint layout and two images. The first image argument, iv2Vip, becomes iconEnd, and the
 * second, ivSettingChoose, becomes iconStart, so anyone reordering the arguments must keep that
 * crossing in mind. SettingItemsBinding uses this type for eight included rows.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;

public abstract class HighlightItemBaseBinding  extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView iconStart;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView iconEnd;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout itemLayout;
    public HighlightItemBaseBinding(
        Object _bindingComponent,
        View _root,
        int _localFieldCount,          androidx.appcompat.widget.AppCompatImageView iv2Vip, androidx.appcompat.widget.AppCompatImageView ivSettingChoose, androidx.constraintlayout.widget.ConstraintLayout root
              ) {
            super(_bindingComponent, _root, _localFieldCount);
        this.iconEnd = iv2Vip;
        this.iconStart = ivSettingChoose;
        this.itemLayout = root;
    
    }

}

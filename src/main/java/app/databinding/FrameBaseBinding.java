/*
 * Holds two frame layouts for the bindings built on it: the ad container argument becomes
 * leftFrame and the header argument becomes rightFrame. Subclasses pass the mapped views in a
 * fixed order: cancel button, confirm button, header image, ad container, header. The local field
 * count goes on to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;

public abstract class FrameBaseBinding  extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final android.widget.FrameLayout rightFrame;
    @NonNull
    public final android.widget.FrameLayout leftFrame;
    public FrameBaseBinding(
        Object _bindingComponent,
        View _root,
        int _localFieldCount,          android.widget.TextView btnCancel, android.widget.TextView btnConfirm, androidx.appcompat.widget.AppCompatImageView ivLeaveHeader
            , android.widget.FrameLayout layoutAdContainer, android.widget.FrameLayout layoutHeader) {
            super(_bindingComponent, _root, _localFieldCount);
        this.leftFrame = layoutAdContainer;
        this.rightFrame = layoutHeader;
    
    }

}

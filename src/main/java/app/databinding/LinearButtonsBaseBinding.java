/*
 * Holds three linear layouts, btnDownload, btnRestart and btnShare, for the bindings that extend
 * it. Each argument is stored in the field of the same name without its trailing zero.
 * ResultActionsBinding supplies them from its mapped slots, and the local field count passes
 * straight on to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;

public abstract class LinearButtonsBaseBinding  extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final android.widget.LinearLayout btnDownload;
    @NonNull
    public final android.widget.LinearLayout btnRestart;
    @NonNull
    public final android.widget.LinearLayout btnShare;
    public LinearButtonsBaseBinding(
        Object _bindingComponent,
        View _root,
        int _localFieldCount,          android.widget.LinearLayout btnDownload0, android.widget.LinearLayout btnRestart0, android.widget.LinearLayout btnShare0
            ) {
            super(_bindingComponent, _root, _localFieldCount);
        this.btnDownload = btnDownload0;
        this.btnRestart = btnRestart0;
        this.btnShare = btnShare0;
    
    }

}

/*
 * Holds the root constraint layout and the eight row bindings of a settings screen for
 * SettingItemsBinding. The constructor takes the root first and the rows in order 1 to 8, and
 * stores each row under the field of the same number. It assigns rootLayout last. Every field is
 * final, so a subclass sees them all set once the super call returns. The local field count goes
 * straight to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;

public abstract class SettingsBaseBinding2  extends androidx.databinding.ViewDataBinding {

    /**
     * The eight row fields are child bindings rather than views, so a subclass reaches a row's
     * images and layout through them, as in highlightItem1.iconStart.
     */
    @NonNull
    public final app.databinding.HighlightItemBaseBinding highlightItem1;
    @NonNull
    public final app.databinding.HighlightItemBaseBinding highlightItem2;
    @NonNull
    public final app.databinding.HighlightItemBaseBinding highlightItem3;
    @NonNull
    public final app.databinding.HighlightItemBaseBinding highlightItem4;
    @NonNull
    public final app.databinding.HighlightItemBaseBinding highlightItem5;
    @NonNull
    public final app.databinding.HighlightItemBaseBinding highlightItem6;
    @NonNull
    public final app.databinding.HighlightItemBaseBinding highlightItem7;
    @NonNull
    public final app.databinding.HighlightItemBaseBinding highlightItem8;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    public SettingsBaseBinding2(
        Object _bindingComponent,
        View _root,
        int _localFieldCount,          androidx.constraintlayout.widget.ConstraintLayout rootLayout0, app.databinding.HighlightItemBaseBinding highlightItem1, app.databinding.HighlightItemBaseBinding highlightItem2
            , app.databinding.HighlightItemBaseBinding highlightItem3, app.databinding.HighlightItemBaseBinding highlightItem4, app.databinding.HighlightItemBaseBinding highlightItem5
            , app.databinding.HighlightItemBaseBinding highlightItem6, app.databinding.HighlightItemBaseBinding highlightItem7, app.databinding.HighlightItemBaseBinding highlightItem8
            ) {
            super(_bindingComponent, _root, _localFieldCount);
        this.highlightItem1 = highlightItem1;
        this.highlightItem2 = highlightItem2;
        this.highlightItem3 = highlightItem3;
        this.highlightItem4 = highlightItem4;
        this.highlightItem5 = highlightItem5;
        this.highlightItem6 = highlightItem6;
        this.highlightItem7 = highlightItem7;
        this.highlightItem8 = highlightItem8;
        this.rootLayout = rootLayout0;
    
    }

}

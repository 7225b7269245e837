/*
 * Binds a settings layout made of a root constraint layout and eight rows, each an included copy
 * of the same highlight item layout with its own child binding. The public constructor maps the
 * root into slot 0 and the eight child bindings into slots 1 to 8. The private constructor passes
 * them to SettingsBaseBinding2 and links each child to this binding. invalidateAll,
 * hasPendingBindings and executeBindings each act on this binding first and then walk the eight
 * children in order, so the whole screen rebinds as one unit.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class SettingItemsBinding  extends SettingsBaseBinding2  {

     @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts INCLUDES;
    static {
        // The size 9 matches the slot count given to mapBindings: the root plus eight included
        // rows.
        INCLUDES = new androidx.databinding.ViewDataBinding.IncludedLayouts(9);
        // Index 0 places the includes under the root. The three arrays line up by position, so the
        // first name and layout id go to slot 1 and the eighth to slot 8.
        INCLUDES.setIncludes(0, 
            new String[] {"layout_setting_item_highlight_item","layout_setting_item_highlight_item","layout_setting_item_highlight_item","layout_setting_item_highlight_item","layout_setting_item_highlight_item","layout_setting_item_highlight_item","layout_setting_item_highlight_item","layout_setting_item_highlight_item"},
            new int[] {1,2,3,4,5,6,7,8},
            new int[] {tap.color.happy.paint.by.number.drawing.puzzle.R.layout.layout_setting_item_highlight_item,tap.color.happy.paint.by.number.drawing.puzzle.R.layout.layout_setting_item_highlight_item,tap.color.happy.paint.by.number.drawing.puzzle.R.layout.layout_setting_item_highlight_item,tap.color.happy.paint.by.number.drawing.puzzle.R.layout.layout_setting_item_highlight_item,tap.color.happy.paint.by.number.drawing.puzzle.R.layout.layout_setting_item_highlight_item,tap.color.happy.paint.by.number.drawing.puzzle.R.layout.layout_setting_item_highlight_item,tap.color.happy.paint.by.number.drawing.puzzle.R.layout.layout_setting_item_highlight_item,tap.color.happy.paint.by.number.drawing.puzzle.R.layout.layout_setting_item_highlight_item});
    }
    

    public SettingItemsBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // No id table is passed, since the includes fill every slot beyond the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, INCLUDES, null));
    }

    // The views are mapped before the super call so the base fields can be filled from them
    private SettingItemsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 8 gives one per included row. Slots 1 to 8 hold child bindings
        // rather than views, so each must be a HighlightItemBaseBinding or the cast fails.
        super(bindingComponent, root, 8
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0], (app.databinding.HighlightItemBaseBinding) bindings[1], (app.databinding.HighlightItemBaseBinding) bindings[2]
            , (app.databinding.HighlightItemBaseBinding) bindings[3], (app.databinding.HighlightItemBaseBinding) bindings[4], (app.databinding.HighlightItemBaseBinding) bindings[5]
            , (app.databinding.HighlightItemBaseBinding) bindings[6], (app.databinding.HighlightItemBaseBinding) bindings[7], (app.databinding.HighlightItemBaseBinding) bindings[8]
            );
        this.rootLayout.setTag(null);
        // Links each row to this binding, so a rebind that the row requests goes through this
        // binding.
        setContainedBinding(this.highlightItem1);
        setContainedBinding(this.highlightItem2);
        setContainedBinding(this.highlightItem3);
        setContainedBinding(this.highlightItem4);
        setContainedBinding(this.highlightItem5);
        setContainedBinding(this.highlightItem6);
        setContainedBinding(this.highlightItem7);
        setContainedBinding(this.highlightItem8);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x100 is 1 << 8, the bit after the eight local field bits, in the same way that
                // the bindings with no local fields use 1 << 0.
                mDirtyFlags = 0x100L;
        }
        // The children are invalidated too, since this binding's own flags say nothing about their
        // views.
        highlightItem1.invalidateAll();
        highlightItem2.invalidateAll();
        highlightItem3.invalidateAll();
        highlightItem4.invalidateAll();
        highlightItem5.invalidateAll();
        highlightItem6.invalidateAll();
        highlightItem7.invalidateAll();
        highlightItem8.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The checks stop at the first pending row, so later rows are not queried once one reports
        // work.
        if (highlightItem1.hasPendingBindings()) {
            return true;
        }
        if (highlightItem2.hasPendingBindings()) {
            return true;
        }
        if (highlightItem3.hasPendingBindings()) {
            return true;
        }
        if (highlightItem4.hasPendingBindings()) {
            return true;
        }
        if (highlightItem5.hasPendingBindings()) {
            return true;
        }
        if (highlightItem6.hasPendingBindings()) {
            return true;
        }
        if (highlightItem7.hasPendingBindings()) {
            return true;
        }
        if (highlightItem8.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the children run, and each executeBindingsOn lets a row
            // apply its own pending changes.
            mDirtyFlags = 0;
        }
        executeBindingsOn(highlightItem1);
        executeBindingsOn(highlightItem2);
        executeBindingsOn(highlightItem3);
        executeBindingsOn(highlightItem4);
        executeBindingsOn(highlightItem5);
        executeBindingsOn(highlightItem6);
        executeBindingsOn(highlightItem7);
        executeBindingsOn(highlightItem8);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}

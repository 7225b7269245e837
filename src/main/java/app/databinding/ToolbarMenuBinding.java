/*
 * Binds a toolbar layout with a left frame and icon, a title text, and a right frame and icon, and
 * hands them to ToolbarBaseBinding. The public constructor maps the toolbar root and five ids into
 * six slots. The private constructor passes them to the base, resets the toolbar's plain tag,
 * attaches this binding to the root and marks it dirty. The layout has no variables, so
 * executeBindings only clears mDirtyFlags, which ends the pending state that invalidateAll set.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ToolbarMenuBinding  extends ToolbarBaseBinding  {

    public static final @Nullable android.util.SparseIntArray VIEWS_WITH_IDS;
    static {
        VIEWS_WITH_IDS = new android.util.SparseIntArray();
        VIEWS_WITH_IDS.put(tap.color.happy.paint.by.number.drawing.puzzle.R.id.toolbar_menu_left, 1);
        VIEWS_WITH_IDS.put(tap.color.happy.paint.by.number.drawing.puzzle.R.id.toolbar_menu_left_icon, 2);
        VIEWS_WITH_IDS.put(tap.color.happy.paint.by.number.drawing.puzzle.R.id.toolbarTitle, 3);
        VIEWS_WITH_IDS.put(tap.color.happy.paint.by.number.drawing.puzzle.R.id.toolbar_menu_right, 4);
        VIEWS_WITH_IDS.put(tap.color.happy.paint.by.number.drawing.puzzle.R.id.toolbar_menu_right_icon, 5);
    }

    public ToolbarMenuBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, VIEWS_WITH_IDS));
    }

    // The views are mapped before the super call so the base fields can be filled from them
    private ToolbarMenuBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base receives the left frame and icon (slots 1 and 2), then the right frame and icon
        // (slots 4 and 5), then the title (slot 3). The title therefore goes last even though its
        // slot sits between the two sides.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[1], (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (android.widget.FrameLayout) bindings[4], (androidx.appcompat.widget.AppCompatImageView) bindings[5], (android.widget.TextView) bindings[3]
            );
        ((androidx.appcompat.widget.Toolbar) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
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
        // This lock matches the one in invalidateAll and hasPendingBindings, so reads and writes
        // of the flags never overlap.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}

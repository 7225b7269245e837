/*
 * Binds a layout whose root constraint layout holds restart, share and download views, and hands
 * them to LinearButtonsBaseBinding. The public constructor maps the tree into four slots. The
 * private constructor reorders them to the base's download, restart, share parameter order, clears
 * the root's plain tag and marks everything dirty. The layout has no variables or observed fields,
 * so a rebind only resets mDirtyFlags to zero.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ResultActionsBinding  extends LinearButtonsBaseBinding  {

    public static final @Nullable android.util.SparseIntArray VIEWS_WITH_IDS;
    static {
        VIEWS_WITH_IDS = new android.util.SparseIntArray();
        VIEWS_WITH_IDS.put(tap.color.happy.paint.by.number.drawing.puzzle.R.id.btn_restart, 1);
        VIEWS_WITH_IDS.put(tap.color.happy.paint.by.number.drawing.puzzle.R.id.btn_share, 2);
        VIEWS_WITH_IDS.put(tap.color.happy.paint.by.number.drawing.puzzle.R.id.btn_download, 3);
    }

    public ResultActionsBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots hold the root at 0 and btn_restart, btn_share and btn_download at 1, 2 and 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, VIEWS_WITH_IDS));
    }

    // The views are mapped before the super call so the base fields can be filled from them
    private ResultActionsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 goes first because the base takes download before restart (slot 1) and share
        // (slot 2); any other order would put the wrong view in each field.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[3], (android.widget.LinearLayout) bindings[1], (android.widget.LinearLayout) bindings[2]
            );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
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
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}

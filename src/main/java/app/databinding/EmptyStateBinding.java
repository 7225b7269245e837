/*
 * Binds a layout with a ConstraintLayout root containing a list and an empty-state image and text.
 * mapBindings returns five slots: slot 0 is the root, and slots 1 to 4 are the views keyed in
 * sViewsWithIds. The private constructor casts those slots and passes them to
 * EmptyStateBaseBinding. There are no variables or observed fields, so rebinding only clears
 * mDirtyFlags, and nothing here shows or hides the empty state.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

public class EmptyStateBinding extends EmptyStateBaseBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Each value is the slot index the view lands in, and the constructor's casts must match
        // these indices; for example, tv_empty goes to slot 4, which is cast to TextView for
        // emptyText.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(tap.color.happy.paint.by.number.drawing.puzzle.R.id.recyclerview_content, 1);
        sViewsWithIds.put(tap.color.happy.paint.by.number.drawing.puzzle.R.id.ll_content_empty, 2);
        sViewsWithIds.put(tap.color.happy.paint.by.number.drawing.puzzle.R.id.iv_empty, 3);
        sViewsWithIds.put(tap.color.happy.paint.by.number.drawing.puzzle.R.id.tv_empty, 4);
    }

    public EmptyStateBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private EmptyStateBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (android.widget.TextView) bindings[4]
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the invalidate bit, 1 << 0 since no local fields exist; requestRebind
                // then schedules executeBindings, which clears it.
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
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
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

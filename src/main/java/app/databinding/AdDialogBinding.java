/*
 * Binds a dialog layout that holds a header frame, an ad container frame, a header image, and
 * confirm and cancel text buttons. The public constructor maps the inflated tree into a six-slot
 * array. The private constructor hands slots 1 to 5 to FrameBaseBinding and keeps the root from
 * slot 0, then invalidateAll marks the binding dirty and asks for a rebind. The layout has no
 * variables or observed fields, so a rebind only clears mDirtyFlags, and hasPendingBindings
 * reports true from construction until executeBindings runs.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class AdDialogBinding  extends FrameBaseBinding  {

    /**
     * Maps each view id to its slot in the bindings array; slot 0 is the root, so these ids fill
     * slots 1 to 5.
     */
    public static final @Nullable android.util.SparseIntArray VIEWS_WITH_IDS;
    static {
        VIEWS_WITH_IDS = new android.util.SparseIntArray();
        VIEWS_WITH_IDS.put(tap.color.happy.paint.by.number.drawing.puzzle.R.id.layout_header, 1);
        VIEWS_WITH_IDS.put(tap.color.happy.paint.by.number.drawing.puzzle.R.id.layout_ad_container, 2);
        VIEWS_WITH_IDS.put(tap.color.happy.paint.by.number.drawing.puzzle.R.id.iv_leave_header, 3);
        VIEWS_WITH_IDS.put(tap.color.happy.paint.by.number.drawing.puzzle.R.id.btn_confirm, 4);
        VIEWS_WITH_IDS.put(tap.color.happy.paint.by.number.drawing.puzzle.R.id.btn_cancel, 5);
    }
    @NonNull
    public  final android.widget.FrameLayout mboundView0;

    public AdDialogBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 6 has to exceed the largest slot index, 5, listed in VIEWS_WITH_IDS.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, VIEWS_WITH_IDS));
    }

    // The views are mapped before the super call so the base fields can be filled from them
    private AdDialogBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5], (android.widget.TextView) bindings[4], (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (android.widget.FrameLayout) bindings[2], (android.widget.FrameLayout) bindings[1]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves mDirtyFlags at 0x1, so the binding stays pending until its first executeBindings.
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

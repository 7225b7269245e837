/*
 * Binds a layout whose root is a FrameLayout holding an image, a text and a button. mapBindings
 * fills four slots: slot 0 with the root, and slots 1 to 3 from sViewsWithIds. The private
 * constructor passes slots 3, 1 and 2 to PremiumUnlockBaseBinding and keeps the root itself as
 * mboundView0. There are no variables or observed fields, so rebinding only clears mDirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class PremiumUnlockBinding extends PremiumUnlockBaseBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Indices must match the casts in the private constructor: slot 1 becomes iconImage, slot
        // 2 becomes contentText and slot 3 becomes premiumButton.
        sViewsWithIds.put(tap.color.happy.paint.by.number.drawing.puzzle.R.id.iv_header_content, 1);
        sViewsWithIds.put(tap.color.happy.paint.by.number.drawing.puzzle.R.id.tv_content, 2);
        sViewsWithIds.put(tap.color.happy.paint.by.number.drawing.puzzle.R.id.btn_unlock_premium, 3);
    }
    // views
    @NonNull
    public final android.widget.FrameLayout mboundView0;

    public PremiumUnlockBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private PremiumUnlockBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 is cast to TextView for premiumButton and slot 2 to AppCompatTextView for
        // contentText; the casts must stay consistent with the view types in each slot.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        // The root is kept on this class rather than the base class; its tag is cleared right
        // after, since mapBindings no longer needs it to find slot 0.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 1 << 0, as no local fields were passed to super.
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

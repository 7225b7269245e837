/*
 * Binds an unlock header layout under a root frame: a header image, a count text, a content text,
 * an unlock-with-ad layout, an unlock image and text, and a premium button. The public constructor
 * maps the root and seven ids into eight slots. The private constructor passes slots 1 to 7 to
 * CornerCardBaseBinding, keeps the root as mboundView0, attaches this binding to it and marks it
 * dirty. The layout has no variables or observed fields, so executeBindings only clears
 * mDirtyFlags.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class UnlockHeaderBinding  extends CornerCardBaseBinding  {

    public static final @Nullable android.util.SparseIntArray VIEWS_WITH_IDS;
    static {
        VIEWS_WITH_IDS = new android.util.SparseIntArray();
        VIEWS_WITH_IDS.put(tap.color.happy.paint.by.number.drawing.puzzle.R.id.iv_header_content, 1);
        VIEWS_WITH_IDS.put(tap.color.happy.paint.by.number.drawing.puzzle.R.id.tv_header_count, 2);
        VIEWS_WITH_IDS.put(tap.color.happy.paint.by.number.drawing.puzzle.R.id.tv_content, 3);
        VIEWS_WITH_IDS.put(tap.color.happy.paint.by.number.drawing.puzzle.R.id.btn_unlock_with_ad, 4);
        VIEWS_WITH_IDS.put(tap.color.happy.paint.by.number.drawing.puzzle.R.id.iv_unlock, 5);
        VIEWS_WITH_IDS.put(tap.color.happy.paint.by.number.drawing.puzzle.R.id.tv_unlock, 6);
        VIEWS_WITH_IDS.put(tap.color.happy.paint.by.number.drawing.puzzle.R.id.btn_unlock_premium, 7);
    }
    @NonNull
    public  final android.widget.FrameLayout mboundView0;

    public UnlockHeaderBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the root at 0 plus the seven ids mapped to 1 through 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, VIEWS_WITH_IDS));
    }

    // The views are mapped before the super call so the base fields can be filled from them
    private UnlockHeaderBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base takes the slots in the order 7, 4, 1, 5, 3, 2, 6, and the casts give each
        // position its type. Slot 4 is cast to a layout class, so btn_unlock_with_ad must be that
        // class in the layout.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[7], (com.norroro.design.widget.corner.CornerControllableConstraintLayout) bindings[4], (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5], (androidx.appcompat.widget.AppCompatTextView) bindings[3], (android.widget.TextView) bindings[2]
            , (com.norroro.design.widget.LiteFitTextView) bindings[6]
            );
        // The root frame is not handed to the base, so it is kept here to clear its plain tag.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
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

/*
 * Binds an unlock layout under a root frame: a picture image, a content text, an unlock-with-ad
 * layout, an unlock image and text, and a premium button. The public constructor maps them into
 * seven slots. The private constructor hands slots 1 to 6 to UnlockBaseBinding, which keeps the
 * picture as unlockIcon, the unlock-with-ad layout as contentLayout and the premium button as
 * titleText. No variables are bound, so a rebind only clears mDirtyFlags.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class UnlockPictureBinding  extends UnlockBaseBinding  {

    public static final @Nullable android.util.SparseIntArray VIEWS_WITH_IDS;
    static {
        VIEWS_WITH_IDS = new android.util.SparseIntArray();
        VIEWS_WITH_IDS.put(tap.color.happy.paint.by.number.drawing.puzzle.R.id.iv_unlock_picture, 1);
        VIEWS_WITH_IDS.put(tap.color.happy.paint.by.number.drawing.puzzle.R.id.tv_content, 2);
        VIEWS_WITH_IDS.put(tap.color.happy.paint.by.number.drawing.puzzle.R.id.btn_unlock_with_ad, 3);
        VIEWS_WITH_IDS.put(tap.color.happy.paint.by.number.drawing.puzzle.R.id.iv_unlock, 4);
        VIEWS_WITH_IDS.put(tap.color.happy.paint.by.number.drawing.puzzle.R.id.tv_unlock, 5);
        VIEWS_WITH_IDS.put(tap.color.happy.paint.by.number.drawing.puzzle.R.id.btn_unlock_premium, 6);
    }
    @NonNull
    public  final android.widget.FrameLayout mboundView0;

    public UnlockPictureBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots cover the root at 0 and the six ids at 1 through 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, VIEWS_WITH_IDS));
    }

    // The views are mapped before the super call so the base fields can be filled from them
    private UnlockPictureBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot order 6, 3, 4, 1, 2, 5 follows the base parameters: premium button, ad layout,
        // unlock image, picture, content text, unlock text.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[6], (com.norroro.design.widget.corner.CornerControllableConstraintLayout) bindings[3], (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (com.norroro.design.widget.corner.CornerControllableImageView) bindings[1], (androidx.appcompat.widget.AppCompatTextView) bindings[2], (android.widget.TextView) bindings[5]
             );
        // The root frame is kept here because slot 0 is not passed to the base.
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

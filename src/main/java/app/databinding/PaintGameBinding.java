/*
 * Binds a screen whose root is a ConstraintLayout holding twelve id-mapped views. The public
 * constructor asks mapBindings for thirteen slots: slot 0 is the root, and slots 1 to 12 are the
 * views keyed in sViewsWithIds. The private constructor casts each slot to its view type in
 * PaintGameBaseBinding's parameter order. There are no variables or observed fields, so the rebind
 * cycle only sets and clears mDirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

public class PaintGameBinding extends PaintGameBaseBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Indices here and the casts in the private constructor must agree; for example,
        // iv_btn_bomb maps to 6, and slot 6 is cast to PropView for bombButton.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(tap.color.happy.paint.by.number.drawing.puzzle.R.id.svg_imageview, 1);
        sViewsWithIds.put(tap.color.happy.paint.by.number.drawing.puzzle.R.id.view_click_effect, 2);
        sViewsWithIds.put(tap.color.happy.paint.by.number.drawing.puzzle.R.id.iv_back, 3);
        sViewsWithIds.put(tap.color.happy.paint.by.number.drawing.puzzle.R.id.iv_settings, 4);
        sViewsWithIds.put(tap.color.happy.paint.by.number.drawing.puzzle.R.id.view_prop_animation, 5);
        sViewsWithIds.put(tap.color.happy.paint.by.number.drawing.puzzle.R.id.iv_btn_bomb, 6);
        sViewsWithIds.put(tap.color.happy.paint.by.number.drawing.puzzle.R.id.iv_btn_bucket, 7);
        sViewsWithIds.put(tap.color.happy.paint.by.number.drawing.puzzle.R.id.iv_btn_magic_wand, 8);
        sViewsWithIds.put(tap.color.happy.paint.by.number.drawing.puzzle.R.id.iv_btn_tips, 9);
        sViewsWithIds.put(tap.color.happy.paint.by.number.drawing.puzzle.R.id.paint_color_recycler_view, 10);
        // Slot 11 is the FrameLayout passed as rootLayout in the private constructor, so the base
        // class field named rootLayout refers to the view with this id.
        sViewsWithIds.put(tap.color.happy.paint.by.number.drawing.puzzle.R.id.layout_ad_container, 11);
        sViewsWithIds.put(tap.color.happy.paint.by.number.drawing.puzzle.R.id.iv_loading, 12);
    }

    public PaintGameBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is one more than the largest index in sViewsWithIds, which is 12, leaving slot 0 for
        // the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
    }
    private PaintGameBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the base constructor, not slot order: 3, 6, 7, 8, 9, 12, 4, 11,
        // 10, 1, 2, 5. A cast throws ClassCastException if the layout holds a different view type
        // at that id.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (com.calvofen.by.number.ui.core.view.PropView) bindings[6]
            , (com.calvofen.by.number.ui.core.view.PropView) bindings[7]
            , (com.calvofen.by.number.ui.core.view.PropView) bindings[8]
            , (com.calvofen.by.number.ui.core.view.PropView) bindings[9]
            , (com.calvofen.by.number.ui.view.LoadingPaintView) bindings[12]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (android.widget.FrameLayout) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (com.calvofen.by.number.ui.core.svgcustom.imageview.RectImageView) bindings[1]
            , (com.calvofen.by.number.ui.core.view.effect.ClickEffectView) bindings[2]
            , (com.calvofen.by.number.ui.core.view.PropAnimationView) bindings[5]
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 1 << 0, since no local fields were passed to super; executeBindings resets it to
                // zero.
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

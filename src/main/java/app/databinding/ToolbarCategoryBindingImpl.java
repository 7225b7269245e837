/*
 * Concrete binding for the toolbar-category layout. It maps seven slots from the view tree, passes
 * them to ToolbarCategoryBinding in its parameter order, clears the root ConstraintLayout's tag,
 * registers on the root and invalidates. When it is included by MainContentBindingImpl, the parent
 * drives its invalidation, pending checks and execution. executeBindings only resets dirtyFlags
 * under the lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

public class ToolbarCategoryBindingImpl extends ToolbarCategoryBinding {
  /**
   * Slots: iv_header_pic 1, view_gradient 2, iv_header_close 3, tv_header_title 4,
   * layout_header_pic_num 5, tv_header_pic_num 6; 0 is the root.
   */
  @Nullable
  public static final SparseIntArray viewIndexes = new SparseIntArray();

  /**
   * Starts all-dirty; invalidateAll() sets the single flag.
   */
  public long dirtyFlags = -1L;

  static {
    viewIndexes.put(tap.color.happy.paint.by.number.drawing.puzzle.R.id.iv_header_pic, 1);
    viewIndexes.put(tap.color.happy.paint.by.number.drawing.puzzle.R.id.view_gradient, 2);
    viewIndexes.put(tap.color.happy.paint.by.number.drawing.puzzle.R.id.iv_header_close, 3);
    viewIndexes.put(tap.color.happy.paint.by.number.drawing.puzzle.R.id.tv_header_title, 4);
    viewIndexes.put(tap.color.happy.paint.by.number.drawing.puzzle.R.id.layout_header_pic_num, 5);
    viewIndexes.put(tap.color.happy.paint.by.number.drawing.puzzle.R.id.tv_header_pic_num, 6);
  }

  public ToolbarCategoryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The count 7 is the root plus six mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, viewIndexes));
  }

  private ToolbarCategoryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Mapping into fields: iconOne is slot 3 (iv_header_close), iconTwo slot 1 (iv_header_pic),
    // labelOne slot 6 (tv_header_pic_num), labelTwo slot 4 (tv_header_title), and divider slot 2
    // (view_gradient).
    super(bindingComponent, root, 0, (AppCompatImageView) bindings[3], (AppCompatImageView) bindings[1], (LinearLayout) bindings[5], (AppCompatTextView) bindings[6], (AppCompatTextView) bindings[4], (View) bindings[2]);
    ((ConstraintLayout) bindings[0]).setTag(null);
    // Stores this binding on its own root, so a lookup from the toolbar view returns the child
    // binding, not the parent.
    root.setTag(tap.color.happy.paint.by.number.drawing.puzzle.R.id.dataBinding, this);
    // Marks the binding dirty; the parent also calls invalidateAll() when it is invalidated.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x1L;
    }
    // Requests a rebind for this binding; when a parent is present, the parent's executeBindings
    // also runs this binding's pending pass.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // The layout declares no variables, so true is returned for any id without storing the value.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields, so no change needs a rebind.
    return false;
  }

  // No binding expressions; only the dirty flags are reset.
  @Override
  public void executeBindings() {
    synchronized(this) {
      dirtyFlags = 0;
    }
  }
}

/*
 * Concrete binding for the share-options layout. It maps six slots from the view tree, passes the
 * rows and title to ShareOptionsBinding, clears the root ConstraintLayout's tag, tags the root
 * with itself and invalidates. There are no variables or binding expressions, so executeBindings
 * just resets dirtyFlags under the lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

public class ShareOptionsBindingImpl extends ShareOptionsBinding {
  /**
   * Slots: tv_title 1, layout_facebook 2, layout_messager 3, layout_whats_app 4, layout_more 5,
   * with slot 0 for the root.
   */
  @Nullable
  public static final SparseIntArray viewIndexes = new SparseIntArray();

  /**
   * Starts all-dirty; invalidateAll() sets the single flag.
   */
  public long dirtyFlags = -1L;

  static {
    viewIndexes.put(tap.color.happy.paint.by.number.drawing.puzzle.R.id.tv_title, 1);
    viewIndexes.put(tap.color.happy.paint.by.number.drawing.puzzle.R.id.layout_facebook, 2);
    viewIndexes.put(tap.color.happy.paint.by.number.drawing.puzzle.R.id.layout_messager, 3);
    viewIndexes.put(tap.color.happy.paint.by.number.drawing.puzzle.R.id.layout_whats_app, 4);
    viewIndexes.put(tap.color.happy.paint.by.number.drawing.puzzle.R.id.layout_more, 5);
  }

  public ShareOptionsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The count 6 is the root plus the five mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, viewIndexes));
  }

  private ShareOptionsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The arguments are reordered to the base parameters: facebook 2, messager 3, more 5, whatsApp
    // 4, title 1.
    super(bindingComponent, root, 0, (LinearLayout) bindings[2], (LinearLayout) bindings[3], (LinearLayout) bindings[5], (LinearLayout) bindings[4], (TextView) bindings[1]);
    ((ConstraintLayout) bindings[0]).setTag(null);
    // Stores the binding on the root under R.id.dataBinding for later lookup from the view.
    root.setTag(tap.color.happy.paint.by.number.drawing.puzzle.R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x1L;
    }
    // Queues the rebind after the flag is set, so the queued pass finds work pending.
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
    // The layout has no variables, so the value is dropped and true is returned for any id.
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

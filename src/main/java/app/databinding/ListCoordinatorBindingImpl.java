/*
 * Concrete binding for the coordinator list layout. mapBindings fills a 3-slot array from the view
 * tree, and the private constructor casts the slots into the base fields. It then clears the
 * root's layout tag, registers itself on the root and calls invalidateAll. No variables or
 * expressions exist, so a pass only resets dirtyFlags; every access to the flags holds the
 * instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

public class ListCoordinatorBindingImpl extends ListCoordinatorBinding {
  /**
   * Slot table for mapBindings: layout_header goes to slot 1 and recyclerview_content to slot 2,
   * and the root keeps slot 0.
   */
  @Nullable
  public static final SparseIntArray viewIndexes = new SparseIntArray();

  /**
   * Starts all-dirty until invalidateAll() sets it to the single flag.
   */
  public long dirtyFlags = -1L;

  static {
    viewIndexes.put(tap.color.happy.paint.by.number.drawing.puzzle.R.id.layout_header, 1);
    viewIndexes.put(tap.color.happy.paint.by.number.drawing.puzzle.R.id.recyclerview_content, 2);
  }

  public ListCoordinatorBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, viewIndexes));
  }

  private ListCoordinatorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 0 becomes the CoordinatorLayout and slot 2 the RecyclerView; local field count 0 means
    // no observable fields are tracked.
    super(bindingComponent, root, 0, (TextView) bindings[1], (RecyclerView) bindings[2], (CoordinatorLayout) bindings[0]);
    this.coordinatorLayout.setTag(null);
    // Tagging the root with R.id.dataBinding lets the library hand back this binding when asked
    // for the view's binding.
    root.setTag(tap.color.happy.paint.by.number.drawing.puzzle.R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x1L;
    }
    // Queues the rebind after the flag is set, so the queued pass sees the dirty state.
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
    // The layout has no variables, so every id is accepted and the value is discarded.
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

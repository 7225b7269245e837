/*
 * Concrete binding for the refreshable list. mapBindings builds a 4-slot array from the view tree,
 * and the constructor casts the slots into the base fields. It then clears the root tag, stores
 * itself on the root and invalidates. The layout has no expressions, so executeBindings only
 * clears dirtyFlags; each read or write of the flags is synchronized on this instance.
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

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class RefreshRecyclerBindingImpl extends RefreshRecyclerBinding {
  /**
   * Slots: 1 layout_header, 2 view_refresh, 3 recyclerview_content; 0 is the root
   * CoordinatorLayout.
   */
  @Nullable
  public static final SparseIntArray viewIndexes = new SparseIntArray();

  /**
   * Starts at -1 so every bit reads dirty until invalidateAll() sets the single initial flag.
   */
  public long dirtyFlags = -1L;

  static {
    viewIndexes.put(tap.color.happy.paint.by.number.drawing.puzzle.R.id.layout_header, 1);
    viewIndexes.put(tap.color.happy.paint.by.number.drawing.puzzle.R.id.view_refresh, 2);
    viewIndexes.put(tap.color.happy.paint.by.number.drawing.puzzle.R.id.recyclerview_content, 3);
  }

  public RefreshRecyclerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The count 4 is the root plus the three mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, viewIndexes));
  }

  private RefreshRecyclerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The argument order differs from the slot order: slot 3 (RecyclerView) is passed before slot
    // 2 (SmartRefreshLayout), to match the base constructor's parameters.
    super(bindingComponent, root, 0, (TextView) bindings[1], (RecyclerView) bindings[3], (CoordinatorLayout) bindings[0], (SmartRefreshLayout) bindings[2]);
    this.coordinatorLayout.setTag(null);
    // Registers this binding on the root view so the library can find it from the view later.
    root.setTag(tap.color.happy.paint.by.number.drawing.puzzle.R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x1L;
    }
    // Requests a pass after the flag is set; hasPendingBindings stays true until executeBindings
    // zeroes the flags.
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
    // Every id is accepted and ignored, since the layout has no variables.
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

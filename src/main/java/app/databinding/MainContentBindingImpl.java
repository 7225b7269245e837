/*
 * Concrete binding for the main content layout, which includes the toolbar-category layout inside
 * its app bar. One mapBindings call builds this binding's views and the child
 * ToolbarCategoryBinding. The constructor registers the child, clears layout tags, tags the root
 * and invalidates. invalidateAll, hasPendingBindings and executeBindings each act on this binding
 * and then on the child, so the toolbar is dirtied, checked and rebound with its parent.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

public class MainContentBindingImpl extends MainContentBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts includedLayouts;

  @Nullable
  public static final SparseIntArray viewIndexes;

  /**
   * Starts all-dirty; invalidateAll() replaces it with bit 0x2.
   */
  public long dirtyFlags = -1L;

  static {
    // Five slots: 0 root, 1 app bar, 2 included toolbar binding, 3 layout_content, 4
    // recyclerview_content.
    includedLayouts = new ViewDataBinding.IncludedLayouts(5);
    // The view in slot 1 includes layout_toolbar_category, and mapBindings puts that include's
    // binding into slot 2.
    includedLayouts.setIncludes(1, new String[] {"layout_toolbar_category"}, new int[] {2}, new int[] {tap.color.happy.paint.by.number.drawing.puzzle.R.layout.layout_toolbar_category});
    viewIndexes = new SparseIntArray();
    viewIndexes.put(tap.color.happy.paint.by.number.drawing.puzzle.R.id.layout_content, 3);
    viewIndexes.put(tap.color.happy.paint.by.number.drawing.puzzle.R.id.recyclerview_content, 4);
  }

  public MainContentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includedLayouts, viewIndexes));
  }

  private MainContentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 2 is cast to ToolbarCategoryBinding because the include yields a binding rather than a
    // view.
    super(bindingComponent, root, 1, (FrameLayout) bindings[3], (ToolbarCategoryBinding) bindings[2], (RecyclerView) bindings[4], (CoordinatorLayout) bindings[0]);
    // Link the included toolbar binding back to this containing binding
    if (this.toolbarCategory != null) {
      setContainedBinding(this.toolbarCategory);
    }
    ((AppBarLayout) bindings[1]).setTag(null);
    this.coordinatorLayout.setTag(null);
    root.setTag(tap.color.happy.paint.by.number.drawing.puzzle.R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // This binding's own flag is bit 0x2; the toolbar keeps separate flags, so it is invalidated
      // on the next line.
      dirtyFlags = 0x2L;
    }
    toolbarCategory.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    // The child's pending work counts here as well: clean parent flags with a dirty toolbar still
    // return true.
    if (toolbarCategory.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields, so no change needs a rebind.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      dirtyFlags = 0;
    }
    // Runs the toolbar's pending bindings after the parent's flags are cleared, so one pass on the
    // parent refreshes the child too.
    executeBindingsOn(toolbarCategory);
  }
}

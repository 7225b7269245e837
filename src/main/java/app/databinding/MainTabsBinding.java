/*
 * Binds the main tabs layout: the header, tab layout and ViewPager2 take slots 1 to 3 and the root
 * CoordinatorLayout takes slot 0, then all are passed to MainTabsBindingBase. dirtyFlags, under
 * the object's lock, is set by invalidateAll and cleared by executeBindings, and that reset is the
 * only rebind work.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import tap.color.happy.paint.by.number.drawing.puzzle.R;

public class MainTabsBinding extends MainTabsBindingBase {

  /**
   * Three child IDs in slots 1 to 3, plus the root in slot 0, give the 4 passed to mapBindings.
   */
  @Nullable
  public static final SparseIntArray viewIdMap;

  static {
    viewIdMap = new SparseIntArray();
    viewIdMap.put(R.id.layout_header, 1);
    viewIdMap.put(R.id.tl_category, 2);
    viewIdMap.put(R.id.viewpager, 3);
  }

  public long dirtyFlags = -1;

  public MainTabsBinding(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, viewIdMap));
  }

  // Views are mapped once and handed to the base binding.
  private MainTabsBinding(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root, final Object[] bindings) {
    // Slot 1, layout_header, is cast to TextView and passed as header. Slot 0 is the root kept as
    // rootLayout, and slots 2 and 3 are the tab layout and the ViewPager2.
    super(bindingComponent, root, 0, (TextView) bindings[1], (CoordinatorLayout) bindings[0], (TabLayout) bindings[2], (ViewPager2) bindings[3]);

    this.rootLayout.setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  /**
   * The flag is written under the lock, and requestRebind is called after the lock is released.
   */
  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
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
    synchronized (this) {
      this.dirtyFlags = 0;
    }
  }
  }

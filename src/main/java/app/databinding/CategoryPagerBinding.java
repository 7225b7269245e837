/*
 * Binds the category pager layout by mapping its five ID'd children and the root CoordinatorLayout
 * into slots, then passing them to CategoryPagerBindingBase in its parameter order. dirtyFlags,
 * read and written under the object's lock, is nonzero from construction until executeBindings
 * runs. Since the layout binds no expressions, a rebind only clears that flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager.widget.ViewPager;

import com.calvofen.by.number.ui.view.tablayout.ColorTrackTabLayout;

import tap.color.happy.paint.by.number.drawing.puzzle.R;

public class CategoryPagerBinding extends CategoryPagerBindingBase {

  /**
   * Five child IDs take slots 1 to 5. With the root in slot 0, that gives the 6 requested from
   * mapBindings.
   */
  @Nullable
  public static final SparseIntArray viewIdMap;

  static {
    viewIdMap = new SparseIntArray();
    viewIdMap.put(R.id.layout_header, 1);
    viewIdMap.put(R.id.tl_category, 2);
    viewIdMap.put(R.id.iv_menu, 3);
    viewIdMap.put(R.id.viewpager, 4);
    viewIdMap.put(R.id.container_unfinished, 5);
  }

  public long dirtyFlags = -1;

  public CategoryPagerBinding(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, viewIdMap));
  }

  // Views are mapped once and handed to the base binding.
  private CategoryPagerBinding(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root, final Object[] bindings) {
    // Slot 0, the root CoordinatorLayout, becomes rootLayout. Slot 2 is the tab layout, slot 4 the
    // ViewPager, slot 5 containerUnfinished, slot 1 the header and slot 3 the menu button.
    super(bindingComponent, root, 0, (FrameLayout) bindings[5], (AppCompatImageView) bindings[3], (FrameLayout) bindings[1], (CoordinatorLayout) bindings[0], (ColorTrackTabLayout) bindings[2], (ViewPager) bindings[4]);

    // Clears the plain tag on the root layout. The binding itself is kept under the separate
    // dataBinding key on the next line.
    this.rootLayout.setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // The flag is read under the same lock that invalidateAll and executeBindings write it with,
    // so a reader sees either the set value or the cleared one.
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

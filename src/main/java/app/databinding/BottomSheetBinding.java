/*
 * Binds the bottom sheet layout: a static table gives each child view ID a slot, mapBindings fills
 * an array of those views, and the private constructor passes them in a fixed order to
 * BottomSheetBindingBase. One dirtyFlags word, guarded by the object's lock, records whether a
 * rebind is pending. invalidateAll sets it and executeBindings clears it, so a rebind pass does
 * nothing but reset the flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import tap.color.happy.paint.by.number.drawing.puzzle.R;

public class BottomSheetBinding extends BottomSheetBindingBase {

  /**
   * Slot numbers start at 1 because slot 0 holds the root layout. The highest slot, 5, is why
   * mapBindings is asked for 6 entries.
   */
  @Nullable
  public static final SparseIntArray viewIdMap;

  static {
    viewIdMap = new SparseIntArray();
    viewIdMap.put(R.id.sheet_content_bg, 1);
    viewIdMap.put(R.id.tv_title, 2);
    viewIdMap.put(R.id.iv_close, 3);
    viewIdMap.put(R.id.tv_tip, 4);
    viewIdMap.put(R.id.recyclerView, 5);
  }

  /**
   * Starts at -1, but the constructor's call to invalidateAll replaces it with 0x1 before the
   * binding is used.
   */
  public long dirtyFlags = -1;

  public BottomSheetBinding(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, viewIdMap));
  }

  // Views are mapped once and handed to the base binding.
  private BottomSheetBinding(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root, final Object[] bindings) {
    // The casts follow viewIdMap: slot 3 is iv_close, 5 the RecyclerView, 1 the sheet background,
    // 4 the tip and 2 the title. Picking the wrong index here would hand the base the wrong view
    // or throw ClassCastException.
    super(bindingComponent, root, 0, (AppCompatImageView) bindings[3], (RecyclerView) bindings[5], (View) bindings[1], (AppCompatTextView) bindings[4], (AppCompatTextView) bindings[2]);

    ((ConstraintLayout) bindings[0]).setTag(null);
    // Storing the binding under the dataBinding key lets a later lookup on the root view return
    // this instance instead of binding the view again.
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

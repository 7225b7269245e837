/*
 * Concrete binding for the plain setting row. The constructor maps the inflated tree into a
 * four-slot array, hands the views to the base class, tags the root with this binding and
 * schedules a first bind. mDirtyFlags, guarded by this binding's lock, records whether a bind is
 * pending; with no variables or observed fields, executeBindings only clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import tap.color.happy.paint.by.number.drawing.puzzle.R;

/**
 * Binding of layout_setting_item_normal.
 */
public class SettingItemBinding extends SettingItemBaseBinding {

  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    // Slot 0 is the root; the ids below take the slots after it.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iv_setting_icon, 1);
    sViewsWithIds.put(R.id.tv_setting_title, 2);
    sViewsWithIds.put(R.id.tv_setting_trailing, 3);
  }

  /**
   * All ones until the constructor's invalidateAll narrows it to the single bit 0x1.
   */
  public long mDirtyFlags = 0xffffffffffffffffL;

  public SettingItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings puts the root in slot 0 and each id in sViewsWithIds into its own slot, giving
    // the four slots the private constructor casts.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }

  private SettingItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (androidx.constraintlayout.widget.ConstraintLayout) bindings[0], (androidx.appcompat.widget.AppCompatImageView) bindings[1], (android.widget.TextView) bindings[2], (android.widget.TextView) bindings[3]);
    ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
    // Attaches this binding to the root view, so it can be found again from that view.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // The layout declares no variables.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}

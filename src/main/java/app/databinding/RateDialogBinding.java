/*
 * Finds the ten views of dialog_rating_us that carry ids through the id table, casts each slot to
 * its view type and passes them to RateDialogBaseBinding in slot order. The layout has no
 * variables, so setVariable ignores its input and executeBindings only clears the dirty flag. The
 * constructor clears the root LinearLayout's tag, stores the binding on the root and requests the
 * first rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import tap.color.happy.paint.by.number.drawing.puzzle.R;

/**
 * Binding of dialog_rating_us.
 */
public class RateDialogBinding extends RateDialogBaseBinding {

  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    // Slot 0 is the root; the ids below take the slots after it.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iv_rating_header_1, 1);
    sViewsWithIds.put(R.id.iv_rating_header_2, 2);
    sViewsWithIds.put(R.id.tv_rating_title, 3);
    sViewsWithIds.put(R.id.tv_rating_content, 4);
    sViewsWithIds.put(R.id.layout_rating_buttons_1, 5);
    sViewsWithIds.put(R.id.btn_rating_nope, 6);
    sViewsWithIds.put(R.id.btn_rating_remind, 7);
    sViewsWithIds.put(R.id.layout_rating_buttons_2, 8);
    sViewsWithIds.put(R.id.btn_rating_later, 9);
    sViewsWithIds.put(R.id.btn_rating_5_star, 10);
  }

  public long mDirtyFlags = 0xffffffffffffffffL;

  public RateDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 11 slots: the root at 0 and ids 1 to 10. A slot number above 10 in the table would fall
    // outside this array.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
  }

  private RateDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each cast must match the view type in the layout, or construction fails with a
    // ClassCastException; for example, slot 5 must be a LinearLayout.
    super(bindingComponent, root, 0, (androidx.appcompat.widget.AppCompatImageView) bindings[1], (androidx.appcompat.widget.AppCompatImageView) bindings[2], (android.widget.TextView) bindings[3], (android.widget.TextView) bindings[4], (android.widget.LinearLayout) bindings[5], (android.widget.TextView) bindings[6], (android.widget.TextView) bindings[7], (android.widget.LinearLayout) bindings[8], (android.widget.TextView) bindings[9], (android.widget.TextView) bindings[10]);
    ((android.widget.LinearLayout) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Only bit 0 exists here, because there are no variables or observed fields to track.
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

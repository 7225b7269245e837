/*
 * Maps the four views of dialog_rect_guide that carry ids into the base class's fields, through
 * the id table. With no variables, a rebind changes nothing and only resets the dirty flag. The
 * constructor clears the root LinearLayout's tag, stores the binding as the root's tag and
 * requests the first rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import tap.color.happy.paint.by.number.drawing.puzzle.R;

/**
 * Binding of dialog_rect_guide.
 */
public class OnboardingBinding extends OnboardingBaseBinding {

  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    // Slot 0 is the root; the ids below take the slots after it.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tv_guide_skip, 1);
    sViewsWithIds.put(R.id.vp_guide, 2);
    sViewsWithIds.put(R.id.tv_guide_label, 3);
    sViewsWithIds.put(R.id.view_guide_indicator, 4);
  }

  public long mDirtyFlags = 0xffffffffffffffffL;

  public OnboardingBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 5 slots: the root at 0 plus the four ids. This count must equal the highest index in
    // sViewsWithIds plus one.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }

  private OnboardingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (android.widget.TextView) bindings[1], (androidx.viewpager2.widget.ViewPager2) bindings[2], (android.widget.TextView) bindings[3], (app.guide.rect.GuideIndicatorView) bindings[4]);
    ((android.widget.LinearLayout) bindings[0]).setTag(null);
    setRootTag(root);
    // invalidateAll marks the one flag dirty and schedules executeBindings, which clears it, so
    // hasPendingBindings turns false after the first pass.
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

/*
 * Concrete binding for the subscription screen. mapBindings fills nine slots from the inflated
 * views, and the private constructor casts them into SubscribeBinding's parameters. It then clears
 * the root ConstraintLayout's tag, registers on the root and invalidates. With no variables or
 * expressions, executeBindings only zeroes dirtyFlags while holding the instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.norroro.design.widget.LiteFitTextView;

public class SubscribeBindingImpl extends SubscribeBinding {
  /**
   * Slots: weekly 1, monthly 2, yearly 3, iv_close 4, subscribe_recycler_view 5, tv_period_tip 6,
   * tv_btn_subscribe 7, tv_premium_manage 8; 0 is the root.
   */
  @Nullable
  public static final SparseIntArray viewIndexes = new SparseIntArray();

  /**
   * Every bit starts set; invalidateAll() then reduces it to the single flag.
   */
  public long dirtyFlags = -1L;

  static {
    viewIndexes.put(tap.color.happy.paint.by.number.drawing.puzzle.R.id.layout_weekly_subscribe, 1);
    viewIndexes.put(tap.color.happy.paint.by.number.drawing.puzzle.R.id.layout_monthly_subscribe, 2);
    viewIndexes.put(tap.color.happy.paint.by.number.drawing.puzzle.R.id.layout_yearly_subscribe, 3);
    viewIndexes.put(tap.color.happy.paint.by.number.drawing.puzzle.R.id.iv_close, 4);
    viewIndexes.put(tap.color.happy.paint.by.number.drawing.puzzle.R.id.subscribe_recycler_view, 5);
    viewIndexes.put(tap.color.happy.paint.by.number.drawing.puzzle.R.id.tv_period_tip, 6);
    viewIndexes.put(tap.color.happy.paint.by.number.drawing.puzzle.R.id.tv_btn_subscribe, 7);
    viewIndexes.put(tap.color.happy.paint.by.number.drawing.puzzle.R.id.tv_premium_manage, 8);
  }

  public SubscribeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The count 9 is the root plus the eight mapped ids, so slot 8 is the highest one used.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, viewIndexes));
  }

  private SubscribeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 2 is passed as monthlyButton and slot 1 as weeklyButton; the LiteFitTextView in slot 7
    // (tv_btn_subscribe) becomes tipText, and the TextView in slot 6 (tv_period_tip) becomes
    // subscribeButton.
    super(bindingComponent, root, 0, (AppCompatImageView) bindings[4], (View) bindings[2], (View) bindings[1], (View) bindings[3], (RecyclerView) bindings[5], (LiteFitTextView) bindings[7], (TextView) bindings[6], (TextView) bindings[8]);
    ((ConstraintLayout) bindings[0]).setTag(null);
    // Tagging the root lets the library return this binding when asked for the view's binding.
    root.setTag(tap.color.happy.paint.by.number.drawing.puzzle.R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x1L;
    }
    // Requests a deferred pass; hasPendingBindings reports true until executeBindings clears the
    // flags.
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
    // There are no variables, so any id is accepted and its value ignored.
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

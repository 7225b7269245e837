/*
 * Concrete binding for the premium card. mapBindings fills five slots from the view tree, and the
 * private constructor casts them into the base constructor's parameters, so the root
 * ConstraintLayout becomes contentLayout. Afterwards the root's layout tag is cleared, the binding
 * is stored on the root, and invalidateAll marks it dirty and requests a rebind. With no variables
 * or expressions, a pass only zeroes dirtyFlags under the instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.norroro.design.widget.corner.CornerControllableImageView;

public class PremiumContentBindingImpl extends PremiumContentBinding {
  /**
   * Id-to-slot table: iv_premium_bg 1, iv_premium_icon 2, layout_premium_content 3,
   * tv_premium_price 4; slot 0 is the root.
   */
  @Nullable
  public static final SparseIntArray viewIndexes = new SparseIntArray();

  /**
   * Starts all-dirty until invalidateAll() narrows it to the single flag bit.
   */
  public long dirtyFlags = -1L;

  static {
    viewIndexes.put(tap.color.happy.paint.by.number.drawing.puzzle.R.id.iv_premium_bg, 1);
    viewIndexes.put(tap.color.happy.paint.by.number.drawing.puzzle.R.id.iv_premium_icon, 2);
    viewIndexes.put(tap.color.happy.paint.by.number.drawing.puzzle.R.id.layout_premium_content, 3);
    viewIndexes.put(tap.color.happy.paint.by.number.drawing.puzzle.R.id.tv_premium_price, 4);
  }

  public PremiumContentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The count 5 covers the root plus the four ids, so every index used in the private
    // constructor exists.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, viewIndexes));
  }

  private PremiumContentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 0 (root) becomes contentLayout and slot 4 (tv_premium_price) becomes priceText; slots 1
    // to 3 go only to the base constructor.
    super(bindingComponent, root, 0, (CornerControllableImageView) bindings[1], (AppCompatImageView) bindings[2], (ConstraintLayout) bindings[0], (LinearLayout) bindings[3], (TextView) bindings[4]);
    // contentLayout is the root here, so this clears the tag that mapBindings used to find slot 0.
    this.contentLayout.setTag(null);
    root.setTag(tap.color.happy.paint.by.number.drawing.puzzle.R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x1L;
    }
    // Called from the constructor as well, so a new binding always starts with one queued pass.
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
    // No variables are declared; the id and value are ignored and true is returned.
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

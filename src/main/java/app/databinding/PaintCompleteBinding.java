/*
 * Binds the paint-complete layout, which embeds one included layout, layout_paint_finish_action,
 * inside the finish panel. mapBindings fills twelve slots and puts the included layout's own
 * binding in slot 2. The private constructor passes everything to PaintCompleteBindingBase. This
 * binding forwards invalidation, pending checks and execution to that child as finishAction, so
 * the child's pending work runs during the parent's pass, while dirtyFlags tracks only the
 * parent's own state.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.calvofen.by.number.ui.core.svgcustom.SVGReplayView;

import tap.color.happy.paint.by.number.drawing.puzzle.R;

public class PaintCompleteBinding extends PaintCompleteBindingBase {

  /**
   * Slot 1 (the finish panel) holds the include named layout_paint_finish_action, whose binding is
   * stored in slot 2. The size 12 matches the slot count given to mapBindings.
   */
  @Nullable
  public static final ViewDataBinding.IncludedLayouts includes;
  /**
   * IDs start at slot 3 because slots 0 to 2 are taken by the root, the finish panel and the
   * included binding.
   */
  @Nullable
  public static final SparseIntArray viewIdMap;

  static {
    includes = new ViewDataBinding.IncludedLayouts(12);
    includes.setIncludes(1, new String[]{"layout_paint_finish_action"}, new int[]{2}, new int[]{R.layout.layout_paint_finish_action});
    viewIdMap = new SparseIntArray();
    viewIdMap.put(R.id.iv_back, 3);
    viewIdMap.put(R.id.layout_content, 4);
    viewIdMap.put(R.id.svg_replay_view, 5);
    viewIdMap.put(R.id.iv_sticker, 6);
    viewIdMap.put(R.id.iv_frame, 7);
    viewIdMap.put(R.id.iv_close_water_mask, 8);
    viewIdMap.put(R.id.layout_widget_effect, 9);
    viewIdMap.put(R.id.layout_action, 10);
    viewIdMap.put(R.id.action_continue, 11);
  }

  public long dirtyFlags = -1;

  public PaintCompleteBinding(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, includes, viewIdMap));
  }

  // Views are mapped once and handed to the base binding.
  private PaintCompleteBinding(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root, final Object[] bindings) {
    // Slot 2 holds a binding object rather than a view, so it is cast to LinearButtonsBaseBinding.
    // Slots 0 and 1, the root and the finish panel, have no entry in viewIdMap and are found by
    // their tags. The 1 is the local field count.
    super(bindingComponent, root, 1, (AppCompatTextView) bindings[11], (AppCompatImageView) bindings[3], (AppCompatImageView) bindings[8], (AppCompatImageView) bindings[7], (AppCompatImageView) bindings[6], (LinearLayout) bindings[10], (ConstraintLayout) bindings[4], (LinearLayout) bindings[1], (LinearButtonsBaseBinding) bindings[2], (FrameLayout) bindings[9], (ConstraintLayout) bindings[0], (SVGReplayView) bindings[5]);

    this.finishPanel.setTag(null);
    // Registers the included binding as a child of this one before invalidateAll reaches it.
    setContainedBinding(this.finishAction);
    this.rootLayout.setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Bit 1 is set, not bit 0: the set bit sits just above the one local field passed to the
      // base, as 0x1 does for bindings that pass none.
      dirtyFlags = 0x2L;
    }
    // Invalidates the included binding too, so both report pending work until the next pass.
    this.finishAction.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    // The outer flags may be clear while the included binding still waits to rebind, so the child
    // is checked as well.
    if (this.finishAction.hasPendingBindings()) {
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
    synchronized (this) {
      this.dirtyFlags = 0;
    }
    // Runs the included binding's pending work after this binding's own flags are cleared.
    executeBindingsOn(this.finishAction);
  }
}

/*
 * Binds the game screen layout by mapping eleven ID'd views and the root ConstraintLayout into
 * twelve slots. The views include the SVG image view, the click effect, the prop buttons, the
 * colour list, the ad container and the loading view. The private constructor casts each slot and
 * hands all eleven child views to GameScreenBindingBase. dirtyFlags under the object's lock marks
 * a pending rebind from construction until executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.calvofen.by.number.ui.core.svgcustom.imageview.PathImageView;
import com.calvofen.by.number.ui.core.view.PropAnimationView;
import com.calvofen.by.number.ui.core.view.PropView;
import com.calvofen.by.number.ui.core.view.effect.ClickEffectView;
import com.calvofen.by.number.ui.view.LoadingPaintView;

import tap.color.happy.paint.by.number.drawing.puzzle.R;

public class GameScreenBinding extends GameScreenBindingBase {

  /**
   * Eleven child IDs fill slots 1 to 11 and the root takes slot 0, hence the 12 in the mapBindings
   * call.
   */
  @Nullable
  public static final SparseIntArray viewIdMap;

  static {
    viewIdMap = new SparseIntArray();
    viewIdMap.put(R.id.svg_imageview, 1);
    viewIdMap.put(R.id.view_click_effect, 2);
    viewIdMap.put(R.id.iv_back, 3);
    viewIdMap.put(R.id.iv_settings, 4);
    viewIdMap.put(R.id.iv_btn_tips, 5);
    viewIdMap.put(R.id.iv_btn_magic_wand, 6);
    viewIdMap.put(R.id.view_prop_animation, 7);
    viewIdMap.put(R.id.iv_zoom_back, 8);
    viewIdMap.put(R.id.paint_color_recycler_view, 9);
    viewIdMap.put(R.id.layout_ad_container, 10);
    viewIdMap.put(R.id.iv_loading, 11);
  }

  public long dirtyFlags = -1;

  public GameScreenBinding(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, viewIdMap));
  }

  // Views are mapped once and handed to the base binding.
  private GameScreenBinding(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root, final Object[] bindings) {
    // Several slots share a type: 6 and 5 are both PropView (magic wand, then tips), and 3, 4 and
    // 8 are all AppCompatImageView. A wrong index among them would not be caught by a cast, so
    // this order must stay matched to viewIdMap.
    super(bindingComponent, root, 0, (AppCompatImageView) bindings[3], (PropView) bindings[6], (PropView) bindings[5], (LoadingPaintView) bindings[11], (AppCompatImageView) bindings[4], (AppCompatImageView) bindings[8], (FrameLayout) bindings[10], (RecyclerView) bindings[9], (PathImageView) bindings[1], (ClickEffectView) bindings[2], (PropAnimationView) bindings[7]);

    ((ConstraintLayout) bindings[0]).setTag(null);
    root.setTag(R.id.dataBinding, this);
    // Sets the first dirty bit and requests a rebind, so one executeBindings pass is scheduled
    // right after construction.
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

  /**
   * Clearing the flags is the whole rebind, since this layout binds no expressions.
   * hasPendingBindings then reports false until the next invalidateAll.
   */
  @Override
  public void executeBindings() {
    synchronized (this) {
      this.dirtyFlags = 0;
    }
  }
  }

/*
 * Exposes the paint-complete screen's views and its included finish-action binding as final
 * fields, each set once by the constructor. These are the continue, back and close-water-mask
 * buttons, the finish panel and its nested binding, the widget effect container, the root layout
 * and the SVG replay view. The subclass fills them from the mapped slots in the constructor's
 * parameter order.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.calvofen.by.number.ui.core.svgcustom.SVGReplayView;

public abstract class PaintCompleteBindingBase extends ViewDataBinding{

  @NonNull
  public final AppCompatTextView actionContinueButton;
  @NonNull
  public final AppCompatImageView backButton;
  @NonNull
  public final AppCompatImageView closeWaterMask;
  @NonNull
  public final LinearLayout finishPanel;
  /**
   * A nested binding for the included action layout rather than a view. The subclass forwards
   * invalidation, pending checks and executeBindings to it.
   */
  @NonNull
  public final LinearButtonsBaseBinding finishAction;
  @NonNull
  public final FrameLayout widgetEffectContainer;
  @NonNull
  public final ConstraintLayout rootLayout;
  @NonNull
  public final SVGReplayView svgReplayView;

  /**
   * Several parameters share a type (four AppCompatImageView, two LinearLayout, two
   * ConstraintLayout). The argument order must track the subclass call, slots 11, 3, 8, 7, 6, 10,
   * 4, 1, 2, 9, 0, 5, because a swap within a type would still pass the cast.
   */
  public PaintCompleteBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView actionContinueButton, AppCompatImageView backButton,
      AppCompatImageView closeWaterMask, AppCompatImageView frameImage,
      AppCompatImageView stickerImage, LinearLayout actionLayout, ConstraintLayout contentLayout,
      LinearLayout finishPanel, LinearButtonsBaseBinding finishAction, FrameLayout widgetEffectContainer,
      ConstraintLayout rootLayout, SVGReplayView svgReplayView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionContinueButton = actionContinueButton;
    this.backButton = backButton;
    this.closeWaterMask = closeWaterMask;
    this.finishPanel = finishPanel;
    this.finishAction = finishAction;
    this.widgetEffectContainer = widgetEffectContainer;
    this.rootLayout = rootLayout;
    this.svgReplayView = svgReplayView;
  }
}

/*
 * Keeps four of the game screen's views as public final fields: the zoom-back button, the ad
 * container, the SVG path image view and the click effect view. The constructor receives every
 * mapped child view from the subclass and passes the binding component, root and field count to
 * ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.calvofen.by.number.ui.core.svgcustom.imageview.PathImageView;
import com.calvofen.by.number.ui.core.view.PropAnimationView;
import com.calvofen.by.number.ui.core.view.PropView;
import com.calvofen.by.number.ui.core.view.effect.ClickEffectView;
import com.calvofen.by.number.ui.view.LoadingPaintView;

public abstract class GameScreenBindingBase extends ViewDataBinding{

  @NonNull
  public final AppCompatImageView zoomBackButton;
  @NonNull
  public final FrameLayout adContainer;
  @NonNull
  public final PathImageView svgImageView;
  @NonNull
  public final ClickEffectView clickEffectView;

  /**
   * Parameter order follows the subclass call, which supplies slots 3, 6, 5, 11, 4, 8, 10, 9, 1,
   * 2, 7 in that order. The views reachable as fields of this class are those assigned below.
   */
  public GameScreenBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView backButton, PropView magicWandProp, PropView tipsProp,
      LoadingPaintView loadingView, AppCompatImageView settingsButton,
      AppCompatImageView zoomBackButton, FrameLayout adContainer,
      RecyclerView paintColorRecyclerView, PathImageView svgImageView,
      ClickEffectView clickEffectView, PropAnimationView propAnimationView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.zoomBackButton = zoomBackButton;
    this.adContainer = adContainer;
    this.svgImageView = svgImageView;
    this.clickEffectView = clickEffectView;
  }
}

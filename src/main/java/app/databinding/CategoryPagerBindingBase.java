/*
 * Exposes the category pager's views as final fields, each filled once by the constructor:
 * containerUnfinished, the menu button, the header, the root coordinator layout, the tab strip and
 * the pager. The subclass supplies them in the constructor's parameter order after mapping the
 * layout.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.calvofen.by.number.ui.view.tablayout.ColorTrackTabLayout;

public abstract class CategoryPagerBindingBase extends ViewDataBinding{

  @NonNull
  public final FrameLayout containerUnfinished;
  @NonNull
  public final AppCompatImageView menuButton;
  @NonNull
  public final FrameLayout layoutHeader;
  @NonNull
  public final CoordinatorLayout rootLayout;
  @NonNull
  public final ColorTrackTabLayout categoryTabs;
  @NonNull
  public final ViewPager viewPager;

  /**
   * The subclass passes slots 5, 3, 1, 0, 2, 4 in this order. containerUnfinished and layoutHeader
   * share the FrameLayout type, so swapping those two arguments would compile and run without a
   * cast error.
   */
  public CategoryPagerBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout containerUnfinished, AppCompatImageView menuButton, FrameLayout layoutHeader,
      CoordinatorLayout rootLayout, ColorTrackTabLayout categoryTabs, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.containerUnfinished = containerUnfinished;
    this.menuButton = menuButton;
    this.layoutHeader = layoutHeader;
    this.rootLayout = rootLayout;
    this.categoryTabs = categoryTabs;
    this.viewPager = viewPager;
  }
}

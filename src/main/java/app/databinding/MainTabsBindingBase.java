/*
 * Exposes the main tabs screen's root coordinator layout, tab layout and ViewPager2 as final
 * fields, assigned once by the constructor from views the subclass mapped.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public abstract class MainTabsBindingBase extends ViewDataBinding{

  @NonNull
  public final CoordinatorLayout rootLayout;
  @NonNull
  public final TabLayout tabLayout;
  @NonNull
  public final ViewPager2 viewPager;

  /**
   * The header comes before rootLayout to match the subclass, which passes slots 1, 0, 2, 3 in
   * that order.
   */
  public MainTabsBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      TextView header, CoordinatorLayout rootLayout, TabLayout tabLayout, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }
}

/*
 * Holds the guide dialog's four views as final, non-null fields, set once by the subclass
 * constructor. The superclass keeps the root and the count of observed fields.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import android.widget.TextView;
import androidx.viewpager2.widget.ViewPager2;
import app.guide.rect.GuideIndicatorView;

/**
 * Base binding of dialog_rect_guide: the guide pages, their title, page dots and skip.
 */
public abstract class OnboardingBaseBinding extends ViewDataBinding {
  @NonNull
  public final TextView skipText;
  @NonNull
  public final ViewPager2 viewPager;
  @NonNull
  public final TextView labelText;
  @NonNull
  public final GuideIndicatorView indicator;

  /**
   * The parameters follow field order: skip text, pager, label, indicator. The subclass passes 0
   * for _localFieldCount.
   */
  public OnboardingBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView skipText, ViewPager2 viewPager, TextView labelText, GuideIndicatorView indicator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.skipText = skipText;
    this.viewPager = viewPager;
    this.labelText = labelText;
    this.indicator = indicator;
  }
}

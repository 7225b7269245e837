/*
 * Base binding for a subscription screen. It keeps the close icon, three plan views (weekly,
 * monthly, yearly), a RecyclerView, a LiteFitTextView and a TextView as final fields. It also
 * takes a second TextView, premiumManage, which it does not store. The constructor lists
 * monthlyButton before weeklyButton, so callers must pass arguments in that order.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.norroro.design.widget.LiteFitTextView;

public abstract class SubscribeBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView closeIcon;

  @NonNull
  public final View weeklyButton;

  @NonNull
  public final View monthlyButton;

  @NonNull
  public final View yearlyButton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LiteFitTextView tipText;

  @NonNull
  public final TextView subscribeButton;

  /**
   * The parameter order is close icon, monthly, weekly, yearly, recycler, tipText,
   * subscribeButton, premiumManage, and each field is assigned by its parameter name.
   */
  public SubscribeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView closeIcon, View monthlyButton, View weeklyButton, View yearlyButton,
      RecyclerView recyclerView, LiteFitTextView tipText, TextView subscribeButton,
      TextView premiumManage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeIcon = closeIcon;
    this.weeklyButton = weeklyButton;
    this.monthlyButton = monthlyButton;
    this.yearlyButton = yearlyButton;
    this.recyclerView = recyclerView;
    this.tipText = tipText;
    this.subscribeButton = subscribeButton;
  }
}

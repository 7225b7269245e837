/*
 * Holds the bottom sheet views that callers use as final fields, each set once by the constructor
 * after the subclass has mapped them from the layout. The first three constructor arguments go
 * straight to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class BottomSheetBindingBase extends ViewDataBinding{

  @NonNull
  public final AppCompatImageView closeButton;
  @NonNull
  public final RecyclerView recyclerView;
  @NonNull
  public final View sheetContentBg;

  /**
   * The subclass passes 0 as the local field count, so the base tracks no observable fields for
   * this layout.
   */
  public BottomSheetBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView closeButton, RecyclerView recyclerView, View sheetContentBg,
      AppCompatTextView tipText, AppCompatTextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.recyclerView = recyclerView;
    this.sheetContentBg = sheetContentBg;
  }
}

/*
 * Exposes the ten views of dialog_rating_us as final fields, each assigned once in the constructor
 * in parameter order. Both header icons and both button rows always exist; the code that uses the
 * binding decides which pair is visible.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;

/**
 * Base binding of dialog_rating_us: two headers and two button rows, one of each shown at a time.
 */
public abstract class RateDialogBaseBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView headerIcon1;
  @NonNull
  public final AppCompatImageView headerIcon2;
  @NonNull
  public final TextView titleText;
  @NonNull
  public final TextView contentText;
  @NonNull
  public final LinearLayout buttonLayout1;
  @NonNull
  public final TextView nopeButton;
  @NonNull
  public final TextView remindButton;
  @NonNull
  public final LinearLayout buttonLayout2;
  @NonNull
  public final TextView laterButton;
  @NonNull
  public final TextView star5Button;

  /**
   * The subclass passes the views in the order of their id slots 1 to 10. Two parameters of the
   * same type can be swapped with no compile error, such as nopeButton and remindButton, which
   * would put each view in the wrong field.
   */
  public RateDialogBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView headerIcon1, AppCompatImageView headerIcon2, TextView titleText, TextView contentText, LinearLayout buttonLayout1, TextView nopeButton, TextView remindButton, LinearLayout buttonLayout2, TextView laterButton, TextView star5Button) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerIcon1 = headerIcon1;
    this.headerIcon2 = headerIcon2;
    this.titleText = titleText;
    this.contentText = contentText;
    this.buttonLayout1 = buttonLayout1;
    this.nopeButton = nopeButton;
    this.remindButton = remindButton;
    this.buttonLayout2 = buttonLayout2;
    this.laterButton = laterButton;
    this.star5Button = star5Button;
  }
}

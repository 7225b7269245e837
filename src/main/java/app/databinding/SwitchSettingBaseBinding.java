/*
 * Same shape as the plain setting row's base binding, except that the trailing view is a
 * SwitchCompat, so callers read or set the switch's checked state through trailing. The four views
 * are non-null final fields that the subclass fills from its mapped view array, and
 * ViewDataBinding handles the root and rebinds.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Base binding of layout_setting_item_switch: icon, title and the switch.
 */
public abstract class SwitchSettingBaseBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout container;
  @NonNull
  public final AppCompatImageView icon;
  @NonNull
  public final TextView title;
  @NonNull
  public final SwitchCompat trailing;

  public SwitchSettingBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout container, AppCompatImageView icon, TextView title, SwitchCompat trailing) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.icon = icon;
    this.title = title;
    this.trailing = trailing;
  }
}

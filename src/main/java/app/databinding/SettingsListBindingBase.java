/*
 * Holds the settings list's four included item bindings and its root LinearLayout as final fields,
 * assigned once by the constructor. The two switch items share SwitchSettingBaseBinding and differ
 * only in which mapped slot the subclass hands to each parameter.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class SettingsListBindingBase extends ViewDataBinding{

  // views
  @NonNull
  public final SettingItemBaseBinding normalItem;
  @NonNull
  public final SettingsBaseBinding2 highlightItem;
  @NonNull
  public final SwitchSettingBaseBinding secondSwitchItem;
  @NonNull
  public final SwitchSettingBaseBinding firstSwitchItem;
  @NonNull
  public final LinearLayout itemContainer;

  /**
   * The parameter order is normal, highlight, second switch, first switch, container, matching the
   * subclass's slots 3, 4, 2, 1, 0.
   */
  public SettingsListBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      SettingItemBaseBinding normalItem, SettingsBaseBinding2 highlightItem, SwitchSettingBaseBinding secondSwitchItem,
      SwitchSettingBaseBinding firstSwitchItem, LinearLayout itemContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.normalItem = normalItem;
    this.highlightItem = highlightItem;
    this.secondSwitchItem = secondSwitchItem;
    this.firstSwitchItem = firstSwitchItem;
    this.itemContainer = itemContainer;
  }

}

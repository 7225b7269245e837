/*
 * Binds a settings list whose root LinearLayout holds four included item layouts: two switch
 * items, one normal item and one highlight item. There is no view ID table, so mapBindings fills
 * five slots from the includes table alone. invalidateAll and executeBindings reach all four child
 * bindings in the same order: first switch, second switch, normal, highlight. hasPendingBindings
 * checks them in that order and stops at the first with pending work.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import tap.color.happy.paint.by.number.drawing.puzzle.R;

public class SettingsListBinding extends SettingsListBindingBase {

  /**
   * All four includes sit directly in slot 0, the root. layout_setting_item_switch is used twice,
   * for slots 1 and 2, giving two separate bindings of one type.
   */
  @Nullable
  public static final ViewDataBinding.IncludedLayouts includes;

  static {
    includes = new ViewDataBinding.IncludedLayouts(5);
    includes.setIncludes(0, new String[]{"layout_setting_item_switch", "layout_setting_item_switch", "layout_setting_item_normal", "layout_setting_item_highlight"}, new int[]{1, 2, 3, 4}, new int[]{R.layout.layout_setting_item_switch, R.layout.layout_setting_item_switch, R.layout.layout_setting_item_normal, R.layout.layout_setting_item_highlight});
  }

  public long dirtyFlags = -1;

  public SettingsListBinding(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
    // Null is passed for the ID map since each of the five slots is filled by the root or an
    // include.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, null));
  }

  // Views are mapped once and handed to the base binding.
  private SettingsListBinding(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root, final Object[] bindings) {
    // Slots 3 and 4 go to normalItem and highlightItem, and slots 2 and 1 to the second and first
    // switch. Both switch slots share SwitchSettingBaseBinding, so swapping them would still
    // compile and cast. The 4 is the local field count.
    super(bindingComponent, root, 4, (SettingItemBaseBinding) bindings[3], (SettingsBaseBinding2) bindings[4], (SwitchSettingBaseBinding) bindings[2], (SwitchSettingBaseBinding) bindings[1], (LinearLayout) bindings[0]);

    // Each included binding is registered as a child of this one before the constructor's
    // invalidateAll reaches it.
    setContainedBinding(this.normalItem);
    setContainedBinding(this.highlightItem);
    setContainedBinding(this.secondSwitchItem);
    setContainedBinding(this.firstSwitchItem);
    this.itemContainer.setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x10 is bit 4, directly above the four local fields passed to the base. This follows the
      // same pattern as 0x1 for none and 0x2 for one.
      dirtyFlags = 0x10L;
    }
    this.firstSwitchItem.invalidateAll();
    this.secondSwitchItem.invalidateAll();
    this.normalItem.invalidateAll();
    this.highlightItem.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    // A child with pending work makes the whole list pending, even after this binding's own flags
    // are cleared.
    if (this.firstSwitchItem.hasPendingBindings()) {
      return true;
    }
    if (this.secondSwitchItem.hasPendingBindings()) {
      return true;
    }
    if (this.normalItem.hasPendingBindings()) {
      return true;
    }
    if (this.highlightItem.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields, so no change needs a rebind.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized (this) {
      this.dirtyFlags = 0;
    }
    // Children run in the same order they are invalidated in invalidateAll.
    executeBindingsOn(this.firstSwitchItem);
    executeBindingsOn(this.secondSwitchItem);
    executeBindingsOn(this.normalItem);
    executeBindingsOn(this.highlightItem);
  }
}

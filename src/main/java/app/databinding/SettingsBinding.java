/*
 * Binds a settings screen made of a ScrollView root, four LinearLayouts that hold included item
 * layouts, and an ad FrameLayout. mapBindings fills fifteen slots, placing the nine included
 * bindings by sIncludes and the ad container by sViewsWithIds. The private constructor passes them
 * to SettingsBaseBinding and registers each include as a contained child. invalidateAll,
 * hasPendingBindings and executeBindings first handle this binding's own flag and then walk the
 * nine children in one fixed order.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class SettingsBinding extends SettingsBaseBinding  {

    @Nullable
    public static final IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // The fifteen slots are: 0 for the ScrollView, 1 to 4 for the LinearLayouts that contain
        // the includes, 5 to 13 for the included bindings and 14 for the ad FrameLayout.
        sIncludes = new IncludedLayouts(15);
        sIncludes.setIncludes(1, 
            new String[] {"layout_settings_premium"},
            new int[] {5},
            new int[] {tap.color.happy.paint.by.number.drawing.puzzle.R.layout.layout_settings_premium});
        // The second LinearLayout holds four includes in slots 6 to 9, in this order: two switch
        // items, a normal item and a highlight item.
        sIncludes.setIncludes(2, 
            new String[] {"layout_setting_item_switch","layout_setting_item_switch","layout_setting_item_normal","layout_setting_item_highlight"},
            new int[] {6,7,8,9},
            new int[] {tap.color.happy.paint.by.number.drawing.puzzle.R.layout.layout_setting_item_switch,tap.color.happy.paint.by.number.drawing.puzzle.R.layout.layout_setting_item_switch,tap.color.happy.paint.by.number.drawing.puzzle.R.layout.layout_setting_item_normal,tap.color.happy.paint.by.number.drawing.puzzle.R.layout.layout_setting_item_highlight});
        sIncludes.setIncludes(3, 
            new String[] {"layout_setting_item_normal"},
            new int[] {10},
            new int[] {tap.color.happy.paint.by.number.drawing.puzzle.R.layout.layout_setting_item_normal});
        // Each include lists its own layout resource even when several repeat it, since each one
        // gets a separate binding in its own slot.
        sIncludes.setIncludes(4, 
            new String[] {"layout_setting_item_normal","layout_setting_item_normal","layout_setting_item_normal"},
            new int[] {11,12,13},
            new int[] {tap.color.happy.paint.by.number.drawing.puzzle.R.layout.layout_setting_item_normal,tap.color.happy.paint.by.number.drawing.puzzle.R.layout.layout_setting_item_normal,
                tap.color.happy.paint.by.number.drawing.puzzle.R.layout.layout_setting_item_normal});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(tap.color.happy.paint.by.number.drawing.puzzle.R.id.layout_setting_ad, 14);
    }

    public SettingsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private SettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Nine local fields, one per included binding. Match slots to fields by their layout
        // names: highlightItem takes slot 10, a layout_setting_item_normal include, while
        // settingsLayout takes slot 9, the layout_setting_item_highlight include.
        super(bindingComponent, root, 9
            , (SettingItemBaseBinding) bindings[10]
            , (SettingItemBaseBinding) bindings[8]
            , (SettingsBaseBinding2) bindings[9]
            , (PremiumContentBinding) bindings[5]
            , (SettingItemBaseBinding) bindings[11]
            , (android.widget.FrameLayout) bindings[14]
            , (SwitchSettingBaseBinding) bindings[7]
            , (SettingItemBaseBinding) bindings[12]
            , (SettingItemBaseBinding) bindings[13]
            , (SwitchSettingBaseBinding) bindings[6]
            , (android.widget.ScrollView) bindings[0]
            );
        // Each include becomes a contained child, so a rebind it requests goes through this
        // binding instead of being scheduled on its own.
        setContainedBinding(this.highlightItem);
        setContainedBinding(this.normalItemOne);
        setContainedBinding(this.settingsLayout);
        setContainedBinding(this.premiumSettings);
        setContainedBinding(this.normalItemTwo);
        setContainedBinding(this.switchItemTwo);
        setContainedBinding(this.normalItemThree);
        setContainedBinding(this.normalItemFour);
        setContainedBinding(this.switchItemThree);
        ((LinearLayout) bindings[1]).setTag(null);
        ((LinearLayout) bindings[2]).setTag(null);
        ((LinearLayout) bindings[3]).setTag(null);
        ((LinearLayout) bindings[4]).setTag(null);
        // Together with the four LinearLayouts above, this clears the tags mapBindings used to
        // place the views, so those view tags are free for other use.
        this.scrollContent.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x200L is 1 << 9, the bit just past the nine local field slots given to super.
                mDirtyFlags = 0x200L;
        }
        // Children are invalidated before requestRebind, so the single rebind that follows finds
        // them pending and executeBindingsOn runs each one.
        premiumSettings.invalidateAll();
        switchItemThree.invalidateAll();
        switchItemTwo.invalidateAll();
        normalItemOne.invalidateAll();
        settingsLayout.invalidateAll();
        highlightItem.invalidateAll();
        normalItemTwo.invalidateAll();
        normalItemThree.invalidateAll();
        normalItemFour.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reached only when this binding's own flag is clear; the first pending child returns true
        // without checking the rest.
        if (premiumSettings.hasPendingBindings()) {
            return true;
        }
        if (switchItemThree.hasPendingBindings()) {
            return true;
        }
        if (switchItemTwo.hasPendingBindings()) {
            return true;
        }
        if (normalItemOne.hasPendingBindings()) {
            return true;
        }
        if (settingsLayout.hasPendingBindings()) {
            return true;
        }
        if (highlightItem.hasPendingBindings()) {
            return true;
        }
        if (normalItemTwo.hasPendingBindings()) {
            return true;
        }
        if (normalItemThree.hasPendingBindings()) {
            return true;
        }
        if (normalItemFour.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs any pending bindings of each child, in the same order invalidateAll marks them.
        executeBindingsOn(premiumSettings);
        executeBindingsOn(switchItemThree);
        executeBindingsOn(switchItemTwo);
        executeBindingsOn(normalItemOne);
        executeBindingsOn(settingsLayout);
        executeBindingsOn(highlightItem);
        executeBindingsOn(normalItemTwo);
        executeBindingsOn(normalItemThree);
        executeBindingsOn(normalItemFour);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}

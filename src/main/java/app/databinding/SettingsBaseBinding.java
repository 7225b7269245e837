/*
 * Holds a settings screen made of nine included layout bindings, plus an ad FrameLayout and a
 * ScrollView. The fields are public final and set only by the constructor, in its parameter order,
 * so each include is reached through its child binding rather than directly through its views.
 * SettingItemBaseBinding and SwitchSettingBaseBinding each fill several fields, which the subclass
 * tells apart only by argument position.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class SettingsBaseBinding extends ViewDataBinding {
    @NonNull
    public final SettingItemBaseBinding highlightItem;
    @NonNull
    public final SettingItemBaseBinding normalItemOne;
    @NonNull
    public final SettingsBaseBinding2 settingsLayout;
    @NonNull
    public final PremiumContentBinding premiumSettings;
    @NonNull
    public final SettingItemBaseBinding normalItemTwo;
    @NonNull
    public final FrameLayout adContainer;
    @NonNull
    public final SwitchSettingBaseBinding switchItemTwo;
    @NonNull
    public final SettingItemBaseBinding normalItemThree;
    @NonNull
    public final SettingItemBaseBinding normalItemFour;
    @NonNull
    public final SwitchSettingBaseBinding switchItemThree;
    @NonNull
    public final ScrollView scrollContent;
    /**
     * Seven arguments share one of two binding types, five SettingItemBaseBinding and two
     * SwitchSettingBaseBinding, so swapping two of the same type compiles and binds the wrong
     * include.
     */
    public SettingsBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
        SettingItemBaseBinding highlightItem, SettingItemBaseBinding normalItemOne,
        SettingsBaseBinding2 settingsLayout, PremiumContentBinding premiumSettings,
        SettingItemBaseBinding normalItemTwo, FrameLayout adContainer,
        SwitchSettingBaseBinding switchItemTwo, SettingItemBaseBinding normalItemThree,
        SettingItemBaseBinding normalItemFour, SwitchSettingBaseBinding switchItemThree,
        ScrollView scrollContent) {
        super(_bindingComponent, _root, _localFieldCount);
        this.highlightItem = highlightItem;
        this.normalItemOne = normalItemOne;
        this.settingsLayout = settingsLayout;
        this.premiumSettings = premiumSettings;
        this.normalItemTwo = normalItemTwo;
        this.adContainer = adContainer;
        this.switchItemTwo = switchItemTwo;
        this.normalItemThree = normalItemThree;
        this.normalItemFour = normalItemFour;
        this.switchItemThree = switchItemThree;
        this.scrollContent = scrollContent;
    }
}

/*
 * Maps this app's layout resource ids to the ViewDataBinding classes built over their inflated
 * root views, and lists other packages' mappers for layouts it doesn't hold. A resource id is
 * first turned into a small index from 1 to 35 through layoutIds. getDataBinder then switches on
 * that index and checks the root view's tag against the one string each layout accepts before
 * constructing the binding. LayoutTags holds the reverse path, from that same tag string back to
 * the resource id, which getLayoutId returns. Both tables and the switch must list the same 35
 * layouts with matching tag strings; both tables are filled once in static initializers, and
 * nothing in this class writes to them afterwards.
 */
package com.calvofen.by.number;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.databinding.AdDialogBinding;
import app.databinding.BannerBinding;
import app.databinding.BottomSheetBinding;
import app.databinding.CategoryPagerBinding;
import app.databinding.ContentBinding;
import app.databinding.ContentListBindingImpl;
import app.databinding.DialogCloseBinding;
import app.databinding.EmptyStateBinding;
import app.databinding.GameScreenBinding;
import app.databinding.HighlightBinding;
import app.databinding.ListCoordinatorBindingImpl;
import app.databinding.MainContentBindingImpl;
import app.databinding.MainScreenBinding;
import app.databinding.MainTabsBinding;
import app.databinding.OnboardingBinding;
import app.databinding.PaintCompleteBinding;
import app.databinding.PaintGameBinding;
import app.databinding.PremiumContentBindingImpl;
import app.databinding.PremiumUnlockBinding;
import app.databinding.RateDialogBinding;
import app.databinding.RefreshListBinding;
import app.databinding.RefreshRecyclerBindingImpl;
import app.databinding.ResultActionsBinding;
import app.databinding.SettingItemBinding;
import app.databinding.SettingItemsBinding;
import app.databinding.SettingsBinding;
import app.databinding.SettingsListBinding;
import app.databinding.ShareOptionsBindingImpl;
import app.databinding.SubscribeBindingImpl;
import app.databinding.SwitchSettingBinding;
import app.databinding.ToolbarCategoryBindingImpl;
import app.databinding.ToolbarMenuBinding;
import app.databinding.UnlockHeaderBinding;
import app.databinding.UnlockPictureBinding;
import app.databinding.WebPageBinding;

/**
 * 数据绑定映射实现类
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Resource id to case index for the switch in getDataBinder. Indexes start at 1 because
   * SparseIntArray.get returns 0 for a missing key, so 0 can mean "not one of these layouts".
   * Capacity 35 equals the number of entries put below, so the array never has to grow.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(35);

  static {
    // Each put pairs one layout with its case number. A layout added here also needs a case of the
    // same number in getDataBinder and a tag entry in LayoutTags; without the case the switch
    // falls through to null, and without the tag entry getLayoutId returns 0 for it.
    layoutIds.put(tap.color.happy.paint.by.number.drawing.puzzle.R.layout.activity_billing_premium, 1);
    layoutIds.put(tap.color.happy.paint.by.number.drawing.puzzle.R.layout.activity_category, 2);
    layoutIds.put(tap.color.happy.paint.by.number.drawing.puzzle.R.layout.activity_main, 3);
    layoutIds.put(tap.color.happy.paint.by.number.drawing.puzzle.R.layout.activity_paint_finish, 4);
    layoutIds.put(tap.color.happy.paint.by.number.drawing.puzzle.R.layout.activity_paint_path, 5);
    layoutIds.put(tap.color.happy.paint.by.number.drawing.puzzle.R.layout.activity_paint_pixel, 6);
    layoutIds.put(tap.color.happy.paint.by.number.drawing.puzzle.R.layout.activity_theme, 7);
    layoutIds.put(tap.color.happy.paint.by.number.drawing.puzzle.R.layout.activity_web_content, 8);
    layoutIds.put(tap.color.happy.paint.by.number.drawing.puzzle.R.layout.dialog_common, 9);
    layoutIds.put(tap.color.happy.paint.by.number.drawing.puzzle.R.layout.dialog_leave, 10);
    layoutIds.put(tap.color.happy.paint.by.number.drawing.puzzle.R.layout.dialog_rating_us, 11);
    layoutIds.put(tap.color.happy.paint.by.number.drawing.puzzle.R.layout.dialog_rect_guide, 12);
    layoutIds.put(tap.color.happy.paint.by.number.drawing.puzzle.R.layout.fragment_feed_content_list, 13);
    layoutIds.put(tap.color.happy.paint.by.number.drawing.puzzle.R.layout.fragment_main_daily, 14);
    layoutIds.put(tap.color.happy.paint.by.number.drawing.puzzle.R.layout.fragment_main_explore, 15);
    layoutIds.put(tap.color.happy.paint.by.number.drawing.puzzle.R.layout.fragment_main_explore_oil, 16);
    layoutIds.put(tap.color.happy.paint.by.number.drawing.puzzle.R.layout.fragment_main_library, 17);
    layoutIds.put(tap.color.happy.paint.by.number.drawing.puzzle.R.layout.fragment_main_my_work, 18);
    layoutIds.put(tap.color.happy.paint.by.number.drawing.puzzle.R.layout.fragment_main_settings, 19);
    layoutIds.put(tap.color.happy.paint.by.number.drawing.puzzle.R.layout.fragment_paint_list, 20);
    layoutIds.put(tap.color.happy.paint.by.number.drawing.puzzle.R.layout.layout_common_toolbar, 21);
    layoutIds.put(tap.color.happy.paint.by.number.drawing.puzzle.R.layout.layout_paint_finish_action, 22);
    layoutIds.put(tap.color.happy.paint.by.number.drawing.puzzle.R.layout.layout_setting_item_highlight, 23);
    layoutIds.put(tap.color.happy.paint.by.number.drawing.puzzle.R.layout.layout_setting_item_highlight_item, 24);
    layoutIds.put(tap.color.happy.paint.by.number.drawing.puzzle.R.layout.layout_setting_item_normal, 25);
    layoutIds.put(tap.color.happy.paint.by.number.drawing.puzzle.R.layout.layout_setting_item_switch, 26);
    layoutIds.put(tap.color.happy.paint.by.number.drawing.puzzle.R.layout.layout_settings_premium, 27);
    layoutIds.put(tap.color.happy.paint.by.number.drawing.puzzle.R.layout.layout_share_sheet, 28);
    layoutIds.put(tap.color.happy.paint.by.number.drawing.puzzle.R.layout.layout_toolbar_category, 29);
    layoutIds.put(tap.color.happy.paint.by.number.drawing.puzzle.R.layout.sheet_feed_category_edit, 30);
    layoutIds.put(tap.color.happy.paint.by.number.drawing.puzzle.R.layout.sheet_paint_settings, 31);
    layoutIds.put(tap.color.happy.paint.by.number.drawing.puzzle.R.layout.widget_main_banner, 32);
    layoutIds.put(tap.color.happy.paint.by.number.drawing.puzzle.R.layout.widget_premium_tip, 33);
    layoutIds.put(tap.color.happy.paint.by.number.drawing.puzzle.R.layout.widget_reward, 34);
    // Last entry: 35 is the highest index and matches the final case in the switch.
    layoutIds.put(tap.color.happy.paint.by.number.drawing.puzzle.R.layout.widget_unlock_resource, 35);
  }

  /**
   * Supplies the mappers of the packages this one depends on, so their layouts can be resolved as
   * well; this class returns null for any layout id missing from layoutIds, which leaves those
   * layouts to the mappers listed here.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 7 matches the seven mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(7);
    // The first mapper is the data binding library's base-adapters mapper; the remaining six come
    // from other packages of the program.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.norroro.app.libcommon.DataBinderMapperImpl());
    result.add(new com.norroro.app.libkeepalive.DataBinderMapperImpl());
    result.add(new com.norroro.app.login.DataBinderMapperImpl());
    result.add(new com.norroro.datachannel.DataBinderMapperImpl());
    result.add(new com.norroro.design.DataBinderMapperImpl());
    result.add(new com.norroro.design.light.DataBinderMapperImpl());
    return result;
  }

  /**
   * Builds the binding for one inflated root view. Trace for R.layout.activity_main: layoutIds
   * gives 3, the tag must be exactly "layout/activity_main_0", and a new MainScreenBinding is
   * returned. A layout id missing from layoutIds gives 0, and the method returns null without
   * reading the tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // SparseIntArray.get does a binary search over its sorted keys, so each lookup here takes
    // about six comparisons for 35 entries.
    int localizedLayoutId = layoutIds.get(layoutId);
    // Any positive value is one of the 35 case numbers; 0 means the id belongs to some other
    // mapper.
    if(localizedLayoutId > 0) {
      // The tag is read only once the layout is known to be one of these, so a view from an
      // unknown layout never has to carry a tag.
      final Object tag = view.getTag();
      // A missing tag on a known layout is an error, not a miss: the method throws instead of
      // returning null, so such a view never reaches the switch.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case has the same shape. An exact string match on the tag returns a new binding for
      // that layout; any other tag throws IllegalArgumentException naming the layout and the tag
      // received. Because equals is called on the literal, a tag that isn't a String fails the
      // match instead of causing a cast error.
      switch(localizedLayoutId) {
        // Case numbers are the values stored in layoutIds, not resource ids; case 1 is
        // activity_billing_premium.
        case  1: {
          // The accepted string is the same key that LayoutTags maps back to this layout, so
          // changing one without the other breaks the round trip through getLayoutId.
          if ("layout/activity_billing_premium_0".equals(tag)) {
            return new SubscribeBindingImpl(bindingComponent, view);
          }
          // Reached for any other tag on this layout, for example "layout/activity_main_0" on a
          // view passed with the billing layout's id.
          throw new IllegalArgumentException("The tag for activity_billing_premium is invalid. Received: " + tag);
        }
        // The binding class names don't follow the layout names (activity_category builds
        // MainContentBindingImpl), so this switch is the place to find which class a layout gets.
        case  2: {
          if ("layout/activity_category_0".equals(tag)) {
            return new MainContentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_category is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/activity_main_0".equals(tag)) {
            return new MainScreenBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/activity_paint_finish_0".equals(tag)) {
            return new PaintCompleteBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_paint_finish is invalid. Received: " + tag);
        }
        case  5: {
          if ("layout/activity_paint_path_0".equals(tag)) {
            return new GameScreenBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_paint_path is invalid. Received: " + tag);
        }
        case  6: {
          if ("layout/activity_paint_pixel_0".equals(tag)) {
            return new PaintGameBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_paint_pixel is invalid. Received: " + tag);
        }
        case  7: {
          if ("layout/activity_theme_0".equals(tag)) {
            return new ContentBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_theme is invalid. Received: " + tag);
        }
        case  8: {
          if ("layout/activity_web_content_0".equals(tag)) {
            return new WebPageBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_web_content is invalid. Received: " + tag);
        }
        case  9: {
          if ("layout/dialog_common_0".equals(tag)) {
            return new DialogCloseBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_common is invalid. Received: " + tag);
        }
        case  10: {
          if ("layout/dialog_leave_0".equals(tag)) {
            return new AdDialogBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_leave is invalid. Received: " + tag);
        }
        case  11: {
          if ("layout/dialog_rating_us_0".equals(tag)) {
            return new RateDialogBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_rating_us is invalid. Received: " + tag);
        }
        case  12: {
          if ("layout/dialog_rect_guide_0".equals(tag)) {
            return new OnboardingBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_rect_guide is invalid. Received: " + tag);
        }
        case  13: {
          if ("layout/fragment_feed_content_list_0".equals(tag)) {
            return new RefreshListBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_feed_content_list is invalid. Received: " + tag);
        }
        case  14: {
          if ("layout/fragment_main_daily_0".equals(tag)) {
            return new RefreshRecyclerBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_main_daily is invalid. Received: " + tag);
        }
        // Each case names the concrete class it constructs, some with an Impl suffix and some
        // without; changing the binding class for one layout means editing only that case.
        case  15: {
          if ("layout/fragment_main_explore_0".equals(tag)) {
            return new ListCoordinatorBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_main_explore is invalid. Received: " + tag);
        }
        case  16: {
          if ("layout/fragment_main_explore_oil_0".equals(tag)) {
            return new ContentListBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_main_explore_oil is invalid. Received: " + tag);
        }
        case  17: {
          if ("layout/fragment_main_library_0".equals(tag)) {
            return new CategoryPagerBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_main_library is invalid. Received: " + tag);
        }
        case  18: {
          if ("layout/fragment_main_my_work_0".equals(tag)) {
            return new MainTabsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_main_my_work is invalid. Received: " + tag);
        }
        case  19: {
          if ("layout/fragment_main_settings_0".equals(tag)) {
            return new SettingsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_main_settings is invalid. Received: " + tag);
        }
        case  20: {
          if ("layout/fragment_paint_list_0".equals(tag)) {
            return new EmptyStateBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_paint_list is invalid. Received: " + tag);
        }
        case  21: {
          if ("layout/layout_common_toolbar_0".equals(tag)) {
            return new ToolbarMenuBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_common_toolbar is invalid. Received: " + tag);
        }
        case  22: {
          if ("layout/layout_paint_finish_action_0".equals(tag)) {
            return new ResultActionsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_paint_finish_action is invalid. Received: " + tag);
        }
        case  23: {
          if ("layout/layout_setting_item_highlight_0".equals(tag)) {
            return new SettingItemsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_setting_item_highlight is invalid. Received: " + tag);
        }
        case  24: {
          if ("layout/layout_setting_item_highlight_item_0".equals(tag)) {
            return new HighlightBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_setting_item_highlight_item is invalid. Received: " + tag);
        }
        case  25: {
          if ("layout/layout_setting_item_normal_0".equals(tag)) {
            return new SettingItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_setting_item_normal is invalid. Received: " + tag);
        }
        case  26: {
          if ("layout/layout_setting_item_switch_0".equals(tag)) {
            return new SwitchSettingBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_setting_item_switch is invalid. Received: " + tag);
        }
        case  27: {
          if ("layout/layout_settings_premium_0".equals(tag)) {
            return new PremiumContentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_settings_premium is invalid. Received: " + tag);
        }
        case  28: {
          if ("layout/layout_share_sheet_0".equals(tag)) {
            return new ShareOptionsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_share_sheet is invalid. Received: " + tag);
        }
        case  29: {
          if ("layout/layout_toolbar_category_0".equals(tag)) {
            return new ToolbarCategoryBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_toolbar_category is invalid. Received: " + tag);
        }
        case  30: {
          if ("layout/sheet_feed_category_edit_0".equals(tag)) {
            return new BottomSheetBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for sheet_feed_category_edit is invalid. Received: " + tag);
        }
        case  31: {
          if ("layout/sheet_paint_settings_0".equals(tag)) {
            return new SettingsListBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for sheet_paint_settings is invalid. Received: " + tag);
        }
        case  32: {
          if ("layout/widget_main_banner_0".equals(tag)) {
            return new BannerBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for widget_main_banner is invalid. Received: " + tag);
        }
        case  33: {
          if ("layout/widget_premium_tip_0".equals(tag)) {
            return new PremiumUnlockBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for widget_premium_tip is invalid. Received: " + tag);
        }
        case  34: {
          if ("layout/widget_reward_0".equals(tag)) {
            return new UnlockHeaderBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for widget_reward is invalid. Received: " + tag);
        }
        case  35: {
          if ("layout/widget_unlock_resource_0".equals(tag)) {
            return new UnlockPictureBinding(bindingComponent, view);
          }
          // Final case. If layoutIds ever held an index with no case here, the switch has no
          // default, so control would fall out of it and the method would return null.
          throw new IllegalArgumentException("The tag for widget_unlock_resource is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutIds gives 0 for the id, or gives an index that no case handles.
    return null;
  }

  /**
   * Variant for a layout whose root is more than one view. Every path returns null: a null or
   * empty array, an unknown layout, or a known layout whose first view carries a tag. The only
   * other outcome is a RuntimeException when a known layout's first view has no tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // Checked first, so views[0] below can't fail on a null or empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same index lookup as in the single-view method; an unknown layout skips the tag check
    // entirely.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined; the other views in the array are never read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Returned even after a tag is found, so this method yields no binding for any input.
    return null;
  }

  /**
   * Reverse lookup from a root view's tag to the layout resource id. For "layout/widget_reward_0"
   * it returns R.layout.widget_reward. A null or unknown tag gives 0, the same value layoutIds
   * uses for "not here".
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutTags.layoutTags.get(tag);
    // Unboxing a null Integer would throw NullPointerException, so the missing-key case is turned
    // into 0 before the value is returned.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Name of a BR id for debugging output. The app's layouts declare no variables, so only id 0,
   * BR._all, has a name.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return localId == 0 ? "_all" : null;
  }

  /**
   * Tag-to-layout table read by getLayoutId. Because it is a separate static nested class, its map
   * is built the first time LayoutTags is used, not when DataBinderMapperImpl is loaded.
   */
  public static class LayoutTags {
    /**
     * An initial capacity of 35 rounds up to a table of 64 slots with a resize threshold of 48 at
     * the default 0.75 load factor, so all 35 puts fit without rehashing.
     */
    public static final HashMap<String, Integer> layoutTags = new HashMap<String, Integer>(35);

    static {
      // Keys are exact strings; each must equal the literal its layout's case compares against in
      // getDataBinder. A duplicate key would quietly replace the earlier mapping.
      layoutTags.put("layout/activity_billing_premium_0", tap.color.happy.paint.by.number.drawing.puzzle.R.layout.activity_billing_premium);
      layoutTags.put("layout/activity_category_0", tap.color.happy.paint.by.number.drawing.puzzle.R.layout.activity_category);
      layoutTags.put("layout/activity_main_0", tap.color.happy.paint.by.number.drawing.puzzle.R.layout.activity_main);
      layoutTags.put("layout/activity_paint_finish_0", tap.color.happy.paint.by.number.drawing.puzzle.R.layout.activity_paint_finish);
      layoutTags.put("layout/activity_paint_path_0", tap.color.happy.paint.by.number.drawing.puzzle.R.layout.activity_paint_path);
      layoutTags.put("layout/activity_paint_pixel_0", tap.color.happy.paint.by.number.drawing.puzzle.R.layout.activity_paint_pixel);
      layoutTags.put("layout/activity_theme_0", tap.color.happy.paint.by.number.drawing.puzzle.R.layout.activity_theme);
      layoutTags.put("layout/activity_web_content_0", tap.color.happy.paint.by.number.drawing.puzzle.R.layout.activity_web_content);
      layoutTags.put("layout/dialog_common_0", tap.color.happy.paint.by.number.drawing.puzzle.R.layout.dialog_common);
      layoutTags.put("layout/dialog_leave_0", tap.color.happy.paint.by.number.drawing.puzzle.R.layout.dialog_leave);
      layoutTags.put("layout/dialog_rating_us_0", tap.color.happy.paint.by.number.drawing.puzzle.R.layout.dialog_rating_us);
      layoutTags.put("layout/dialog_rect_guide_0", tap.color.happy.paint.by.number.drawing.puzzle.R.layout.dialog_rect_guide);
      layoutTags.put("layout/fragment_feed_content_list_0", tap.color.happy.paint.by.number.drawing.puzzle.R.layout.fragment_feed_content_list);
      layoutTags.put("layout/fragment_main_daily_0", tap.color.happy.paint.by.number.drawing.puzzle.R.layout.fragment_main_daily);
      layoutTags.put("layout/fragment_main_explore_0", tap.color.happy.paint.by.number.drawing.puzzle.R.layout.fragment_main_explore);
      layoutTags.put("layout/fragment_main_explore_oil_0", tap.color.happy.paint.by.number.drawing.puzzle.R.layout.fragment_main_explore_oil);
      layoutTags.put("layout/fragment_main_library_0", tap.color.happy.paint.by.number.drawing.puzzle.R.layout.fragment_main_library);
      layoutTags.put("layout/fragment_main_my_work_0", tap.color.happy.paint.by.number.drawing.puzzle.R.layout.fragment_main_my_work);
      layoutTags.put("layout/fragment_main_settings_0", tap.color.happy.paint.by.number.drawing.puzzle.R.layout.fragment_main_settings);
      layoutTags.put("layout/fragment_paint_list_0", tap.color.happy.paint.by.number.drawing.puzzle.R.layout.fragment_paint_list);
      layoutTags.put("layout/layout_common_toolbar_0", tap.color.happy.paint.by.number.drawing.puzzle.R.layout.layout_common_toolbar);
      layoutTags.put("layout/layout_paint_finish_action_0", tap.color.happy.paint.by.number.drawing.puzzle.R.layout.layout_paint_finish_action);
      layoutTags.put("layout/layout_setting_item_highlight_0", tap.color.happy.paint.by.number.drawing.puzzle.R.layout.layout_setting_item_highlight);
      layoutTags.put("layout/layout_setting_item_highlight_item_0", tap.color.happy.paint.by.number.drawing.puzzle.R.layout.layout_setting_item_highlight_item);
      layoutTags.put("layout/layout_setting_item_normal_0", tap.color.happy.paint.by.number.drawing.puzzle.R.layout.layout_setting_item_normal);
      layoutTags.put("layout/layout_setting_item_switch_0", tap.color.happy.paint.by.number.drawing.puzzle.R.layout.layout_setting_item_switch);
      layoutTags.put("layout/layout_settings_premium_0", tap.color.happy.paint.by.number.drawing.puzzle.R.layout.layout_settings_premium);
      layoutTags.put("layout/layout_share_sheet_0", tap.color.happy.paint.by.number.drawing.puzzle.R.layout.layout_share_sheet);
      layoutTags.put("layout/layout_toolbar_category_0", tap.color.happy.paint.by.number.drawing.puzzle.R.layout.layout_toolbar_category);
      layoutTags.put("layout/sheet_feed_category_edit_0", tap.color.happy.paint.by.number.drawing.puzzle.R.layout.sheet_feed_category_edit);
      layoutTags.put("layout/sheet_paint_settings_0", tap.color.happy.paint.by.number.drawing.puzzle.R.layout.sheet_paint_settings);
      layoutTags.put("layout/widget_main_banner_0", tap.color.happy.paint.by.number.drawing.puzzle.R.layout.widget_main_banner);
      layoutTags.put("layout/widget_premium_tip_0", tap.color.happy.paint.by.number.drawing.puzzle.R.layout.widget_premium_tip);
      layoutTags.put("layout/widget_reward_0", tap.color.happy.paint.by.number.drawing.puzzle.R.layout.widget_reward);
      // Last of the 35 entries, matching layoutIds and the final case of the switch.
      layoutTags.put("layout/widget_unlock_resource_0", tap.color.happy.paint.by.number.drawing.puzzle.R.layout.widget_unlock_resource);
    }
  }
}

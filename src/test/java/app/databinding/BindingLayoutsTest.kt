package app.databinding

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import tap.color.happy.paint.by.number.drawing.puzzle.R

/**
 * Each mapped layout carries the root tag the app mapper checks, and its binding class, built from
 * it as the mapper's switch does, finds every view it binds. Layouts that include other binding
 * layouts, or whose binding classes do not compile yet, wait for the app mapper itself.
 */
@RunWith(RobolectricTestRunner::class)
class BindingLayoutsTest {

    private val cases: List<Pair<Int, (View) -> ViewDataBinding>> = listOf(
        R.layout.activity_billing_premium to { v -> SubscribeBindingImpl(null, v) },
        R.layout.dialog_leave to { v -> AdDialogBinding(null, v) },
        R.layout.dialog_rating_us to { v -> RateDialogBinding(null, v) },
        R.layout.dialog_rect_guide to { v -> OnboardingBinding(null, v) },
        R.layout.fragment_main_explore to { v -> ListCoordinatorBindingImpl(null, v) },
        R.layout.fragment_main_explore_oil to { v -> ContentListBindingImpl(null, v) },
        R.layout.fragment_main_my_work to { v -> MainTabsBinding(null, v) },
        R.layout.fragment_paint_list to { v -> EmptyStateBinding(null, v) },
        R.layout.layout_common_toolbar to { v -> ToolbarMenuBinding(null, v) },
        R.layout.layout_paint_finish_action to { v -> ResultActionsBinding(null, v) },
        R.layout.layout_setting_item_highlight_item to { v -> HighlightBinding(null, v) },
        R.layout.layout_setting_item_normal to { v -> SettingItemBinding(null, v) },
        R.layout.layout_setting_item_switch to { v -> SwitchSettingBinding(null, v) },
        R.layout.layout_settings_premium to { v -> PremiumContentBindingImpl(null, v) },
        R.layout.layout_share_sheet to { v -> ShareOptionsBindingImpl(null, v) },
        R.layout.layout_toolbar_category to { v -> ToolbarCategoryBindingImpl(null, v) },
        R.layout.sheet_feed_category_edit to { v -> BottomSheetBinding(null, v) },
        R.layout.widget_main_banner to { v -> BannerBinding(null, v) },
        R.layout.widget_premium_tip to { v -> PremiumUnlockBinding(null, v) },
    )

    @Test
    fun layoutsBindEveryView() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        for ((layoutId, bind) in cases) {
            val name = context.resources.getResourceEntryName(layoutId)
            val root = LayoutInflater.from(context).inflate(layoutId, FrameLayout(context), false)
            assertEquals(name, "layout/${name}_0", root.tag)

            val binding = bind(root)
            assertSame(name, binding, DataBindingUtil.getBinding<ViewDataBinding>(root))
            assertNull("$name: root tag left", root.tag)
            var type: Class<*> = binding.javaClass
            while (type != ViewDataBinding::class.java) {
                for (field in type.declaredFields) {
                    if (View::class.java.isAssignableFrom(field.type)) {
                        field.isAccessible = true
                        assertNotNull("$name: ${type.simpleName}.${field.name}", field.get(binding))
                    }
                }
                type = type.superclass
            }
        }
    }
}

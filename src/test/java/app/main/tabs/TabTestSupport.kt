package app.main.tabs

import android.os.Looper
import android.view.View
import androidx.databinding.DataBinderMapper
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.databinding.MergedDataBinderMapper
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.paint.service.PaintResourceService
import app.databinding.BannerBinding
import app.databinding.BottomSheetBinding
import app.databinding.CategoryPagerBinding
import app.databinding.EmptyStateBinding
import app.databinding.MainTabsBinding
import app.databinding.RefreshListBinding
import app.databinding.RefreshRecyclerBindingImpl
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import tap.color.happy.paint.by.number.drawing.puzzle.R

// The app's binding mapper (com.calvofen.by.number.DataBinderMapperImpl) waits on bindings of
// other screens; until it builds, the tabs' layouts are mapped here as it maps them.
private object TabBindings : DataBinderMapper() {
    private val bindings: Map<Int, (DataBindingComponent?, View) -> ViewDataBinding> = mapOf(
        R.layout.fragment_main_library to ::CategoryPagerBinding,
        R.layout.fragment_feed_content_list to ::RefreshListBinding,
        R.layout.widget_main_banner to ::BannerBinding,
        R.layout.sheet_feed_category_edit to ::BottomSheetBinding,
        R.layout.fragment_main_daily to ::RefreshRecyclerBindingImpl,
        R.layout.fragment_main_my_work to ::MainTabsBinding,
        R.layout.fragment_paint_list to ::EmptyStateBinding,
    )
    override fun getDataBinder(component: DataBindingComponent?, view: View, layoutId: Int) = bindings[layoutId]?.invoke(component, view)
    override fun getDataBinder(component: DataBindingComponent?, views: Array<View>, layoutId: Int): ViewDataBinding? = null
    // A widget's view is bound from its root tag, "layout/<name>_0".
    override fun getLayoutId(tag: String?) = bindings.keys.firstOrNull {
        tag == "layout/" + RuntimeEnvironment.getApplication().resources.getResourceEntryName(it) + "_0"
    } ?: 0
    override fun convertBrIdToString(localId: Int): String? = null
}

/** Shows [fragment] as the content of a plain activity, as MainActivity shows a tab. */
fun <F : Fragment> host(fragment: F): Pair<FragmentActivity, F> {
    val mapper = DataBindingUtil::class.java.getDeclaredField("sMapper").apply { isAccessible = true }
    (mapper.get(null) as MergedDataBinderMapper).addMapper(TabBindings)
    val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
    return activity to fragment
}

/** One more catalog picture, free and of the path kind, as data.db holds them. */
fun addPicture(itemId: String, onlineTime: Long, belongTo: String) {
    PaintResourceService.getDatabase().openHelper.writableDatabase.execSQL(
        "INSERT INTO resources (item_id, res_type, tag, lock_flag, res_version, data_source, thumb_img, url, ori_layout, unit_price, online_time, belong_to) " +
            "VALUES (?, 1, 0, 0, 1, 0, 'sample_bars.png', 'sample_bars.zip', 0, 0, ?, ?)",
        arrayOf<Any>(itemId, onlineTime, belongTo)
    )
}

/** Runs the main looper until [done] holds: the pages load on Room's threads and answer on main. */
fun waitFor(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (System.currentTimeMillis() < end) {
        // The refresh layout's animations and delays run on the looper's clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        if (done()) return
        Thread.sleep(5)
    }
    throw AssertionError("timed out")
}

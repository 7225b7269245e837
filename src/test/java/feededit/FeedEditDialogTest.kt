package feededit

import android.view.View
import androidx.databinding.DataBinderMapper
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.databinding.MergedDataBinderMapper
import androidx.databinding.ViewDataBinding
import app.base.BaseActivity
import app.databinding.BottomSheetBinding
import app.feed.FeedDefaults
import app.paint.service.FeedStore
import com.calvofen.by.number.data.model.FeedData
import dragdrop.DragItemTouchCallback
import event.FeedsChangedEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import prefs.Pref
import tap.color.happy.paint.by.number.drawing.puzzle.R

@RunWith(RobolectricTestRunner::class)
class FeedEditDialogTest {

    // The app's binding mapper (com.calvofen.by.number.DataBinderMapperImpl) waits on bindings of
    // other screens; until it builds, the sheet's layout is mapped here as it maps it.
    private object SheetBindings : DataBinderMapper() {
        override fun getDataBinder(component: DataBindingComponent?, view: View, layoutId: Int): ViewDataBinding? =
            if (layoutId == R.layout.sheet_feed_category_edit) BottomSheetBinding(component, view) else null
        override fun getDataBinder(component: DataBindingComponent?, views: Array<View>, layoutId: Int): ViewDataBinding? = null
        override fun getLayoutId(tag: String?) = 0
        override fun convertBrIdToString(localId: Int): String? = null
    }

    private val events = ArrayList<FeedsChangedEvent>()

    @Subscribe
    fun onFeedsChanged(event: FeedsChangedEvent) {
        events.add(event)
    }

    // Dragging "texture" behind "animal" and closing the sheet saves the new order, which a fresh
    // read of the stored feeds (as after a restart) keeps; the library hears of it.
    @Test
    fun dragThenCloseSavesTheOrder() {
        val mapper = DataBindingUtil::class.java.getDeclaredField("sMapper").apply { isAccessible = true }
        (mapper.get(null) as MergedDataBinderMapper).addMapper(SheetBindings)
        EventBus.getDefault().register(this)
        val activity = Robolectric.buildActivity(BaseActivity::class.java).setup().get()
        val sheet = FeedEditDialog()
        sheet.show(activity.supportFragmentManager, "feed_edit")
        shadowOf(activity.mainLooper).idle()

        // The fixed "recommend" feed is not listed, so it can't be dragged.
        assertEquals(listOf("texture", "lifestyle", "animal"), sheet.feeds.take(3).map { it.feedId })
        val list = sheet.binding.recyclerView
        DragItemTouchCallback().onMove(list, list.findViewHolderForAdapterPosition(0)!!, list.findViewHolderForAdapterPosition(2)!!)
        sheet.binding.closeButton.performClick()
        shadowOf(activity.mainLooper).idle()

        val expected = listOf("recommend", "lifestyle", "animal", "texture", "nature")
        assertEquals(expected, FeedStore.getFeedData().feeds.sortedBy { it.index }.take(5).map { it.feedId })
        val stored = Pref<FeedData>("pref_feed_list_1", FeedDefaults.defaultData).value
        assertEquals(expected, stored.feeds.sortedBy { it.index }.take(5).map { it.feedId })
        assertEquals(1, events.size)
        EventBus.getDefault().unregister(this)
    }
}

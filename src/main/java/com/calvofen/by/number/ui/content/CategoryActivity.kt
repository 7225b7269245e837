/*
 * Shows the paint works of one category in a two-column staggered grid. The category arrives as a
 * Serializable intent extra, and parseIntent stores it. initView fills the toolbar and wires the
 * list, and observeViewModel loads the category's works into items, which the adapter renders.
 * Both initView and observeViewModel read category, so parseIntent must set it before either runs.
 * EventBus subscribers keep rows current, and taps log analytics before paint works go to
 * unlockWithAd.
 */
package com.calvofen.by.number.ui.content

import android.content.Context
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.analytics.AnalyticsLogger
import app.ui.base.BaseActivity
import app.databinding.MainContentBinding
import com.bumptech.glide.Glide
import com.calvofen.by.number.data.model.CategoryWorkResource
import com.calvofen.by.number.data.model.PaintWorkItem
import com.calvofen.by.number.event.PaintRecordChangeEvent
import billing2.BillVipStateEvent
import app.main.tabs.ClickHandler
import app.main.tabs.ResourceClickHandler
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import ui.feed.PaintListAdapter
import ui.feed.ListItem as PaintListItem
import tap.color.happy.paint.by.number.drawing.puzzle.R
import app.unlock.unlockWithAd
import viewmodel2.CategoryWorkViewModel
import kotlin.math.max
import kotlin.math.min

class CategoryActivity :
    BaseActivity<MainContentBinding, CategoryWorkViewModel>() {

    companion object {
        /**
         * A null category is still put as an extra, but parseIntent then finds no
         * CategoryWorkResource and finishes the activity.
         */
        @JvmStatic
        fun start(context: Context, category: CategoryWorkResource?) {
            context.startActivity(Intent(context, CategoryActivity::class.java).apply {
                putExtra("key_category", category)
            })
        }
    }

    /**
     * The observer is attached before loadCategoryWorks is called. Each emission replaces the
     * whole contents of items in place, because the adapter holds this same list, and then redraws
     * every row.
     */
    override fun observeViewModel() {
        val categoryId = category.id
        viewModel.getCategoryWorks(categoryId).observe(this) {
            items.clear()
            items.addAll(it)
            adapter.notifyDataSetChanged()
        }

        viewModel.loadCategoryWorks(categoryId)
    }


    /**
     * A VIP state change is not tied to any one item, so every row is redrawn.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleBillVipStateChangeEvent(event: BillVipStateEvent) {
        adapter.notifyDataSetChanged()
    }

    /**
     * Only the first item whose PaintWorkItem has the record's itemId is updated in place, and
     * only that position is redrawn. If no row matches, the event is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handlePaintRecordChangeEvent(event: PaintRecordChangeEvent) {
        val record = event.record
        val item = items.firstOrNull {
            val data = it.data
            data is PaintWorkItem && data.itemId == record.itemId
        } ?: return
        val data = item.data
        // The type test inside the lambda does not smart-cast item.data out here, so it is
        // repeated before updateWithPaintRecord.
        if (data !is PaintWorkItem) return
        data.updateWithPaintRecord(record)
        val indexOf = items.indexOf(item)
        adapter.notifyItemChanged(indexOf)
    }

    /**
     * The adapter wraps this exact list, so any change to items needs a matching notify call on
     * adapter.
     */
    val items = ArrayList<PaintListItem>()
    val adapter = PaintListAdapter(items)

    lateinit var category: CategoryWorkResource

    /**
     * If finish() runs, category stays uninitialised, and a later read of the lateinit throws.
     */
    override fun parseIntent() {
        val intentCategory = intent.getSerializableExtra("key_category")
        if (intentCategory !is CategoryWorkResource) {
            finish()
            return
        }
        category = intentCategory
    }

    override fun getLayoutId(savedInstanceState: Bundle?): Int {
        return R.layout.activity_category
    }

    override fun initView() {
        binding.toolbarCategory.iconOne.setOnClickListener(ClickHandler(this, 0))
        Glide.with(this)
            .asBitmap()
            .load(category.thumbImg)
            .placeholder(R.drawable.pic_loading_placeholder)
            .error(R.drawable.pic_loading_placeholder)
            .into(binding.toolbarCategory.iconTwo)

        binding.toolbarCategory.labelTwo.text = category.title
        binding.toolbarCategory.labelOne.text = category.resourceTotal.toString()

        // The alpha term is min(255, max(0, 0)), which is 0. So for a mainThumbColor of 0xFF336699
        // the colors are 0x00336699 and then 0xFF336699.
        val mainThumbColor = category.mainThumbColor
        binding.contentFrame.setBackgroundColor(mainThumbColor)
        // The main color with zero alpha, fading into the opaque main color
        val colors = intArrayOf(
            (min(255, max(0, 0)) shl 24) + (0xffffff and mainThumbColor),
            mainThumbColor,
        )
        val drawable =
            GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors)

        val layoutManager =
            StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        binding.recyclerView.layoutManager = layoutManager
        // With no item animator, the notifyItemChanged calls from the event handlers redraw rows
        // without a change animation.
        binding.recyclerView.itemAnimator = null

        // Every tap logs paint_library_item_click. Only rows holding a PaintWorkItem go on to the
        // second event and unlockWithAd, and any other data type stops after the first log.
        adapter.setOnItemClickListener {
            AnalyticsLogger.logEvent(
                "paint_library_item_click",
                "category_id", category.id
            )
            when (val data = it.data) {
                is PaintWorkItem -> {
                    AnalyticsLogger.logEvent(
                        "paint_resource_click",
                        "from", "category",
                        "category_id", category.id
                    )
                    unlockWithAd(data, ResourceClickHandler(data, this, it))
                }
            }
        }
        binding.recyclerView.adapter = adapter
    }


}

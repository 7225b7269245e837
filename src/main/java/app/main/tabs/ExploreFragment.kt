/*
 * Shows Theme rows and a Wallpaper row in one list. Tapping the wallpaper runs an unlock step,
 * then opens the finish screen or the painter. itemsState swaps out the Theme rows. vipState, VIP
 * billing events and paint record events only redraw the first Wallpaper row, through
 * refreshVipItem. The items list is shared with the adapter and changed in place.
 */
package app.main.tabs

import adapter.Theme
import adapter.ThemeAdapter
import adapter.ThemeAdapter2
import adapter.Wallpaper
import app.analytics.AnalyticsLogger
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.base.BaseBindingFragment
import billing2.BillVipStateEvent
import com.calvofen.by.number.data.model.PaintWorkItem
import com.calvofen.by.number.event.PaintRecordChangeEvent
import com.calvofen.by.number.ui.core.finish.PaintFinishActivity
import app.databinding.ListCoordinatorBinding
import app.ui.spacing.SpacingItemDecoration
import kotlinx.coroutines.launch
import app.option.NoneOption
import app.option.SomeOption
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.ui.actions.PaintPathActivityBase
import me.drakeet.multitype.MultiTypeAdapter
import app.paint.service.PaintService
import tap.color.happy.paint.by.number.drawing.puzzle.R
import app.unlock.unlockWithAd
import app.util2.ViewUtils
import viewmodel2.MainViewModel

class ExploreFragment : BaseBindingFragment<ListCoordinatorBinding, MainViewModel>() {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    val items = ArrayList<Any>()
    /**
     * Theme rows are bound by ThemeAdapter2, and Wallpaper rows by ThemeAdapter, whose click
     * callback drives the unlock flow below.
     */
    val adapter = MultiTypeAdapter().apply {
        register(Theme::class.java, ThemeAdapter2())
        register(Wallpaper::class.java, ThemeAdapter {
            // The payload is cast to PaintWorkItem, so a payload of any other type throws
            // ClassCastException here.
            val paintWorkItem = it as PaintWorkItem
            // Debug text only; it is not logged
            StringBuilder().append("onPaintItemClick  -->  paintWorkItem = ").append(paintWorkItem)
            AnalyticsLogger.logEvent(
                "paint_resource_click",
                "from",
                "category",
                "category_id",
                "wallpaper"
            )
            // The callback reports a mode and whether unlocking succeeded. On success, a finished
            // work opens the finish screen and mode 0 opens the painter at once. Any other mode
            // first unlocks the resource through PaintService.
            requireContext().unlockWithAd(paintWorkItem) { mode, success ->
                if (success) {
                    if (paintWorkItem.isFinished) {
                        PaintFinishActivity.start(requireContext(), paintWorkItem, false)
                    } else {
                        if (mode == 0) {
                            PaintPathActivityBase.LAUNCHER.start(
                                requireContext(),
                                paintWorkItem,
                                "library",
                                false
                            )
                        } else {
                            // Mode 1 maps to SomeOption("library_ad"), so gaFrom is "library_ad".
                            // Any other nonzero mode maps to NoneOption, so gaFrom is
                            // "library_gem".
                            val blockReason = if (mode == 1) SomeOption("library_ad") else NoneOption
                            val gaFrom = when (blockReason) {
                                is NoneOption -> "library_gem"
                                is SomeOption<*> -> blockReason.value as String
                            }
                            // The painter starts only when the unlock callback gets a non-null
                            // result. The last launch argument is true only for mode 1.
                            PaintService.unlockResourceItem(paintWorkItem) {
                                if (it != null) {
                                    // Debug text only; it is not logged
                                    StringBuilder().append("unlockResource, paintWorkItem = ")
                                        .append(paintWorkItem)
                                    // Redraws the wallpaper row before leaving, so it reflects the
                                    // unlock.
                                    refreshVipItem()
                                    PaintPathActivityBase.LAUNCHER.start(
                                        requireContext(),
                                        paintWorkItem,
                                        gaFrom,
                                        mode == 1
                                    )
                                }
                            }
                        }
                    }
                } else {
                    // On failure nothing opens and only a block event is logged. blocked_way is
                    // "ad" for mode 1 and "gem" for any other mode.
                    val blockReason = if (mode == 1) SomeOption("ad") else NoneOption
                    AnalyticsLogger.logEvent(
                        "paint_resource_click_block",
                        "from",
                        "category",
                        "blocked_way",
                        when (blockReason) {
                            is NoneOption -> "gem"
                            is SomeOption<*> -> blockReason.value as String
                        },
                        "category_id",
                        "wallpaper"
                    )
                }
            }
        })
    }

    override fun release() {}

    @Suppress("UNUSED_PARAMETER")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleBillVipStateChangeEvent(event: BillVipStateEvent) {
        // Any VIP billing change redraws the wallpaper row, whatever the event holds.
        refreshVipItem()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handlePaintRecordChangeEvent(event: PaintRecordChangeEvent) {
        val paintRecord = event.record
        // Only checks whether a Wallpaper row exists. The changed record is not compared with it,
        // so any record change redraws that row.
        val resourceItem = items.find {
            it is Wallpaper
        } as? Wallpaper
        if (resourceItem != null) {
            refreshVipItem()
        }
    }

    /**
     * A change of the VIP state redraws only the wallpaper row; new themes replace the Theme rows.
     */
    override fun onInitialize() {
        setHasOptionsMenu(true)
        viewModel.vipState.observe(this, {
            refreshVipItem()
        })
        viewModel.itemsState.observe(this, {
            // Only Theme rows are dropped, so a Wallpaper row already in the list stays. For
            // example, [Wallpaper, ThemeA, ThemeB] updated with [ThemeC] becomes [Wallpaper,
            // ThemeC].
            items.removeAll(PaintResourceTypeFilter)
            items.addAll(it)
            adapter.notifyDataSetChanged()
            // Redraws the wallpaper row after the full rebind, so its VIP state is current.
            refreshVipItem()
        })
        // Runs in the view model's scope, so it is tied to the view model's lifetime rather than
        // the fragment's.
        viewModel.viewModelScope.launch {
            viewModel.refreshVipData()
        }
    }

    override fun setupViews() {
        val layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.itemAnimator = null
        // 4 dp in pixels, passed as the last two spacing values of the decoration.
        val space = ViewUtils.dpToPx(4)
        binding.recyclerView.addItemDecoration(SpacingItemDecoration(0, 0, space, space))
        adapter.setItems(items)
        binding.recyclerView.adapter = adapter
    }

    fun refreshVipItem() {
        // indexOfFirst returns -1 when there is no Wallpaper row, and takeIf then drops it, so
        // nothing is notified. Only the first Wallpaper row is redrawn.
        items.indexOfFirst { it is Wallpaper }.takeIf { it >= 0 }?.let {
            adapter.notifyItemChanged(it)
        }
    }

    override fun getLayoutId(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): Int {
        return R.layout.fragment_main_explore
    }

}

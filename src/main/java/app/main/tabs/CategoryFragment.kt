/*
 * Shows categories as a vertical list. onInitialize observes the view model's categories and
 * starts loading them, and setupViews attaches the adapter to the items list. The adapter reads
 * the same items list, so every update goes through the observer, which replaces all rows and
 * rebinds. Tapping a category opens CategoryActivity for it.
 */
package app.main.tabs

import adapter.CategoryAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.base.BaseBindingFragment
import com.calvofen.by.number.data.model.CategoryWorkResource
import com.calvofen.by.number.ui.content.CategoryActivity
import app.databinding.ContentListBinding
import app.ui.spacing.SpacingItemDecoration
import kotlinx.coroutines.launch
import me.drakeet.multitype.MultiTypeAdapter
import coroutine.appScope
import tap.color.happy.paint.by.number.drawing.puzzle.R
import app.util2.ViewUtils
import viewmodel2.MainViewModel

class CategoryFragment : BaseBindingFragment<ContentListBinding, MainViewModel>() {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Handed to the adapter in setupViews and changed in place, so the adapter sees each refill
     * without being given a new list.
     */
    val items = ArrayList<Any>()

    val adapter = MultiTypeAdapter().apply {
        register(
            CategoryWorkResource::class.java, CategoryAdapter {
                // The click payload is cast to CategoryWorkResource, the type this binder is
                // registered for.
                CategoryActivity.start(requireContext(), it as CategoryWorkResource)
            })
        register(BannerItem::class.java, BannerAdapter())
    }

    override fun onInitialize() {
        setHasOptionsMenu(true)
        // Any change to the categories replaces the rows and triggers a full rebind.
        viewModel.categories.observe(this, {
            items.clear()
            items.addAll(it)
            adapter.notifyDataSetChanged()
        })
        // The time is read before the coroutine starts, so loadCategories is given the moment
        // loading was requested.
        val startLoadTimeInMills = System.currentTimeMillis()
        appScope().launch {
            viewModel.loadCategories(startLoadTimeInMills)
        }
    }

    override fun setupViews() {
        val layoutManager = LinearLayoutManager(context)
        binding.recyclerView.layoutManager = layoutManager
        // With no item animator, the full rebinds done by the observer redraw without change
        // animations.
        binding.recyclerView.itemAnimator = null
        // 12 dp is converted to pixels and passed as the last two spacing values of the
        // decoration.
        val space = ViewUtils.dpToPx(12)
        binding.recyclerView.addItemDecoration(SpacingItemDecoration(0, 0, space, space))
        adapter.setItems(items)
        binding.recyclerView.adapter = adapter
    }

    override fun release() {}

    override fun getLayoutId(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): Int {
        return R.layout.fragment_main_explore_oil
    }

}

/*
 * Lists the categories of one theme in a two-column grid with 8 dp spacing. The theme id comes
 * from the intent, and the toolbar title is looked up from it. observeViewModel then hands the
 * loaded categories to ThemeCategoriesObserver. Tapping a category opens CategoryActivity for it.
 * themeId is lateinit, so parseIntent must set it before initView or observeViewModel run.
 */
package com.calvofen.by.number.ui.content

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import app.ui.base.BaseActivity
import app.databinding.ContentBaseBinding
import adapter.CategoryListAdapter
import adapter.Theme
import com.calvofen.by.number.data.model.CategoryWorkResource
import me.drakeet.multitype.MultiTypeAdapter
import billing2.ViewClickListener
import app.ui.spacing.SpacingItemDecoration
import listener.ThemeCategoriesObserver
import log.DebugLog
import tap.color.happy.paint.by.number.drawing.puzzle.R
import app.util2.ViewUtils
import viewmodel2.ThemeViewModel

class ThemeActivity : BaseActivity<ContentBaseBinding, ThemeViewModel>() {

    companion object {
        @JvmStatic
        fun start(context: Context, themeId: String) {
            context.startActivity(Intent(context, ThemeActivity::class.java).apply {
                putExtra("key_theme_id", themeId)
            })
        }
    }

    lateinit var themeId: String

    override fun parseIntent() {
        val id = intent.getStringExtra("key_theme_id")
        // TextUtils.isEmpty is true for null as well as "", so past this check id is non-null and
        // the !! holds.
        if (TextUtils.isEmpty(id)) {
            finish()
            return
        }
        DebugLog.d("ThemeTAG", "themeId = $id")
        themeId = id!!
    }

    override fun getLayoutId(savedInstanceState: Bundle?): Int {
        return R.layout.activity_theme
    }

    val categories = ArrayList<CategoryWorkResource>()
    /**
     * Rows holding a CategoryWorkResource are drawn by CategoryListAdapter, and its click callback
     * starts CategoryActivity with that category.
     */
    val adapter: MultiTypeAdapter = MultiTypeAdapter().apply {
        register(
            CategoryWorkResource::class.java,
            CategoryListAdapter { CategoryActivity.start(this@ThemeActivity, it) }
        )
    }

    override fun initView() {
        // An id with no entry in themeTitleIds gives an empty title rather than an error.
        binding.toolbarBinding.titleText.text =
            Theme.themeTitleIds[themeId]?.let { getString(it) } ?: ""
        binding.toolbarBinding.backFrame.isVisible = true
        binding.toolbarBinding.backFrame.setOnClickListener(ViewClickListener(this, 1))

        val layoutManager = GridLayoutManager(this, 2)
        binding.listRecyclerView.layoutManager = layoutManager
        binding.listRecyclerView.itemAnimator = null
        val spacing = ViewUtils.dpToPx(8)
        // The same 8 dp value is passed for all four sides of each cell.
        val spacingItemDecoration =
            SpacingItemDecoration(spacing, spacing, spacing, spacing)
        binding.listRecyclerView.addItemDecoration(spacingItemDecoration)
        // The adapter shares the categories list itself, not a copy.
        adapter.items = categories
        binding.listRecyclerView.adapter = adapter
    }

    override fun observeViewModel() {
        // The observer is registered before the load is requested.
        viewModel.categoryWorks.observe(this, ThemeCategoriesObserver(this))
        viewModel.loadThemeCategories(themeId)

    }

}

/*
 * Binds a theme to a row with a title and a horizontal list of the theme's categories, followed by
 * a 'more' entry. Each row holder owns a MultiTypeAdapter that routes items by class, so
 * categories, native ads and the 'more' entry each go to their own binder. Binding builds a fresh
 * item list and hands it to that adapter. Category taps open the category screen, and the 'more'
 * callback opens the theme screen for the theme's id.
 */
package adapter

import app.ads.NativeAdManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import me.drakeet.multitype.ItemViewBinder
import me.drakeet.multitype.MultiTypeAdapter
import com.calvofen.by.number.data.model.CategoryWorkResource
import com.calvofen.by.number.ui.content.CategoryActivity
import com.calvofen.by.number.ui.content.ThemeActivity
import app.ads.AdManager
import app.core.CoreApplication
import app.ui.spacing.SpacingItemDecoration
import app.main.tabs.PaintClickListener
import ads.nativead.NativeAdWidget
import tap.color.happy.paint.by.number.drawing.puzzle.R
import app.util2.ViewUtils

class ThemeAdapter2 : ItemViewBinder<Any, RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.layout_theme, parent, false)
        return ThemeViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: Any) {
        val viewHolder = holder as ThemeViewHolder
        val theme = item as Theme
        // An unknown theme id gives null from the map and falls back to an empty title.
        viewHolder.tvThemeTitle.text = Theme.themeTitleIds[theme.themeId]?.let {
            CoreApplication.getAppContext().getString(it)
        } ?: ""

        viewHolder.itemView.setOnClickListener(PaintClickListener(theme, 1))

        // A new list is built on each bind, so a recycled holder never mixes in another theme's
        // categories.
        val items = ArrayList<Any>()
        items.addAll(theme.categories)
        if (AdManager.isAdEnabled()) {
            // touches the native ad manager so it gets initialised
            NativeAdManager
        }

        // Added last, so the 'more' entry always ends the row.
        items.add(MoreItem(theme.themeId))
        viewHolder.adapter.setItems(items)
        // setItems only swaps the list, so this refresh is what redraws the nested row.
        viewHolder.adapter.notifyDataSetChanged()
    }


    inner class ThemeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvThemeTitle by lazy { itemView.findViewById<TextView>(R.id.tv_theme_title) }
        val recyclerView by lazy { itemView.findViewById<RecyclerView>(R.id.recyclerView) }

        val adapter = MultiTypeAdapter()
        init {
            // Binders are registered once per holder, before the adapter is attached, and every
            // later bind reuses them.
            adapter.register(CategoryWorkResource::class.java, CategoryListAdapter(true, onItemClick = {
                CategoryActivity.start(itemView.context, it)
            }))
            adapter.register(NativeAdWidget::class.java, NativeAdAdapter())
            adapter.register(MoreItem::class.java, MoreAdapter(
                onItemClick = {
                    ThemeActivity.start(itemView.context, it.themeId)
                }
            ))
            // Horizontal and not reversed, so items run left to right in list order.
            val layoutManager = LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
            recyclerView.layoutManager = layoutManager
            // With no animator, notifyDataSetChanged redraws the row without item animations.
            recyclerView.itemAnimator = null
            // 12 dp is passed as the first two spacing values, and zero as the last two.
            val paddingX = ViewUtils.dpToPx(12)
            val itemDecoration = SpacingItemDecoration(paddingX, paddingX, 0, 0)
            recyclerView.addItemDecoration(itemDecoration)
            recyclerView.adapter = adapter
        }
    }
}

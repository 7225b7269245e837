/*
 * Bottom tab bar that inflates its layout and maps positions 0 to 5 to the BottomNavigationItem
 * views in it. Each view gets a NavItemClickListener carrying its position. Positions 1 to 4 are
 * stored only when their view exists, so the map can have gaps. selectItem clicks a tab in code,
 * and construction ends by selecting DEFAULT_PAGE.
 */
package com.calvofen.by.number.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import loadingview.NavItemClickListener
import tap.color.happy.paint.by.number.drawing.puzzle.R

/**
 * 底部 Tab 导航栏。
 * 管理各 Tab 项，并分发 Tab 的点击事件。
 */
class BottomNavigation(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs, 0) {

    /**
     * Holds the tab-position callback set through setItemClickCallback; it stays null until a
     * caller sets it.
     */
    var itemCallback: ((Int) -> Unit)? = null
    var selectedPage = -1
    val layoutItemViews = HashMap<Int, BottomNavigationItem>()

    companion object {
        const val DEFAULT_PAGE = 0
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_bottom_navigation, this, true)
        layoutItemViews[0] = findViewById(R.id.layout_library)

        findViewById<BottomNavigationItem>(R.id.layout_explore)?.let {
            layoutItemViews[1] = it
        }

        findViewById<BottomNavigationItem>(R.id.layout_explore_oil)?.let {
            layoutItemViews[2] = it
        }

        findViewById<BottomNavigationItem>(R.id.layout_daily)?.let {
            layoutItemViews[3] = it
        }

        findViewById<BottomNavigationItem>(R.id.layout_my_work)?.let {
            layoutItemViews[4] = it
        }

        layoutItemViews[5] = findViewById(R.id.layout_setting)

        for ((pos, view) in layoutItemViews) {
            view.setOnClickListener(NavItemClickListener(this, view, pos))
        }
        // Because this runs inside init, the default tab is clicked while itemCallback is still
        // null.
        selectItem(DEFAULT_PAGE)
    }


    /**
     * A position with no view in the map, such as a tab missing from the layout, is silently
     * ignored.
     */
    fun selectItem(position: Int) {
        layoutItemViews[position]?.performClick()
    }

    fun setItemClickCallback(itemCallback: (pos: Int) -> Unit) {
        this.itemCallback = itemCallback
    }
}

/*
 * Sets titles or icons on tabs that already exist and adds no tabs. The selected position passes
 * straight through to TabLayout.
 */
package com.calvofen.by.number.ui.view.tablayout

import android.content.Context
import android.util.AttributeSet
import colortrack.ColorTrackTabItem
import com.google.android.material.tabs.TabLayout

/**
 * The library's feed tabs: a TabLayout whose tabs take their titles (or a picture in place of
 * the title) from the track items, and whose selected tab reads and writes as currentItem.
 */
class ColorTrackTabLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = com.google.android.material.R.attr.tabStyle
) : TabLayout(context, attrs, defStyleAttr) {

    fun setTrackTabItems(items: List<ColorTrackTabItem>) {
        items.forEachIndexed { index, item ->
            val tab = getTabAt(index) ?: return
            val picture = item.pictureResId
            if (picture != null) {
                tab.setIcon(picture)
                // The title is cleared so that a tab which had text shows only its icon.
                tab.text = null
            } else {
                tab.text = item.title
            }
        }
    }

    /** The selected tab; -1 or a position past the last tab leaves none selected. */
    var currentItem: Int
        get() = selectedTabPosition
        set(value) = selectTab(getTabAt(value))
}

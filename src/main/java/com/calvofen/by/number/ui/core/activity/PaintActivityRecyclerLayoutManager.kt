/*
 * A horizontal, non-reversed LinearLayoutManager that holds its painting activity and always
 * reports that horizontal scrolling is allowed.
 */
package com.calvofen.by.number.ui.core.activity

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.actions.PaintPathActivityBase

class PaintActivityRecyclerLayoutManager(@JvmField val activity: PaintPathActivityBase<ViewDataBinding>) :
    LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false) {

    override fun canScrollHorizontally(): Boolean {
        return true
    }
}

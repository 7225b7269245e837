package com.calvofen.by.number.ui.core.activity

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import paint.PaintLayoutManager
import app.ui.actions.PaintPathActivityBase

/**
 * A horizontal, non-reversed layout whose horizontal scrolling is always allowed.
 */
class PaintActivityRecyclerLayoutManager(@JvmField val activity: PaintPathActivityBase<ViewDataBinding>) :
    PaintLayoutManager(activity, RecyclerView.HORIZONTAL, false) {

    override fun canScrollHorizontally(): Boolean {
        return true
    }
}

/*
 * Base of screen pieces: the host fills the lateinit fields, then calls onCreate and init in that
 * order, and calls onDestroy when it goes away.
 */
package com.norroro.app.libwidgets

import android.content.Context
import android.view.View

/**
 * A piece of screen with its own layout, placed into a container by WidgetFragment: [view] and
 * [context] are set before onCreate, then init runs.
 */
abstract class Widget {

    /**
     * Reading either field before the host sets it throws.
     */
    lateinit var context: Context
    lateinit var view: View

    /** True from onCreate until onDestroy. */
    var active = false

    abstract fun getLayoutId(): Int

    open fun onCreate() {
        active = true
    }

    open fun init() {}

    /** The host fragment was hidden or shown again. */
    open fun onParentStateChanged(hidden: Boolean) {}

    open fun onDestroy() {
        active = false
    }
}

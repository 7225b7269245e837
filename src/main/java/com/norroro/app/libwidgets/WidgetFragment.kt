/*
 * attach must run before bindWidget, since it sets the root and context that binding uses. Each
 * bound widget is kept until the owner's ON_DESTROY, when all widgets are destroyed together.
 */
package com.norroro.app.libwidgets

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver

/**
 * Hosts widgets inside a root view and destroys them with the host: the fragment's view when a
 * fragment is given, else the activity.
 */
class WidgetFragment {

    private lateinit var root: ViewGroup
    private lateinit var context: Context
    private val widgets = ArrayList<Widget>()

    fun attach(activity: FragmentActivity?, fragment: Fragment?, root: ViewGroup, context: Context?) {
        this.root = root
        this.context = context ?: root.context
        // With a fragment, its view lifecycle is used, so widgets end with the fragment's view
        // rather than the fragment. With neither a fragment nor an activity, no observer is added
        // and widgets are never destroyed.
        val owner = fragment?.viewLifecycleOwner ?: activity
        owner?.lifecycle?.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) destroy()
        })
    }

    /** Inflates the widget's layout into the container with [containerId] under the root. */
    fun bindWidget(containerId: Int, widget: Widget) {
        val container: ViewGroup = root.findViewById(containerId)
        widget.context = context
        widget.view = LayoutInflater.from(context).inflate(widget.getLayoutId(), container, false)
        container.addView(widget.view)
        widgets.add(widget)
        // onCreate runs before init, once the view is already in the container.
        widget.onCreate()
        widget.init()
    }

    private fun destroy() {
        widgets.forEach { it.onDestroy() }
        widgets.clear()
    }
}

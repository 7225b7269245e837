/*
 * A base for popup widgets that are keyed by the runtime subclass's simple name, so all instances
 * of one subclass share a key. It keeps one dismiss listener and a showing flag: show2 raises the
 * flag and isShowing reports it.
 */
package com.calvofen.by.number.ui.base.view

import android.app.Activity
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentManager
import com.norroro.app.libcommon.ui.base.view.BaseWidget
import viewmodel3.AppViewModel
import popup.OnDismissListener
import popup.PopupWindow

abstract class BaseWindowWidget<V : ViewDataBinding, VM : AppViewModel> : BaseWidget<V, VM>(), PopupWindow {
    override fun getKey(): String {
        return javaClass.simpleName
    }

    @JvmField
    var listener: OnDismissListener? = null

    override fun setOnDismissListener2(listener: OnDismissListener?) {
        this.listener = listener
    }


    @JvmField
    var showing = false

    override fun show2(activity: Activity, manager: FragmentManager) {
        showing = true
        throw NullPointerException()
    }


    override fun isShowing(): Boolean {
        return showing
    }
}

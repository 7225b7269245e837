package app.ui.base

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.Window
import androidx.appcompat.app.AppCompatDialog
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentManager
import popup.OnDismissListener
import popup.PopupWindow

/**
 * Dialog whose content is a data-binding layout; the layout draws its own card, so the window
 * has no title and a clear background. PopupManager queues it under its class name.
 */
abstract class BaseDialog<B : ViewDataBinding>(context: Context) : AppCompatDialog(context), PopupWindow {

    lateinit var binding: B

    abstract fun getLayoutId(savedInstanceState: Bundle?): Int

    open fun initView() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), getLayoutId(savedInstanceState), null, false)
        setContentView(binding.root)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // As wide as the screen: a wrap-content window gives cards that fill their width none.
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        initView()
    }

    override fun getKey(): String = javaClass.simpleName

    override fun setOnDismissListener2(listener: OnDismissListener?) {
        setOnDismissListener { listener?.onDismiss() }
    }

    override fun show2(activity: Activity, manager: FragmentManager) = show()
}

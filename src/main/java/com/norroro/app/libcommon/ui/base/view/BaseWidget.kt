/*
 * Serves as the base for data-bound widgets. On creation it binds the widget's view, finds the
 * view model class among the subclass's generic arguments, gets that view model from the hosting
 * activity's ViewModelProvider and hands it to the binding before calling onViewModelReady.
 * Because the provider is scoped to the activity, widgets in one activity that ask for the same
 * class share one instance. The EventBus registration made in onCreate is undone in onDestroy.
 */
package com.norroro.app.libcommon.ui.base.view

import androidx.activity.ComponentActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import com.norroro.app.libwidgets.Widget
import org.greenrobot.eventbus.EventBus
import java.lang.reflect.ParameterizedType
import utils.BitmapUtils
import viewmodel3.AppViewModel

abstract class BaseWidget<V : ViewDataBinding, VM : AppViewModel> : Widget() {
    lateinit var binding: V
    lateinit var viewModel: VM

    override fun onCreate() {
        super.onCreate()
        BitmapUtils.register(EventBus.getDefault(), this)
        val view = view
        val genericBinding = DataBindingUtil.bind<ViewDataBinding>(view, null)
            ?: throw IllegalArgumentException("binding is null")
        binding = genericBinding as V

        // Looks through the generic arguments of the class hierarchy for the view model class
        val viewModelSuperClass =
            sequence<Class<*>> {
                var clazz: Class<*>? = this@BaseWidget.javaClass
                while (clazz != null) {
                    yield(clazz)
                    clazz = clazz.superclass
                }
            }.mapNotNull { it.genericSuperclass as? ParameterizedType }
                .flatMap { it.actualTypeArguments.asSequence() }
                .first { it is Class<*> && AppViewModel::class.java.isAssignableFrom(it) }

        val appCompatActivity =
            context as? ComponentActivity ?: throw IllegalArgumentException("Error")
        val viewModelVM =
            ViewModelProvider(appCompatActivity).run {
                get(viewModelSuperClass as Class<VM>)
            }
        viewModel = viewModelVM
        binding.setVariable(0, viewModelVM)
        onViewModelReady()
    }

    /**
     * Runs once binding and viewModel have both been set.
     */
    open fun onViewModelReady() {}

    override fun onDestroy() {
        super.onDestroy()
        BitmapUtils.unregister(EventBus.getDefault(), this)
    }
}

package app.ui.base

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import com.gyf.immersionbar.ImmersionBar
import viewmodel3.AppViewModel

/**
 * Activity with a data-binding layout and a view model of the class named by VM. onCreate reads
 * the intent, sets the layout, makes the view model, then runs the view and data hooks in that
 * order; subclasses override the hooks they use.
 */
abstract class BaseActivity<V : ViewDataBinding, VM : AppViewModel> : app.base.BaseActivity() {

    @get:JvmName("dataBinding")
    lateinit var binding: V
    lateinit var viewModel: VM

    fun binding(): V = binding

    fun getBinding(): V = binding

    abstract fun getLayoutId(savedInstanceState: Bundle?): Int

    open fun parseIntent() {}
    open fun initParam() {}
    open fun initParams() {}
    open fun initStatusBar() {
        ImmersionBar.with(this)
            .statusBarDarkFont(true, 0.2f)
            .statusBarColor(android.R.color.white)
            .fitsSystemWindows(true)
            .init()
    }
    open fun initView() {}
    open fun initViews() {}
    open fun setupViews() {}
    open fun observeViewModel() {}
    open fun initData() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        parseIntent()
        initParam()
        initParams()
        // A hook that found its intent unusable has called finish(); no views are built then.
        if (isFinishing) return
        binding = DataBindingUtil.setContentView(this, getLayoutId(savedInstanceState))
        binding.lifecycleOwner = this
        viewModel = ViewModelProvider(this).get(viewModelClassOf<VM>(this))
        binding.setVariable(0, viewModel)
        initStatusBar()
        initView()
        initViews()
        setupViews()
        observeViewModel()
        initData()
    }
}

/*
 * Base fragment that inflates a data-binding layout, builds a view model by reflection from the
 * subclass's type arguments and binds it into the layout. onCreate runs initArguments.
 * onCreateView inflates the layout returned by getLayoutId and registers with the default EventBus
 * through BitmapUtils. onViewCreated then creates the view model before initData and the options
 * menu, and any exception during that setup finishes the host activity. onDestroyView unbinds and
 * unregisters, pairing with onCreateView.
 */
package app.ui.base

import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.gyf.immersionbar.ImmersionBar
import common.LibraryFragment
import org.greenrobot.eventbus.EventBus
import utils.BitmapUtils
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import log.DebugLog
import tap.color.happy.paint.by.number.drawing.puzzle.R
import viewmodel3.AppViewModel

abstract class BaseBindingFragment<V : ViewDataBinding, VM : AppViewModel> : LibraryFragment() {
    lateinit var binding: V
    lateinit var viewModel: VM

    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .statusBarDarkFont(true, 0.2f)
            .keyboardEnable(true)
            .apply {
                // Needs binding to be inflated already; a layout without a status bar view or
                // toolbar simply skips that setting.
                binding.root.findViewById<View>(R.id.view_status_bar)?.let { statusBarView(it) }
                binding.root.findViewById<View>(R.id.toolbar)?.let { titleBar(it) }
            }
            .init()
    }

    open fun enableOptionsMenu() {
        setHasOptionsMenu(true)
    }

    abstract fun getLayoutId(inflater: LayoutInflater?, container: ViewGroup?,
                             savedInstanceState: Bundle?): Int

    open fun initArguments() {}
    open fun initData() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initArguments()
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, getLayoutId(inflater, container, savedInstanceState), container,
            false)
        BitmapUtils.register(EventBus.getDefault(), this)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding.unbind()
        BitmapUtils.unregister(EventBus.getDefault(), this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        try {
            // Runs first so that initData overrides can read viewModel.
            ensureViewModel()
            initData()
            enableOptionsMenu()
        } catch (e: Exception) {
            e.printStackTrace()
            DebugLog.log("BaseFragment", "onViewCreated, Exception = $e")
            activity?.finish()
        }
    }

    // Creates the view model from the first AppViewModel type argument found in the superclass chain.
    @Throws(IllegalAccessException::class, InstantiationException::class, NoSuchMethodException::class,
        InvocationTargetException::class)
    open fun ensureViewModel(): Unit {

        // For HomeFragment : BaseBindingFragment<HomeBinding, HomeViewModel>, the first type
        // yielded has arguments [HomeBinding, HomeViewModel], and only HomeViewModel passes the
        // AppViewModel check. Type variables and nested parameterized arguments are dropped by the
        // Class filter, and if nothing matches, first throws NoSuchElementException.
        sequence<Type?> {
            var superclass: Class<*>? = this@BaseBindingFragment.javaClass
            while (superclass != null) {
                yield(superclass.genericSuperclass)
                superclass = superclass.superclass
            }
        }
            .filterIsInstance<ParameterizedType>()
            .flatMap(TypeArgumentsMapper2)
            .filterIsInstance<Class<*>>()
            .first(AppViewModel::class.java::isAssignableFrom)
            .let {
                @Suppress("UNCHECKED_CAST")
                val constructor = (it as Class<VM>).getDeclaredConstructor(Application::class.java)
                viewModel = constructor.newInstance(requireActivity().application)
                binding.setVariable(0, viewModel)
            }
    }

}

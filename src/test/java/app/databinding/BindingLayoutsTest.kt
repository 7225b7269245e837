/*
 * Inflates every layout listed in DataBinderMapperImpl.layoutIds through DataBindingUtil under the
 * app theme. For each one, it checks that a binding of the app.databinding package comes back with
 * no root tag left. It then walks the binding's class chain up to ViewDataBinding, reading each
 * View-typed field by reflection and failing when any is null.
 */
package app.databinding

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.calvofen.by.number.DataBinderMapperImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import tap.color.happy.paint.by.number.drawing.puzzle.R

/**
 * Every layout the app mapper maps inflates through DataBindingUtil into the project's binding
 * class, which finds every view it binds.
 */
@RunWith(RobolectricTestRunner::class)
class BindingLayoutsTest {

    @Test
    fun everyMappedLayoutInflatesToItsBinding() {
        // Wrapped in AppTheme so theme attributes in the layouts resolve.
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        val layouts = DataBinderMapperImpl.layoutIds
        // A fixed count: adding or removing a mapped layout changes it.
        assertEquals(35, layouts.size())
        for (i in 0 until layouts.size()) {
            val layoutId = layouts.keyAt(i)
            val name = context.resources.getResourceEntryName(layoutId)
            // The throwaway FrameLayout supplies layout params; false leaves the root unattached.
            val binding = DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(context), layoutId, FrameLayout(context), false)
            assertNotNull(name, binding)
            assertEquals(name, "app.databinding", binding.javaClass.`package`!!.name)
            assertNull("$name: root tag left", binding.root.tag)
            var type: Class<*> = binding.javaClass
            // Superclasses are included because a binding's View fields can be declared on its
            // parent class.
            while (type != ViewDataBinding::class.java) {
                for (field in type.declaredFields) {
                    if (View::class.java.isAssignableFrom(field.type)) {
                        // Needed to read the private fields.
                        field.isAccessible = true
                        assertNotNull("$name: ${type.simpleName}.${field.name}", field.get(binding))
                    }
                }
                type = type.superclass
            }
        }
    }
}

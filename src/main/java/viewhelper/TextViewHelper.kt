/*
 * Subclasses name their attribute ids and apply them. load and applyAppearance obtain a TypedArray
 * for those ids, pass it to applyAttributes, and recycle it straight after.
 */
package viewhelper

import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.View

/**
 * Base of the design library's text view helpers: reads the helper's own attributes
 * ([getAttributeIds]) from the view's XML or from a text appearance style and hands them to
 * [applyAttributes].
 */
abstract class TextViewHelper(val view: View) {

    abstract fun getAttributeIds(): IntArray

    abstract fun applyAttributes(array: TypedArray)

    fun load(attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) {
        val array = view.context.obtainStyledAttributes(attrs, getAttributeIds(), defStyleAttr, defStyleRes)
        // applyAttributes must not keep the array, which is recycled as soon as it returns.
        applyAttributes(array)
        array.recycle()
    }

    /** Applies the helper's attributes that the text appearance style [resId] sets. */
    fun applyAppearance(resId: Int) {
        val array = view.context.obtainStyledAttributes(resId, getAttributeIds())
        applyAttributes(array)
        array.recycle()
    }
}

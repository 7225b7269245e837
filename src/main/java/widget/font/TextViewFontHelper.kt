/*
 * Sets a TextView's typeface from an integer font code looked up through FontConfigHelper, either
 * directly or from the fontType attribute.
 */
package widget.font

import android.content.res.TypedArray
import android.widget.TextView
import fontconfig.FontConfigHelper
import viewhelper.TextViewHelper
import tap.color.happy.paint.by.number.drawing.puzzle.R

class TextViewFontHelper(view: TextView) : TextViewHelper(view), FontTypeSetter {

	override fun setFontType(fontType: Int) = setTypefaceById(fontType)

	override fun applyAttributes(array: TypedArray) {
		if (array.indexCount > 0) {
			// This runs only when the fontType attribute is present; the default code 1 applies
			// only if index 0 holds no value.
			val fontCode = array.getInt(0, 1)
			(view as TextView).typeface = FontConfigHelper.getInstance().getTypeface(fontCode)
		}
	}

	override fun getAttributeIds() = FONT_ATTRS

	/** Sets the typeface of font code [id] (FontConfig's map); an unknown code gives the system font. */
	fun setTypefaceById(id: Int) {
		(view as TextView).typeface = FontConfigHelper.getInstance().getTypeface(id)
	}

	companion object {

		@JvmField
		val FONT_ATTRS = intArrayOf(
			R.attr.fontType
		)
	}
}

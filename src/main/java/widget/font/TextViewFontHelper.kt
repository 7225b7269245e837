package widget.font

import android.content.res.TypedArray
import android.widget.TextView
import fonts.FontManager
import viewhelper.TextViewHelper
import tap.color.happy.paint.by.number.drawing.puzzle.R

class TextViewFontHelper(view: TextView) : TextViewHelper(view), FontTypeSetter {

	override fun setFontType(fontType: Int) = setTypefaceById(fontType)

	override fun applyAttributes(array: TypedArray) {
		if (array.indexCount > 0) {
			// Only the first attribute in FONT_ATTRS is read, and font code 1 is used when it is
			// missing.
			val fontCode = array.getInt(0, 1)
			(view as TextView).typeface = FontManager.getInstance().getTypeface(fontCode)
		}
	}

	override fun getAttributeIds() = FONT_ATTRS

	companion object {

		@JvmField
		val FONT_ATTRS = intArrayOf(
			R.attr.fontType
		)
	}
}

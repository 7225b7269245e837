/*
 * Applies text appearance attributes to a TextView, using a TextViewFontHelper for typefaces and
 * TextViewCompat for line height.
 */
package widget.font

import android.content.res.TypedArray
import android.widget.TextView
import androidx.core.widget.TextViewCompat
import billing.AdRevenueUtils
import viewhelper.TextViewHelper

class TextViewFontDelegate(view: TextView) : TextViewHelper(view), FontTypeSetter {

	val fontHelper = TextViewFontHelper(view)

	override fun setFontType(fontType: Int) = fontHelper.setTypefaceById(fontType)

	override fun applyAttributes(array: TypedArray) {
		val indexCount = array.indexCount
		for (i in 0 until indexCount) {
			// Only indices 0 and 2 are handled; a zero resource id at index 0 is skipped, so the
			// current typeface stays.
			when (array.getIndex(i)) {
				0 -> {
					val value = array.getResourceId(0, 0)
					if (0 != value) {
						fontHelper.setTypefaceById(value)
					}
				}
				2 -> {
					val lineHeight = array.getDimensionPixelSize(2, 0)
					TextViewCompat.setLineHeight(view as TextView, lineHeight)
				}
			}
		}
	}

	override fun getAttributeIds() = AdRevenueUtils.textAppearanceAttrs
}

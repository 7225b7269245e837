/*
 * Formats numbers as text with DecimalFormat, whose separators follow the default locale.
 */
package textutil

import java.text.DecimalFormat

object Strings {

    /** [value] written with a DecimalFormat [pattern] such as "0.00". */
    @JvmStatic
    fun formatPrice(value: Float, pattern: String): String = DecimalFormat(pattern).format(value)
}

/*
 * Lets a view helper switch its text to a font given by integer code.
 */
package widget.font

interface FontTypeSetter {

    fun setFontType(fontType: Int)
}

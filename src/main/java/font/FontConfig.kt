package font

/**
 * Font codes (a text view's fontType) to font files in assets. The app ships no font of its own
 * and no layout names a fontType, so the map is empty and the system fonts stay.
 */
object FontConfig {
    val fontMap: Map<Int, String>? = emptyMap()
}

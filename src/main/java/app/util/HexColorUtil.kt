package app.util

/**
 * Colours in data2 may be written "#E53935" or "e53935"; the loader puts its own "#" in front.
 */
object HexColorUtil {
    fun normalize(hex: String): String = hex.trim().removePrefix("#").uppercase()
}

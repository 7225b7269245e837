/*
 * Carries the theme id that the 'more' callback in ThemeAdapter2 opens.
 */
package adapter

data class MoreItem(
    val themeId: String
) {
}

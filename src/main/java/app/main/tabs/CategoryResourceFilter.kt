/*
 * A predicate that is true only for Wallpaper items and false for anything else.
 */
package app.main.tabs

import adapter.Wallpaper

object CategoryResourceFilter : (Any) -> Boolean {
    override fun invoke(it: Any): Boolean {
        return it is Wallpaper
    }
}

/*
 * A predicate that is true only for Theme items. ExploreFragment passes it to removeAll to drop
 * Theme rows.
 */
package app.main.tabs

import adapter.Theme

object PaintResourceTypeFilter : (Any) -> Boolean {
    override fun invoke(it: Any): Boolean {
        return it is Theme
    }
}

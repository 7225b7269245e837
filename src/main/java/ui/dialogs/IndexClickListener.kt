package ui.dialogs

import android.view.View
import paint.shader.ShaderPrefs

/**
 * Click on one of the eight highlight-style tiles: the tile's index becomes the stored style that
 * the paint screen's highlight shader reads, and only that tile keeps its check mark. Kind 0 is
 * the paint settings sheet; kind 1, the Settings tab, also moves its marks once SettingsFragment
 * is in the build.
 */
class IndexClickListener(private val target: Any, private val index: Int, private val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        ShaderPrefs.shaderTypeKey.value = index
        val items = when (kind) {
            0 -> (target as PaintSettingsSheet).highlightViews
            else -> return
        }
        items.forEachIndexed { i, item ->
            item.iconEnd.visibility = if (i == index) View.VISIBLE else View.GONE
        }
    }
}

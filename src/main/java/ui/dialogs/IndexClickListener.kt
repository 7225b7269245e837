/*
 * Saves the tapped tile's index as the highlight style and announces the change. It then redraws
 * the check marks of the tiles in the listener's host.
 */
package ui.dialogs

import android.view.View
import app.paint.config.ShaderChangeEvent
import app.settings.ui.SettingsFragment
import org.greenrobot.eventbus.EventBus
import paint.shader.ShaderPrefs

/**
 * Click on one of the eight highlight-style tiles: the tile's index becomes the stored style that
 * the paint screen's highlight shader reads, and only that tile keeps its check mark. Kind 0 is
 * the paint settings sheet, kind 1 the Settings tab. An open paint screen swaps its shader on the
 * posted ShaderChangeEvent.
 */
class IndexClickListener(private val target: Any, private val index: Int, private val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        ShaderPrefs.shaderTypeKey.value = index
        // This is posted after the store, so a subscriber reading the pref sees the new index.
        EventBus.getDefault().post(ShaderChangeEvent())
        val items = when (kind) {
            // The target must match kind: 0 needs a PaintSettingsSheet and any other kind a
            // SettingsFragment.
            0 -> (target as PaintSettingsSheet).highlightViews
            else -> (target as SettingsFragment).highlightItems
        }
        // For example, index 3 shows the mark on tile 3 and hides it on the other seven.
        items.forEachIndexed { i, item ->
            item.iconEnd.visibility = if (i == index) View.VISIBLE else View.GONE
        }
    }
}

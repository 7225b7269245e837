/*
 * In-game props with icons; hint and magic start enabled, watermark removal does not, and the
 * enabled flag and count are mutable.
 */
package promo

import tap.color.happy.paint.by.number.drawing.puzzle.R

enum class PropType(val iconRes: Int, var enabled: Boolean = false, var defaultCount: Int = 1) {
    // 提示
    PROP_HINT(R.drawable.ic_hint, true),

    // 魔法
    PROP_MAGIC(R.drawable.ic_prop_magic_wand, true),

    // 去水印
    REMOVE_WATERMASK(R.drawable.pic_remove_mark_with_ad),
}

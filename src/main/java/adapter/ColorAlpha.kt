package adapter

import android.graphics.Color
import kotlin.math.roundToInt

/**
 * This colour with its alpha scaled by [factor] (0 gives the transparent colour).
 */
fun Int.adjustAlpha(factor: Float): Int =
    ((Color.alpha(this) * factor).roundToInt().coerceIn(0, 255) shl 24) or (this and 0xffffff)

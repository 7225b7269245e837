/*
 * Makes bitmap sprites from a random icon and colour. Each rendered icon-colour pair is cached, so
 * every combination is drawn at most once.
 */
package effect

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import androidx.core.content.ContextCompat
import app.util2.ViewUtils
import effects.particle.BitmapSprite
import effects.particle.Brush
import effects.particle.Sprite
import kotlin.random.Random

/** Particles drawn as one of the icons, sizeDp square, tinted in one of the colours. */
class IconParticleDrawer(
    private val context: Context,
    sizeDp: Int,
    private val iconRes: IntArray,
    private val colors: IntArray
) : Brush {
    private val size = ViewUtils.dpToPx(sizeDp)
    private val bitmaps = HashMap<Pair<Int, Int>, Bitmap>()

    override fun createSprite(angle: Double, speed: Double): Sprite {
        // Random.nextInt throws on an empty array, so both arrays need at least one entry.
        val icon = iconRes[Random.nextInt(iconRes.size)]
        val color = colors[Random.nextInt(colors.size)]
        val bitmap = bitmaps.getOrPut(icon to color) {
            // mutate gives this drawable its own state, so the tint doesn't reach other uses of
            // the same icon.
            val drawable = ContextCompat.getDrawable(context, icon)!!.mutate()
            drawable.colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
            drawable.setBounds(0, 0, size, size)
            // The drawable is drawn once into a square bitmap of the pixel size, and all later
            // sprites of this pair share that bitmap.
            Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888).also { drawable.draw(Canvas(it)) }
        }
        return BitmapSprite(angle, speed, bitmap)
    }
}

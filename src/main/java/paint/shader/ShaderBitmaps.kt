/*
 * Builds tiling bitmap shaders in two ways: a two-color checkerboard drawn onto a canvas, or a
 * photo texture decoded from the drawable of a ShaderTypes entry. The shared color fields come in
 * pairs of a light and a darker tone, and ShaderPrefs passes one pair to the checker builder.
 */
package paint.shader

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Shader
import app.core.CoreApplication

object ShaderBitmaps {

    val gray1Color = Color.parseColor("#E6E3E6")
    val gray2Color = Color.parseColor("#ADAAAD")

    val blueLightColor = Color.parseColor("#CEDFFF")
    val blueColor = Color.parseColor("#63AAFF")

    val pinkLightColor = Color.parseColor("#FFEBFF")
    val pinkColor = Color.parseColor("#FF81C5")

    val orangeLightColor = Color.parseColor("#FFE3CE")
    val orangeColor = Color.parseColor("#FF7100")

    fun createCheckerShader(
        color1: Int,
        color2: Int,
        size: Int
    ): BitmapShader {
        val size_ = size.toFloat()
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        // The bitmap is a 2x2 grid of size-pixel cells, with color1 on the diagonal and color2 off
        // it. For example, size 10 gives a 20x20 tile that REPEAT tiles into 10-pixel squares.
        // Size must be positive or createBitmap throws.
        val shaderBitmap = Bitmap.createBitmap(size * 2, size * 2, Bitmap.Config.RGB_565)
        val canvas = Canvas(shaderBitmap)
        paint.color = color1
        canvas.drawRect(0f, 0f, size_, size_, paint)
        canvas.drawRect(size_, size_, 2 * size_, 2 * size_, paint)
        paint.color = color2
        canvas.drawRect(size_, 0f, 2 * size_, size_, paint)
        canvas.drawRect(0f, size_, size_, 2 * size_, paint)
        return BitmapShader(shaderBitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT)
    }

    fun createPhotoShader(index: Int, size: Int): Shader {
        val context: Context = CoreApplication.getAppContext()
        // The index must fall within 0..7, or the list lookup throws.
        val state = ShaderTypes.SHADERS[index]
        val bitmap = BitmapFactory.decodeResource(context.resources, state.drawableRes)
        // The width is size and the height is size times 180/135, truncated. For example, size 27
        // gives 27x36.
        val scaledBitmap = Bitmap.createScaledBitmap(
            bitmap,
            size,
            (180f * size / 135f).toInt(),
            true
        )
        return BitmapShader(scaledBitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT)
    }
}

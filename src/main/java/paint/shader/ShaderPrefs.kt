/*
 * Chooses the fill shader for an SVG document from stored preferences. getShader reads the
 * rectangle preference for documents of type 2 and the general one otherwise. It maps that value
 * to a solid gray, one of four checker color pairs, or a photo texture, and it sizes the checker
 * cells from the document width.
 */
package paint.shader

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Shader
import prefs.Pref
import app.state.SvgDocument

object ShaderPrefs {
    /**
     * Both preferences default to 2, which getShader turns into the blue checker.
     */
    val shaderTypeKey = Pref("pref_paint_config_shader_type", 2)
    val rectShaderTypeKey = Pref("pref_rect_paint_config_shader_type", 2)

    val vibrationKey = Pref("pref_paint_config_open_vibration", true)
    val tapEffectKey = Pref("pref_paint_config_tap_effect", true)

    fun getShader(svg: SvgDocument): Shader {
        // The cell size scales with the document width. A width of 3000 gives 20, and a width of
        // 100 gives about 0.67, which the clamp raises to 1. This keeps the bitmap non-empty.
        // toInt later truncates, so 14.7 becomes 14.
        val scaleFactor = svg.bounds().width() / 1500f
        var size = scaleFactor * 10
        if (size <= 1f)
            size = 1f
        // documents of type 2 use the separate rectangle shader preference
        val finalShaderType = when (svg.svg.config.type) {
            2 -> rectShaderTypeKey.get()
            else -> shaderTypeKey.get()
        }
        return when (finalShaderType) {
            // Type 0 is a solid fill: a 10x10 bitmap filled entirely with the first gray,
            // independent of size.
            0 -> {
                val paint = Paint(Paint.ANTI_ALIAS_FLAG)
                val bitmap = Bitmap.createBitmap(10, 10, Bitmap.Config.RGB_565)
                val canvas = Canvas(bitmap)
                paint.color = ShaderBitmaps.gray1Color
                canvas.drawRect(0f, 0f, 10f, 10f, paint)
                BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT)
            }
            1 -> {
                ShaderBitmaps.createCheckerShader(ShaderBitmaps.gray1Color, ShaderBitmaps.gray2Color, size.toInt())
            }
            2 -> {
                ShaderBitmaps.createCheckerShader(
                    ShaderBitmaps.blueLightColor,
                    ShaderBitmaps.blueColor,
                    size.toInt()
                )
            }
            3 -> {
                ShaderBitmaps.createCheckerShader(
                    ShaderBitmaps.pinkLightColor,
                    ShaderBitmaps.pinkColor,
                    size.toInt()
                )
            }
            4 -> {
                ShaderBitmaps.createCheckerShader(
                    ShaderBitmaps.orangeLightColor,
                    ShaderBitmaps.orangeColor,
                    size.toInt()
                )
            }
            // Types 5 to 7 pass the type itself as the ShaderTypes index, so they load the
            // drawables of SHADER_6 to SHADER_8.
            5 -> {
                ShaderBitmaps.createPhotoShader(
                    finalShaderType,
                    size.toInt()
                )
            }
            6 -> {
                ShaderBitmaps.createPhotoShader(
                    finalShaderType,
                    size.toInt()
                )
            }
            7 -> {
                ShaderBitmaps.createPhotoShader(
                    finalShaderType,
                    size.toInt()
                )
            }
            else -> {
                // Any other stored value falls back to the same blue checker as type 2.
                ShaderBitmaps.createCheckerShader(
                    ShaderBitmaps.blueLightColor,
                    ShaderBitmaps.blueColor,
                    size.toInt()
                )
            }
        }
    }
}

/*
 * Pairs each shader slot's index, 0 to 7, with a drawable resource. createPhotoShader reads
 * drawableRes after looking up a slot by its position in ShaderTypes.
 */
package paint.shader

import tap.color.happy.paint.by.number.drawing.puzzle.R

enum class ShaderType(val index: Int, val drawableRes: Int) {
    SHADER_1(0, R.drawable.highlight_area_01),
    SHADER_2(1, R.drawable.highlight_area_02),
    SHADER_3(2, R.drawable.highlight_area_03),
    SHADER_4(3, R.drawable.highlight_area_04),
    SHADER_5(4, R.drawable.highlight_area_05),
    SHADER_6(5, R.drawable.highlight_area_06),
    SHADER_7(6, R.drawable.highlight_area_07),
    SHADER_8(7, R.drawable.highlight_area_08)
}

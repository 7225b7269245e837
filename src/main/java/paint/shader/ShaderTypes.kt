package paint.shader

/**
 * Lists all eight ShaderType entries in index order, so each position equals that entry's index.
 */
object ShaderTypes {
    val SHADERS = listOf(
        ShaderType.SHADER_1, ShaderType.SHADER_2, ShaderType.SHADER_3, ShaderType.SHADER_4,
        ShaderType.SHADER_5, ShaderType.SHADER_6, ShaderType.SHADER_7, ShaderType.SHADER_8
    )
}

package app.paint

/**
 * Chooses how a tap in PaintImageView is handled.
 */
enum class PaintMode {
    NORMAL,       // simple tap paint
    BOMB,
    BUCKET,
    MAGIC_WAND
}

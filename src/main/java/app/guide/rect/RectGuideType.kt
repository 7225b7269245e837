/*
 * Lists each guide page as a title string resource paired with a Lottie JSON asset path under
 * lottie/rect; RectGuideDialog shows titleRes in its label and RectGuideAdapter plays
 * animationPath.
 */
package app.guide.rect

import androidx.annotation.StringRes
import tap.color.happy.paint.by.number.drawing.puzzle.R

enum class RectGuideType(
  @StringRes
  val titleRes: Int,
  val animationPath: String,
) {
  SCALE(
    R.string.rect_guide_scale,
    "lottie/rect/guide_0.json"
  ),
  CLICK_PAINT(
    R.string.rect_guide_click_paint,
    "lottie/rect/guide_1.json"
  ),
  LONG_PAINT(
    R.string.rect_guide_long_paint,
    "lottie/rect/guide_2.json"
  ),
  BOMB(
    R.string.rect_guide_bomb,
    "lottie/rect/guide_bomb.json"
  ),
  BUCKET(
    R.string.rect_guide_bucket,
    "lottie/rect/guide_bucket.json"
  ),
  MAGIC_WAND(
    R.string.rect_guide_magic_wand,
    "lottie/rect/guide_magic_paint.json"
  )
}

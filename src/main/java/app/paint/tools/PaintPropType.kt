package app.paint.tools

import vip.VipInfo

/**
 * The paint screen's props. type is the UserAssetManager asset type (2 hints, 3 bombs, 4 buckets,
 * 5 magic wands); rewardCount is how many one watched reward ad gives.
 */
enum class PaintPropType(val type: Int, val rewardCount: Int = 1) : VipInfo {
    HINT(2),
    BOMB(3),
    BUCKET(4),
    MAGIC_WAND(5)
}

package app.paint.service

/**
 * 资源变化事件
 */
data class AssetChangeEvent(
    /**
     * 资源类型
     * @see AssetType
     */
    val assetType: AssetType,
    /**
     * 改变之后资源的新数量
     */
    val newCount: Int
)

/** Asset type codes: 1 gems, 2 hints, 3 bombs, 4 buckets, 5 magic wands. */
typealias AssetType = Int

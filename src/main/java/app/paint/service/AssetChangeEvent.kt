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

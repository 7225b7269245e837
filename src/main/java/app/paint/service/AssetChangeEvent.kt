package app.paint.service

/**
 * 资源变化事件
 */
data class AssetChangeEvent(
    /**
     * 资源类型
     * 1 宝石, 2 提示, 3 炸弹, 4 油漆桶, 5 魔法棒
     */
    val assetType: Int,
    /**
     * 改变之后资源的新数量
     */
    val newCount: Int
)

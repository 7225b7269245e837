package colortrack

import androidx.annotation.DrawableRes

// 轨迹竖排展示的内容列表Item
data class ColorTrackTabItem(
    val title: String,
    @DrawableRes val pictureResId: Int?,
)

package subscribe

import androidx.annotation.DrawableRes

// 订阅想要展示的内容
data class SubscribeContent(
    @DrawableRes val iconResId: Int,
    val title: String,
    val description: String?
)

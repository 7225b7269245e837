package presenter

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import app.core.CoreApplication
import app.core.PaintFiles
import cdn.CdnConfig
import com.bumptech.glide.Glide
import com.calvofen.by.number.notification.PushItem
import coroutine.appScope
import d5.TextNotification
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * A push that points at a category or a picture, shown with its image as the push card
 * (PushActivity) picks it: the category's banner, else its thumbnail; the picture's progress
 * thumbnail when it has been painted, else its thumbnail. Text only when none loads.
 */
class ResourcePushPresenter : TextNotification() {

    override fun show(pushItem: PushItem) {
        // Images load off the main thread, then the notification is posted.
        appScope().launch {
            post(pushItem, withContext(Dispatchers.IO) { picture(pushItem) })
        }
    }

    private fun picture(pushItem: PushItem): Bitmap? {
        val category = pushItem.category
        val resource = pushItem.paintResource
        val url = if (category != null) {
            category.bannerImg?.takeIf { it.isNotEmpty() } ?: category.thumbImg
        } else {
            val file = resource?.let { PaintFiles.thumbnailFile(it.itemId) }
            if (file != null && file.exists()) return BitmapFactory.decodeFile(file.path)
            resource?.thumbImg?.let { CdnConfig.resolve(it) }
        }
        if (url.isNullOrEmpty()) return null
        return try {
            Glide.with(CoreApplication.getAppContext()).asBitmap().load(url).submit().get()
        } catch (e: Exception) {
            null
        }
    }
}

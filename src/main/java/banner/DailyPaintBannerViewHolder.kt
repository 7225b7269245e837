/*
 * Shows a daily painting's release date and its thumbnail. A locally saved file is preferred;
 * otherwise an animated or still image is loaded from the CDN through Glide.
 */
package banner

import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView

import app.core.PaintFiles
import cdn.CdnConfig
import com.bumptech.glide.Glide

import com.calvofen.by.number.data.model.PaintWorkItem

import java.util.Calendar

import tap.color.happy.paint.by.number.drawing.puzzle.R

class DailyPaintBannerViewHolder(view: View) : BannerViewHolder(view) {
    private val workImage = view.findViewById<AppCompatImageView>(R.id.iv_daily_work)
    private val dateText = view.findViewById<TextView>(R.id.tv_daily_date)

    override fun bind(item: BannerItem) {
        val paintItem = item.data as? PaintWorkItem
        item.toString()
        if (paintItem == null) return

        val onlineTime = paintItem.onlineTime
        val calendar = Calendar.getInstance()
        calendar.setTimeInMillis(onlineTime)
        // In the default locale, %tB gives the full month name and %te the day without padding, so
        // March 5 becomes "March 5".
        val month = String.format("%tB", calendar.time)
        val date = String.format("%te", calendar.time)
        val name = "$month $date"
        dateText.setText(name)
        // A saved thumbnail file for this itemId takes priority over the network.
        val file = PaintFiles.thumbnailFile(paintItem.itemId)
        if (file.exists()) {
            // Clearing first makes the ImageView reload, since setting the same URI again is
            // ignored.
            workImage.setImageURI(null)
            workImage.setImageURI(Uri.fromFile(file))
        } else {
            // A non-empty thumbGif is loaded as a GIF; otherwise the still thumbImg is loaded.
            val request = if (!TextUtils.isEmpty(paintItem.thumbGif)) {
                Glide.with(itemView).asGif()
                    .load(CdnConfig.resolve(paintItem.thumbGif!!))
            } else {
                Glide.with(itemView)
                    .load(CdnConfig.resolve(paintItem.thumbImg))
            }
            request.override(512, 512)
                .placeholder(R.drawable.pic_loading_placeholder)
                .error(R.drawable.pic_loading_error)
            request.into(workImage)
        }
    }
}

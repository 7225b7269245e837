/*
 * Glide listener for CategoryAdapter rows. A ready bitmap goes to ThumbColorTask on AsyncTask's
 * thread pool to pick a tint for the row, and both success and failure make the row clickable
 * again.
 */
package adapter

import android.graphics.Bitmap
import android.graphics.drawable.GradientDrawable
import android.os.AsyncTask
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.calvofen.by.number.data.model.CategoryWorkResource
import image.BitmapSource
import image.ThumbColorTask

class ThumbLoadListener(
    private val adapter: CategoryAdapter,
    private val holder: CategoryAdapter.CategoryViewHolder,
    private val workResource: CategoryWorkResource
) : RequestListener<Bitmap> {
    override fun onResourceReady(
        resource: Bitmap?,
        model: Any?,
        target: Target<Bitmap>?,
        dataSource: DataSource?,
        isFirstResource: Boolean
    ): Boolean {
        resource?.let {
            // Of the two colors passed in, only the first is kept. It is saved as the item's
            // mainThumbColor and used as the bottom stop of a TOP_BOTTOM GradientDrawable whose
            // top stop is color1.adjustAlpha(0.0f).
            val handler = { color1: Int, _: Int ->
                workResource.mainThumbColor = color1
                val gradientColors = listOf(
                    color1.adjustAlpha(0.0f),
                    color1
                ).toIntArray()
                val drawable = GradientDrawable(
                    GradientDrawable.Orientation.TOP_BOTTOM,
                    gradientColors
                )
                holder.viewGradient.value.background = drawable
            }
            val source = BitmapSource(it)
            ThumbColorTask(source,
                handler
            ).executeOnExecutor(
                AsyncTask.THREAD_POOL_EXECUTOR, source.bitmap
            )
        }
        holder.itemView.isEnabled = true
        // Returning false leaves Glide to put the bitmap into the ImageView itself.
        return false/* return true if the event was handled by your listener. */
    }

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Bitmap>?,
        isFirstResource: Boolean
    ): Boolean {
        // The row is re-enabled on failure too, so a row showing the error placeholder can still
        // be clicked.
        holder.itemView.isEnabled = true
        return false
    }
}

/*
 * Glide callback for CategoryListAdapter rows. On success it starts a ThumbColorTask over the
 * bitmap on the shared thread pool and re-enables the row. On failure it only re-enables the row.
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

class CategoryListLoadListener(
    private val adapter: CategoryListAdapter,
    private val holder: CategoryListAdapter.CategoryListViewHolder,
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
            // Keeps only the first reported color. It stores that color as mainThumbColor and
            // paints the gradient view from color1.adjustAlpha(0.0f) at the top to color1 at the
            // bottom. The second color is ignored.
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
            // THREAD_POOL_EXECUTOR lets several rows extract colors in parallel instead of queuing
            // on AsyncTask's serial default.
            ThumbColorTask(source,
                handler
            ).executeOnExecutor(
                AsyncTask.THREAD_POOL_EXECUTOR, source.bitmap
            )
        }
        // This runs even when resource is null, so a ready callback without a bitmap still unlocks
        // the row.
        holder.itemView.isEnabled = true
        return false/* return true if the event was handled by your listener. */
    }

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Bitmap>?,
        isFirstResource: Boolean
    ): Boolean {
        holder.itemView.isEnabled = true
        return false
    }
}

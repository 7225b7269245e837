/*
 * Loads a category's banner picture with Glide, falling back to its thumbnail.
 */
package banner

import android.text.TextUtils
import android.view.View

import androidx.appcompat.widget.AppCompatImageView

import com.calvofen.by.number.data.model.CategoryWorkResource

import com.bumptech.glide.Glide

import tap.color.happy.paint.by.number.drawing.puzzle.R

class CategoryBannerViewHolder(view: View) : BannerViewHolder(view) {
    private val bannerImage = view.findViewById<AppCompatImageView>(R.id.iv_banner_img)

    override fun bind(item: BannerItem) {
        // A payload that isn't a CategoryWorkResource leaves the holder unchanged.
        val categoryWork = item.data as? CategoryWorkResource ?: return
        // isEmpty is true for null or empty, so either case makes the thumbnail the URL; the !!
        // below is reached only with a non-empty bannerImg.
        val bannerUrl: String = if (TextUtils.isEmpty(categoryWork.bannerImg)) {
            categoryWork.thumbImg
        } else {
            categoryWork.bannerImg!!
        }
        // The same gray drawable shows while loading and on failure.
        Glide.with(itemView.context)
            .load(bannerUrl)
            .placeholder(R.drawable.loading_gray_holder)
            .error(R.drawable.loading_gray_holder)
            .into(bannerImage)
    }
}

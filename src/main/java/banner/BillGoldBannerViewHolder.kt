/*
 * Holder that shows the fixed gold banner image.
 */
package banner

import android.view.View

import androidx.appcompat.widget.AppCompatImageView

import tap.color.happy.paint.by.number.drawing.puzzle.R

class BillGoldBannerViewHolder(view: View) : BannerViewHolder(view) {
    private val bannerImage = view.findViewById<AppCompatImageView>(R.id.iv_banner_img)

    override fun bind(item: BannerItem) {
        // Other types leave the view as it was, which may still show a recycled image.
        if (item.type == BannerType.BILL_GOLD) {
            bannerImage.setImageResource(R.drawable.pic_banner_gold)
        }
    }
}

/*
 * Banner holder for ad slots; its bind leaves the inflated layout untouched.
 */
package banner

import android.view.View

class AdsBannerViewHolder(view: View) : BannerViewHolder(view) {
    override fun bind(item: BannerItem) {
    }
}

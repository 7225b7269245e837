/*
 * Binds a list of typed rows to a RecyclerView. Each row's type picks a layout and holder. Binding
 * either fills a paint item with its thumbnail, progress, new and lock tags, or renders a native
 * ad. A paint thumbnail comes from a local file when one exists for the item id; otherwise Glide
 * loads it from the CDN. Click and long-click listeners are attached on every bind, and
 * ItemClickListener is given the adapter itself.
 */
package ui.feed

import android.graphics.drawable.Drawable
import android.net.Uri
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import adapter.AdViewHolder
import adapter.BlankViewHolder
import adapter.PaintItemViewHolder
import app.ads.NativeAdManager
import app.core.PaintFiles
import app.option.NoneOption
import app.option.SomeOption
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import ads.nativead.NativeAdWidget
import cdn.CdnConfig
import com.calvofen.by.number.data.model.PaintWorkItem
import tap.color.happy.paint.by.number.drawing.puzzle.R

class PaintListAdapter(val items: List<ListItem>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * This is read only when a type-2 holder is created, so changing it later does not alter rows
     * whose holders already exist.
     */
    var wallpaperLayoutEnabled = true

    @JvmField
    var onItemClickListener: ((item: ListItem) -> Unit)? = null

    fun setOnItemClickListener(listener: (item: ListItem) -> Unit) {
        this.onItemClickListener = listener
    }

    override fun getItemCount(): Int = items.size

    /**
     * Row type codes come straight from ListItem.type and choose the branch in onCreateViewHolder;
     * any code other than 0, 2 or 3 gets the standard paint item layout.
     */
    override fun getItemViewType(position: Int): Int = items[position].type

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> BlankViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.layout_list_item_more, parent, false)
            )

            2 -> PaintItemViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    @Suppress("UNCHECKED_CAST")
                    when (val option = if (wallpaperLayoutEnabled) {
                        SomeOption(R.layout.layout_list_resource_wallpaper_item)
                    } else NoneOption) {
                        is SomeOption<*> -> option.value as Int
                        is NoneOption -> R.layout.layout_list_resource_wallpaper_item_fixed
                    },
                    parent, false
                )
            )

            3 -> AdViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.layout_paint_ads, parent, false)
            )

            else -> PaintItemViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.layout_list_resource_item, parent, false)
            )
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val dataItem = items[position]

        holder.itemView.run {
            // Listeners are replaced on every bind because holders are recycled and must point at
            // the row now shown.
            setOnClickListener(ItemClickListener(this@PaintListAdapter, dataItem))
            setOnLongClickListener(ItemLongClickListener(dataItem))
        }

        when (holder) {
            is PaintItemViewHolder -> {
                val item = dataItem.data
                if (item is PaintWorkItem) {
                    // When a thumbnail file exists for the item id, it is shown instead of the
                    // remote image.
                    val cachedFile = PaintFiles.thumbnailFile(item.itemId)
                    if (cachedFile.exists()) {
                        holder.thumbnail.run {
                            // clear cache when same uri
                            setImageURI(null)
                            setImageURI(Uri.fromFile(cachedFile))
                        }
                    } else {
                        // An empty or null thumbGif loads the still thumbImg; otherwise the GIF is
                        // loaded as animated. Both addresses go through CdnConfig.resolve.
                        val thumbnailRequest: RequestBuilder<out Drawable> = if (TextUtils.isEmpty(item.thumbGif)) {
                            Glide.with(holder.itemView)
                                .load(CdnConfig.resolve(item.thumbImg))
                        } else {
                            Glide.with(holder.itemView)
                                .asGif()
                                .load(CdnConfig.resolve(item.thumbGif!!))
                        }
                        // Loads are sized to 512 by 512 pixels, with placeholder and error
                        // drawables shown while loading or on failure.
                        thumbnailRequest
                            .override(512, 512)
                            .placeholder(R.drawable.pic_loading_placeholder)
                            .error(R.drawable.pic_loading_error)
                        thumbnailRequest.into(holder.thumbnail)
                    }

                    // All tags are hidden first so that a recycled holder never keeps tags from
                    // the row it showed before.
                    holder.newTag?.visibility = View.GONE
                    holder.finishedTag?.visibility = View.GONE
                    holder.topProgressTag.visibility = View.GONE

                    // Progress shows only for started, unfinished items and never below 1%: a
                    // value of 0 from getFinishPercentValue still displays as 1%.
                    if (item.finishPercent > 0f && !item.isFinished) {
                        item.getFinishPercentValue().coerceAtLeast(1).run {
                            holder.topProgressTag.visibility = View.VISIBLE
                            holder.topProgressTag.text = "$this%"
                        }
                    } else if (item.isFinished) {
                        holder.finishedTag?.visibility = View.VISIBLE
                    }

                    if (item.isNew()) {
                        holder.newTag?.visibility = View.VISIBLE
                    }

                    // A gem lock shows the price and hides the ad tag. Otherwise the ad tag
                    // follows the ad lock.
                    if (item.isLockedWithGem()) {
                        holder.layoutBottomPrice.visibility = View.VISIBLE
                        holder.ivBottomAdTag.visibility = View.GONE
                        holder.tvBottomPrice.text = item.unitPrice.toString()
                    } else {
                        holder.layoutBottomPrice.visibility = View.GONE
                        if (item.isLockedWithAd()) {
                            holder.ivBottomAdTag.visibility = View.VISIBLE
                        } else {
                            holder.ivBottomAdTag.visibility = View.GONE
                        }
                    }
                }
            }
            is AdViewHolder -> {
                val nativeAd = dataItem.data
                // Data that is not a NativeAdWidget leaves the ad container untouched.
                if (nativeAd is NativeAdWidget) {
                    nativeAd.renderInto(holder.adContainer, NativeAdManager.paintItemRender)
                }
            }
        }
    }

}

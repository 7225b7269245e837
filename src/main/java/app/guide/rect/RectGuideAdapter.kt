/*
 * Binds each RectGuideType to a page view that holds a Lottie animation, for use in a
 * MultiTypeAdapter. onCreateViewHolder inflates the item layout, and onBindViewHolder loads the
 * type's animationPath into that view.
 */
package app.guide.rect

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import me.drakeet.multitype.ItemViewBinder
import tap.color.happy.paint.by.number.drawing.puzzle.R

class RectGuideAdapter : ItemViewBinder<RectGuideType, RecyclerView.ViewHolder>() {
  override fun onBindViewHolder(
    holder: RecyclerView.ViewHolder,
    item: RectGuideType
  ) {
    (holder as GuideItemHolder).apply {
      lottieView.apply {
        setAnimation(item.animationPath)
      }
    }
  }

  override fun onCreateViewHolder(
    inflater: LayoutInflater,
    parent: ViewGroup
  ): RecyclerView.ViewHolder {
    return GuideItemHolder(
        LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_rect_guide_item, parent, false)
    )
  }

  inner class GuideItemHolder(view: View) : RecyclerView.ViewHolder(view) {
    /**
     * Looked up once on first access, then reused on every rebind.
     */
    val lottieView by lazy { view.findViewById<LottieAnimationView>(R.id.lottie_view) }
  }
}

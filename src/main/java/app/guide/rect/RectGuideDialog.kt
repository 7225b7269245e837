/*
 * Shows a dialog that pages through a given list of guides with ViewPager2, where each page plays
 * its animation while a shared label and a dot indicator follow the selected page. The pager's
 * adapter is a MultiTypeAdapter with RectGuideAdapter registered for RectGuideType. The companion
 * exposes Pref flags to other code, each defaulting to false.
 */
package app.guide.rect

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.viewpager2.widget.ViewPager2
import app.databinding.OnboardingBaseBinding
import app.ui.base.BaseDialog
import prefs.Pref
import me.drakeet.multitype.MultiTypeAdapter
import tap.color.happy.paint.by.number.drawing.puzzle.R

class RectGuideDialog(context: Context, private val guides: List<RectGuideType>) :
  BaseDialog<OnboardingBaseBinding>(context) {
  private val adapter = MultiTypeAdapter().apply {
    register(RectGuideType::class.java, RectGuideAdapter())
  }

  companion object {
    @JvmField val allGuideShown = Pref("key_rect_all_guide_showed", false)
    @JvmField val bombGuideShown = Pref("key_rect_bomb_guide_showed", false)
    @JvmField val bucketGuideShown = Pref("key_rect_bucket_guide_showed", false)
    @JvmField val magicWandGuideShown = Pref("key_rect_magic_wand_guide_showed", false)
  }

  override fun initView() {
    binding.skipText.setOnClickListener { dismiss() }

    // A single guide needs no dots, so the indicator hides when there are fewer than two guides.
    if (guides.size >= 2) {
      binding.indicator.visibility = View.VISIBLE
    } else {
      binding.indicator.visibility = View.GONE
    }

    adapter.setItems(guides)
    binding.viewPager.adapter = adapter
    // Turn off change animations of the pager's inner RecyclerView
    val group: ViewGroup = binding.viewPager
    // ViewPager2 hosts its pages in a child RecyclerView, so the loop finds that child among the
    // pager's children.
    for (i in 0 until group.childCount) {
      val child = group.getChildAt(i)
      if (child is RecyclerView) {
        (child.itemAnimator as? SimpleItemAnimator)?.apply {
          supportsChangeAnimations = false
        }
      }
    }
    binding.indicator.dotCount = guides.size
    binding.viewPager.registerOnPageChangeCallback(
        object : ViewPager2.OnPageChangeCallback() {
          override fun onPageSelected(position: Int) {
            // Keeps the label and the dots on the page the user swipes to.
            binding.labelText.setText(guides[position].titleRes)
            binding.indicator.setIndicatorPos(position)
          }
        })
    binding.viewPager.currentItem = 0
    // guides[0] needs a non-empty list; an empty one throws here.
    binding.labelText.setText(guides[0].titleRes)

    binding.indicator.setIndicatorSwitchAnim(0)
    binding.indicator.setIndicatorPos(0)
  }

  override fun getLayoutId(savedInstanceState: Bundle?): Int {
    return R.layout.dialog_rect_guide
  }
}

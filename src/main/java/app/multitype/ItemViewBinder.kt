/*
 * Turns the delegate's context-based view-holder creation into a LayoutInflater-based hook that
 * subclasses implement.
 */
package app.multitype

import android.content.Context
import android.support.v4.media.ItemViewDelegate
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

abstract class ItemViewBinder<T : Any, VH : RecyclerView.ViewHolder> : ItemViewDelegate() {

  /**
   * Final, so every subclass creates holders through createViewHolder with an inflater built from
   * the given context.
   */
  final override fun onCreateViewHolder(
    context: Context,
    parent: ViewGroup
  ): VH {
    val inflater = LayoutInflater.from(context)
    return createViewHolder(inflater, parent)
  }

  abstract fun createViewHolder(
    inflater: LayoutInflater,
    parent: ViewGroup
  ): VH
}

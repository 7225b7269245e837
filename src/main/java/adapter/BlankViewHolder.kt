/*
 * A row holder that keeps only its view and adds no lookups.
 */
package adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class BlankViewHolder(view: View) : RecyclerView.ViewHolder(view) {

}

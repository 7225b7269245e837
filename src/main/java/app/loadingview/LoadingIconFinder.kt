/*
 * A function object that looks up the spinning loading ImageView in a LoadingFullScreenView by id
 * on each call.
 */
package app.loadingview

import android.widget.ImageView
import com.calvofen.by.number.ui.view.LoadingFullScreenView
import tap.color.happy.paint.by.number.drawing.puzzle.R

internal class LoadingIconFinder(private val view: LoadingFullScreenView) : () -> ImageView {
    override fun invoke(): ImageView {
        return view.findViewById(R.id.iv_load_loading)
    }
}

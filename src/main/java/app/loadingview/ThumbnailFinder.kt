package app.loadingview

import android.widget.ImageView
import com.calvofen.by.number.ui.view.LoadingPaintView
import tap.color.happy.paint.by.number.drawing.puzzle.R

/**
 * A function object that looks up the thumbnail ImageView in a LoadingPaintView by id on each
 * call.
 */
internal class ThumbnailFinder(private val view: LoadingPaintView) : () -> ImageView {
    override fun invoke(): ImageView {
        return view.findViewById(R.id.loading_iv_thumbnail)
    }
}

/*
 * A function object that returns the tip TextView of a LoadingPaintView, found by id on each call.
 */
package app.loadingview

import android.widget.TextView
import com.calvofen.by.number.ui.view.LoadingPaintView
import tap.color.happy.paint.by.number.drawing.puzzle.R

internal class LoadTipTextFinder(private val view: LoadingPaintView) : () -> TextView {
    override fun invoke(): TextView {
        return view.findViewById(R.id.tv_load_tip)
    }
}

/*
 * A function object that finds the ProgressColorProgressbar in a LoadingPaintView by its id each
 * time it is invoked.
 */
package app.loadingview

import com.calvofen.by.number.ui.view.LoadingPaintView
import com.calvofen.by.number.ui.view.ProgressColorProgressbar
import tap.color.happy.paint.by.number.drawing.puzzle.R

internal class ProgressBarFinder(private val view: LoadingPaintView) : () -> ProgressColorProgressbar {
    override fun invoke(): ProgressColorProgressbar {
        return view.findViewById(R.id.view_progress)
    }
}

/*
 * A function object that looks up the load-error TextView in a LoadingFullScreenView by id on each
 * call.
 */
package app.loadingview

import android.widget.TextView
import com.calvofen.by.number.ui.view.LoadingFullScreenView
import tap.color.happy.paint.by.number.drawing.puzzle.R

internal class LoadErrorTextFinder(private val view: LoadingFullScreenView) : () -> TextView {
    override fun invoke(): TextView {
        return view.findViewById(R.id.tv_load_error)
    }
}

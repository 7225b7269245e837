package app.loadingview

import android.widget.TextView
import com.calvofen.by.number.ui.view.LoadingFullScreenView
import tap.color.happy.paint.by.number.drawing.puzzle.R

/**
 * A function object that returns the try-again button of a LoadingFullScreenView, found by id on
 * each call.
 */
internal class TryAgainButtonFinder(private val view: LoadingFullScreenView) : () -> TextView {
    override fun invoke(): TextView {
        return view.findViewById<TextView>(R.id.btn_load_try_again)
    }
}

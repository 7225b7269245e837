/*
 * Looks up the splash progress bar by id on first access, so the layout must already be inflated.
 */
package splash

import android.widget.ProgressBar
import tap.color.happy.paint.by.number.drawing.puzzle.R

class ViewProgressFinder(val splashView: SplashView) : (() -> ProgressBar) {

    override fun invoke(): ProgressBar {
        return splashView.findViewById(R.id.view_progress)
    }

}

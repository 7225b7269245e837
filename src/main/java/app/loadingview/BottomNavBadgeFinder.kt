/*
 * A function object that finds the badge TextView inside a BottomNavigationItem by its id each
 * time it is invoked.
 */
package app.loadingview

import android.widget.TextView
import com.calvofen.by.number.ui.view.BottomNavigationItem
import tap.color.happy.paint.by.number.drawing.puzzle.R

internal class BottomNavBadgeFinder(private val navigationItem: BottomNavigationItem) : () -> TextView {
    override fun invoke(): TextView {
        return navigationItem.findViewById(R.id.tv_navigation_bage)
    }
}

package loadingview

import android.view.View
import com.calvofen.by.number.ui.view.BottomNavigation
import com.calvofen.by.number.ui.view.BottomNavigationItem

/**
 * A tab's click: marks that tab selected, the others not, and hands its position to the bar's callback.
 */
class NavItemClickListener(
    private val navigation: BottomNavigation,
    private val item: BottomNavigationItem,
    private val position: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        for (view in navigation.layoutItemViews.values) {
            view.isSelected = view === item
        }
        navigation.selectedPage = position
        navigation.itemCallback?.invoke(position)
    }
}

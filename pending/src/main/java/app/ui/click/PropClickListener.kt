package app.ui.click

import android.view.View
import app.paint.PaintMode
import app.paint.tools.PaintPropType
import app.ui.actions.PaintPathActivityBase

/** Kind 1, the bomb button: arms the bomb for the next tap when the user has one (or is VIP). */
class PropClickListener(private val activity: PaintPathActivityBase<*>, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        val bomb = activity.bombView ?: return
        if (activity.tryUseProp(bomb, PaintPropType.BOMB)) {
            activity.setPaintMode2(PaintMode.BOMB, view)
        }
    }
}

package app.target

import app.core.CoreApplication
import tap.color.happy.paint.by.number.drawing.puzzle.R

/** The share sheet's targets, numbered from 1 in its order; 4, "More", is the system chooser. */
object ShareTarget {

    fun labelOf(target: Int): String = CoreApplication.getAppContext().getString(
        when (target) {
            1 -> R.string.share_facebook
            2 -> R.string.share_messenger
            3 -> R.string.share_whatsapp
            else -> R.string.share_more
        }
    )
}

/*
 * One listener class for several buttons: onClick branches on kind and assumes the type of target
 * that goes with that kind.
 */
package clicks

import android.view.View
import androidx.fragment.app.Fragment
import com.calvofen.by.number.billing.BillPremiumActivity

/**
 * Click handler shared by kind, as the app's other dispatchers; kind 1 is the Settings tab's
 * premium button, which opens the paywall.
 */
class ViewClickListener(private val target: Any, private val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            // Kind 1 needs a Fragment target; any other kind does nothing.
            1 -> BillPremiumActivity.launch((target as Fragment).requireContext(), "settings")
        }
    }
}

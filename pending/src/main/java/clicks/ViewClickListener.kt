package clicks

import android.view.View
import androidx.fragment.app.Fragment
import com.calvofen.by.number.billing.BillPremiumActivity

/** Clicks of the settings tab by [kind]: 1 is the premium card, which opens the paywall. */
class ViewClickListener(private val target: Any, private val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            1 -> BillPremiumActivity.launch((target as Fragment).requireContext(), "settings")
        }
    }
}

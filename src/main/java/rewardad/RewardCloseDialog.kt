/*
 * Dialog that offers to continue or quit a reward ad. Each button dismisses the dialog first, then
 * reports the choice to the listener: false for continue, true for quit.
 */
package rewardad

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import tap.color.happy.paint.by.number.drawing.puzzle.R

class RewardCloseDialog(context: Context)
    : Dialog(context, R.style.Theme_AppCompat_Light_Dialog) {

    /**
     * Exposed as a plain field for Java callers; while it is null, taps only dismiss.
     */
    @JvmField
    var listener: RewardQuitListener? = null

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_acb_reward_close)
        findViewById<View>(R.id.reward_quit_continue).setOnClickListener {
            dismiss()
            listener?.onClose(false)
        }
        findViewById<View>(R.id.reward_quit_quit).setOnClickListener {
            dismiss()
            listener?.onClose(true)
        }
    }


    interface RewardQuitListener {

        fun onClose(quit: Boolean)

    }

    companion object {

        private val DEFAULT = 0

    }

}

/*
 * Shared callback that shows a no-reward-ad toast when the first argument is false; a non-Boolean
 * value makes the cast throw, and extra is ignored.
 */
package promo

import app.timesync.ToastUtil
import tap.color.happy.paint.by.number.drawing.puzzle.R

class RewardAdFailureHandler : ((Any?, Any?) -> Unit) {

    companion object {
        val instance = RewardAdFailureHandler()
    }

    override fun invoke(success: Any?, extra: Any?) {
        if (!(success as Boolean)) {
            ToastUtil.showResource(R.string.tip_no_available_reward_ad)
        }
    }
}

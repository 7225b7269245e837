/*
 * Turns the close dialog's choice into activity calls: quitting finishes the ad with true,
 * otherwise the countdown resumes.
 */
package rewardad

import com.norroro.ads.sdk.custom.reward.AcbCustomRewardActivity

class RewardQuitHandler(val activity: AcbCustomRewardActivity) : RewardCloseDialog.RewardQuitListener {

    override fun onClose(quit: Boolean) {
        if (quit) {
            activity.finishAd(true)
        } else {
            activity.resumeCountDown()
        }
    }

}

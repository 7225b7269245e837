/*
 * Drives the cross-promotion ad activity from its video view's callbacks. When the video is
 * prepared and has not already completed, it shows the countdown, starts the tracker and starts
 * playback. The first preparation also posts a show event and reports it. Completion sets the flag
 * that stops later preparations from restarting the countdown.
 */
package ads.crossvideo

import ads.AdEvent
import android.view.View
import com.norroro.ads.sdk.cross.CrossAdActivity
import com.norroro.app.libcommon.ui.view.TextureVideoView
import app.countdown.TrackerRegistry
import org.greenrobot.eventbus.EventBus

internal class CrossAdVideoListener(private val activity: CrossAdActivity) : TextureVideoView.VideoListener {

    override fun onVideoPrepared() {
        activity.logger.log("Video Prepared")
        if (!activity.isVideoCompleted) {
            activity.tvCountDown.visibility = View.VISIBLE
            val videoDuration = activity.videoView.duration.toLong()
            // Reward ads count down the full video duration; other ads convert countdownTime from
            // seconds, so 5 becomes 5000.
            val countdownDuration = if (activity.adInfo.isRewardAd())
                            videoDuration
                        else
                            activity.adInfo.countdownTime * 1000L
            activity.logger.log("startCountDown, videoDuration = " + videoDuration + ", countdownDuration = " + countdownDuration)
            TrackerRegistry.start(activity.countDownKey, countdownDuration)
            activity.videoView.startPlayback()
        }
        // The isOnScreen flag means the show event is posted and reported only once, even if the
        // video is prepared again.
        if (!activity.isOnScreen) {
            activity.isOnScreen = true
            EventBus.getDefault().post(AdEvent(activity.adInfo.adId, 0))
            activity.reportEvent("crosslead_show")
        }
    }

    override fun onVideoPaused() {}

    override fun onVideoCompleted() {
        activity.logger.log("Video Completed")
        activity.isVideoCompleted = true
    }
}

/*
 * Handles media player completion for a VideoView: near the end, its controller is marked ended
 * and a videoEnded event is tracked; otherwise the view's playback is reset.
 */
package ads4;

import android.media.MediaPlayer;

public final class VideoCompletionListener implements MediaPlayer.OnCompletionListener {
    public final VideoView videoView;

    public VideoCompletionListener(VideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        VideoView view = this.videoView;
        // For a 20000 ms video this is 1000, so positions from 19000 on count as finished.
        double mediaPlayerDurationPosition = mediaPlayer.getDuration() * 0.05d;
        // Playback counts as finished once it reached the last 5% of the video
        if (view.currentPosition >= ((double) mediaPlayer.getDuration()) - mediaPlayerDurationPosition) {
            VideoController videoController = view.controller;
            // Without a controller nothing is tracked and no reset happens.
            if (videoController != null) {
                Logger.debug("VideoProtocol", "onVideoDisplayCompleted");
                videoController.setEnded(true);
                videoController.events.track("videoEnded", videoController.buildPayload());
                return;
            }
            return;
        }
        view.resetPlayback();
    }
}

/*
 * Plays one cached promotional video full screen for a CrossAdInfo passed in the intent under
 * "cross_ad", showing the app's icon, name and description beside it. onCreate reads the ad, picks
 * a random cached video and hands the playback callbacks to CrossAdVideoListener. If the ad or its
 * video is missing, it ends at once through finishAd(false). A countdown tracker, looked up in
 * TrackerRegistry by a key built from adId, drives the seconds shown on screen and the close
 * button through EventBus events. onPause and onResume pause and resume both the tracker and the
 * video until isVideoCompleted is set.
 */
package com.norroro.ads.sdk.cross

import ads.AdEvent
import ads.crossvideo.CrossAdVideoListener
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.analytics.AnalyticsLogger
import app.guide.rect.RectClickListener
import app.main.tabs.DialogClickListener
import app.timesync.TaggedLog
import app.base.BaseActivity
import com.bumptech.glide.Glide
import com.norroro.app.libcommon.ui.view.TextureVideoView
import utils.BitmapUtils
import app.countdown.CountDownChangeEvent
import app.countdown.TickCountDownTimer
import app.countdown.TrackerRegistry
import app.countdown.CountDownTracker
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import tap.color.happy.paint.by.number.drawing.puzzle.R
import util.ActivityUtils
import utils.CacheUtils

/**
 * Activity that shows a cross-promotion video ad.
 */
class CrossAdActivity : BaseActivity() {
    companion object {
        const val defaultValue = 0
    }

    /**
     * Assigned in onCreate only after the intent extra is read, so finishAd checks isInitialized
     * before touching it.
     */
    lateinit var adInfo: CrossAdInfo
    var isVideoCompleted = false
    var isOnScreen = false
    /**
     * Guards the failure event so it is posted at most once, even if finishAd(false) runs again.
     */
    var finishReported = false

    lateinit var layoutRoot: View
    lateinit var videoView: TextureVideoView
    lateinit var ivClose: ImageView
    lateinit var tvCountDown: TextView
    lateinit var ivAppIcon: ImageView
    lateinit var tvAppTitle: TextView
    lateinit var tvAppDesc: TextView

    /**
     * The chosen (key, cache path) pair from the app's videos; the key is reported as video_id and
     * the path locates the file.
     */
    var availableResource: Pair<String, String>? = null

    val logger = TaggedLog("LiteAdsTAG").apply { addTags("AcbCrossAd", TaggedLog::class.simpleName ?: "") }

    /**
     * Lazy, so it must not be read before adInfo is assigned; ads with different adId values use
     * separate trackers.
     */
    val countDownKey by lazy { "cross_ad_count_down_event_pref_${adInfo.adId}" }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleCountDownChangeEvent(event: CountDownChangeEvent) {
        // Drops events meant for other countdowns; with no registered tracker the tag is empty and
        // every event is dropped.
        val countDownTaskId = getCountDownTask()?.tag

        if (TextUtils.isEmpty(countDownTaskId) || !TextUtils.equals(event.event, countDownTaskId)) {
            return
        }

        when (event.type) {
            TickCountDownTimer.ON_TICK -> {
                // Rounds to the nearest second: 2499 ms gives 2999 / 1000 = 2, and 2500 ms gives
                // 3.
                val remainSecond = (event.millisUntilFinished + 500) / 1000
                logger.log("CountDown  onTick, remainSecond $remainSecond")
                tvCountDown.text = remainSecond.toString()
            }
            TickCountDownTimer.ON_FINISH -> {
                logger.log("CountDown  onFinish")
                // The close button appears only when the countdown finishes, taking the place of
                // the number.
                ivClose.visibility = View.VISIBLE
                tvCountDown.visibility = View.GONE
                if (adInfo.isRewardAd()) EventBus.getDefault().post(AdEvent(adInfo.adId, 3))
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.activity_cross_ad)
        // Paired with BitmapUtils.unregister in onDestroy.
        BitmapUtils.register(EventBus.getDefault(), this)

        val adInfo = intent.getSerializableExtra("cross_ad") as CrossAdInfo?
        logger.log("onCreate, info = $adInfo")
        if (adInfo == null) {
            finishAd(false)
            return
        }
        this.adInfo = adInfo

        layoutRoot = findViewById(R.id.layout_root)
        videoView = findViewById(R.id.video_view)
        ivClose = findViewById(R.id.iv_close)
        tvCountDown = findViewById(R.id.tv_count_down)
        ivAppIcon = findViewById(R.id.iv_app_icon)
        tvAppTitle = findViewById(R.id.tv_app_title)
        tvAppDesc = findViewById(R.id.tv_app_desc)

        ivClose.setOnClickListener(
                DialogClickListener(this, 1))

        layoutRoot.setOnClickListener(
                RectClickListener(this, 1))

        Glide.with(this).run {
            load(adInfo.appInfo.icon).into(ivAppIcon)
        }
        tvAppTitle.text = adInfo.appInfo.name
        tvAppDesc.text = adInfo.appInfo.description
        // Picks only among videos whose cache file exists at this moment; the result is null when
        // none do.
        availableResource = adInfo.appInfo.availableResource.randomOrNull()
        val videoFile = availableResource?.second?.run {
            // Existence is checked again because the file may be gone since the list was built; a
            // missing file leads to finishAd(false).
            CacheUtils.getCacheFile(this).takeIf { it.exists() }
        }

        logger.log("initVideoView, videoFile = $videoFile")

        if (videoFile == null) {
            logger.log("onCreate, initVideoView return false, return")
            finishAd(false)
        } else {
            videoView.scaleType = TextureVideoView.ScaleType.CENTER_INSIDE
            videoView.dataSource = videoFile.path
            videoView.setListener(CrossAdVideoListener(this))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        BitmapUtils.unregister(EventBus.getDefault(), this)
    }

    fun finishAd(success: Boolean) {
        logger.log("finishAd, success = $success")
        // adInfo is missing when the activity was started without an ad
        if (::adInfo.isInitialized) {
            // A success event is posted on every call, unlike the failure event, which is guarded
            // by finishReported.
            if (success) {
                EventBus.getDefault().post(AdEvent(adInfo.adId, 4))
            } else if (!finishReported) {
                finishReported = true
                EventBus.getDefault().post(AdEvent(adInfo.adId, 1))
            }
        }
        finish()
    }

    override fun onPause() {
        super.onPause()
        logger.log("onPause, isVideoCompleted = $isVideoCompleted")
        // Once the video has completed, lifecycle changes no longer touch the countdown or the
        // player.
        if (!isVideoCompleted) {
            getCountDownTask()?.pause()
            videoView.pause()
        }
    }

    override fun onResume() {
        super.onResume()

        // Reapplied on every resume so the ad stays full screen, with the action bars hidden and
        // the navigation bar hidden in sticky immersive mode.
        ActivityUtils.getActivity(this)?.let { ac ->
            if (ac is AppCompatActivity) {
                ac.supportActionBar?.hide()
                ac.actionBar?.hide()
            }
            ac.window.setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }
        ActivityUtils.getActivity(this)?.window?.decorView?.systemUiVisibility =
                (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)

        logger.log("onResume, isVideoCompleted = $isVideoCompleted")
        if (!isVideoCompleted) {
            // Resumes only a tracker that exists and is stopped; a null tracker or one that is
            // already running is left alone.
            if (getCountDownTask()?.running == false) getCountDownTask()?.resume()
            videoView.start()
        }
    }

    // no super should be called.
    override fun onBackPressed() {
    }

    fun getCountDownTask(): CountDownTracker? {
        // Returns null when no tracker is registered under countDownKey.
        return TrackerRegistry.getOrNull(countDownKey)
    }

    fun reportEvent(eventName: String) {
        try {
            // Reports an empty video_id when no video was chosen.
            val availableResourceId = this.availableResource?.first ?: ""
            AnalyticsLogger.logEvent(eventName,
                    "app", adInfo.appInfo.app,
                    "video_id", availableResourceId)
        } catch (e: Exception) {
            // Logging failures are printed and swallowed, so reporting cannot end the activity.
            e.printStackTrace()
        }
    }
}

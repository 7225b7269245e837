/*
 * Runs a single 30-second countdown for the paint tip and announces its start and cancellation
 * over EventBus. The countdown lives under one tag in the shared TrackerRegistry. The object
 * registers itself with EventBus on first use, so its subscriber method receives events only after
 * some member has been touched.
 */
package app.download

import android.text.TextUtils
import app.countdown.CountDownChangeEvent
import app.countdown.CountDownTracker
import app.countdown.TickCountDownTimer
import app.countdown.TrackerRegistry
import events.registerSafely
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

object CountDownTipManager {



    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleCountDownChangeEvent(event: CountDownChangeEvent) {
        TextUtils.equals(event.event, TAG)
    }

    fun startCountDown() {
        // A running countdown is cancelled first, so a cancel event (code 3) is posted before the
        // new start event (code 0).
        val cd = TrackerRegistry.trackers[TAG]
        if (cd != null && cd.running) {
            cancelCountDown()
        }
        // The tracker is created once and reused on later starts.
        val countDownTracker = TrackerRegistry.trackers[TAG] ?: run {
            CountDownTracker(TAG).also {
                TrackerRegistry.trackers[TAG] = it
            }
        }
        val totalTime = 30000L
        countDownTracker.log("starCountDown  -->  time = $totalTime")
        countDownTracker.log("start  -->  time = $totalTime")
        if (countDownTracker.running) {
            countDownTracker.timer?.cancel()
        }
        countDownTracker.running = true
        countDownTracker.timer = TickCountDownTimer(totalTime, countDownTracker).start()
        EventBus.getDefault().post(CountDownChangeEvent(countDownTracker.tag, 0, totalTime))
    }

    fun cancelCountDown() {
        // Does nothing when no tracker was ever created.
        TrackerRegistry.trackers[TAG]?.let {
            it.log("cancelCountDown")
            it.log("stopCountDown")
            it.running = false
            it.timer?.cancel()
            it.timer = null
            EventBus.getDefault().post(CountDownChangeEvent(it.tag, 3, 0))
        }

    }

    private const val TAG = "count_down_event_paint_tip"

    init {
        EventBus.getDefault().registerSafely(this)
    }
}

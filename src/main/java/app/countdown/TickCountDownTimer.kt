/*
 * Runs one CountDownTracker's countdown: a tick event tagged with the owner's tag goes to the
 * default EventBus about once per second, and a finish event follows.
 */
package app.countdown

import org.greenrobot.eventbus.EventBus
import android.os.CountDownTimer

class TickCountDownTimer(millisInFuture: Long, val owner: CountDownTracker) :
    CountDownTimer(millisInFuture, 1000L) {
    override fun onTick(millisUntilFinished: Long) {
        EventBus.getDefault().post(CountDownChangeEvent(owner.tag, ON_TICK, millisUntilFinished))
    }

    override fun onFinish() {
        owner.log("onFinish")

        // 停止计时并释放计时器
        owner.log("stopCountDown")
        // The owner is marked stopped and its timer cleared before ON_FINISH is posted, so
        // subscribers see it idle.
        owner.running = false
        owner.timer?.cancel()
        owner.timer = null

        EventBus.getDefault().post(CountDownChangeEvent(owner.tag, ON_FINISH, 0))
    }

    companion object {
        const val ON_TICK: Int = 1
        const val ON_FINISH: Int = 2
    }
}

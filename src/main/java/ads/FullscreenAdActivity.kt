/*
 * Adds a countdown gate on top of AdActivity. The close button stays hidden and Back is ignored
 * until the subclass controller's ON_FINISH event arrives; tick events update the
 * remaining-seconds text. Events are accepted only when their tag matches the controller's tag.
 * The activity forwards its pause, resume and destroy calls to the controller.
 */
package ads

import android.text.TextUtils
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import android.widget.TextView
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import tap.color.happy.paint.by.number.drawing.puzzle.R
import app.countdown.CountDownTracker
import app.countdown.CountDownChangeEvent
import app.countdown.TickCountDownTimer

abstract class FullscreenAdActivity : AdActivity() {

    companion object {
        const val DEFAULT = 0
    }

    var countDownEventKey = "custom_fullscreen_ad_count_down_event_${hashCode()}"

    var countdownFinished = false

    lateinit var tvTimeRemaining: TextView
    lateinit var ivClose: AppCompatImageView

    /**
     * May be null; every caller uses a safe call, so a null controller means no countdown updates
     * and nothing to pause or resume.
     */
    abstract fun getCountDownController(): CountDownTracker?

    open fun onCountDownFinished() {
    }

    override fun bindViews() {
        super.bindViews()

        ivClose = findViewById(R.id.iv_close)
        // Hidden until ON_FINISH; a click finishes the activity as a success.
        ivClose.visibility = View.GONE
        ivClose.setOnClickListener { finishAd(true) }

        tvTimeRemaining = findViewById(R.id.tv_ad_time_remaining)
        tvTimeRemaining.visibility = View.VISIBLE
    }

    /**
     * Until countdownFinished is set, Back does nothing and the activity stays open.
     */
    override fun onBackPressed() {
        if (countdownFinished) {
            finishAd(true) // 倒计时未结束，返回键不可用
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleCountDownChangeEvent(event: CountDownChangeEvent) {
        // Events are ignored when the controller or its tag is missing or empty, or when the tag
        // differs from the event's.
        val id = getCountDownController()?.tag
        if (TextUtils.isEmpty(id)) {
            return
        }
        if (!TextUtils.equals(event.event, id)) {
            return
        }

        when (event.type) {
            TickCountDownTimer.ON_TICK -> {
                // millisUntilFinished ==》 seconds
                val seconds = (event.millisUntilFinished + 500) / 1000

                tvTimeRemaining.text = "" + seconds
            }
            TickCountDownTimer.ON_FINISH -> {
                ivClose.visibility = View.VISIBLE
                tvTimeRemaining.visibility = View.GONE
                countdownFinished = true

                onCountDownFinished()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        getCountDownController()?.destroy()
    }

    override fun onPause() {
        super.onPause()

        getCountDownController()?.pause()
    }

    override fun onResume() {
        super.onResume()

        resumeCountDown()
    }

    fun resumeCountDown() {
        // Resumes only when running is explicitly false; with a null controller the comparison is
        // false and no call is made.
        if (getCountDownController()?.running == false) {
            getCountDownController()?.resume()
        }
    }
}

/*
 * Full-screen splash that logs network, notification and background-restriction state and creates
 * a guest user if none is stored. It then waits for both an ad load and a 3-second progress
 * animation before finishing. SplashStartCallback sets adReady and AnimationEndListener sets
 * animationEnded. Each then calls finishIfReady, so whichever arrives second runs the finish
 * listener and posts SplashEvent(2). A 5-second timer forces the finish even if one of them never
 * arrives.
 */
package splash

import android.animation.ValueAnimator
import android.app.ActivityManager
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import app.analytics.AnalyticsLogger
import com.calvofen.by.number.data.model.User
import app.ads.AdManager
import app.core.CoreApplication
import coroutine.appScope
import events.splash.SplashEvent
import app.ads.interstitial.InterstitialLoadListener
import kotlinx.coroutines.launch
import app.ads4.MediationInitializer
import network.NetworkType
import org.greenrobot.eventbus.EventBus
import tap.color.happy.paint.by.number.drawing.puzzle.R
import util.ActivityUtils
import app.paint.service.UserPrefs
import app.util2.ViewUtils

class SplashView @kotlin.jvm.JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
                                                      defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

    companion object {

        private val DEFAULT = 0

        fun getViewProgressOf(view: SplashView): ProgressBar = view.viewProgress

        /**
         * Returns quietly when there is no root view or no view tagged "view_splash_tag". The
         * finish listener is cleared before removal, so a later finishIfReady on the removed view,
         * such as from the timer, invokes no callback.
         */
        fun removeSplashView(context: Context) {
            val container = ActivityUtils.getRootView(context) ?: return
            val existedSplash = container.findViewWithTag<SplashView>("view_splash_tag")
            if (existedSplash == null) {
                return
            }
            existedSplash.setSplashFinishListener(null)
            container.removeView(existedSplash)
        }

    }

    private var onFinish : (() -> Unit)? = null

    /**
     * Both lazies take factory objects: the animator is built on first use in init, and the bar is
     * looked up on its first progress update.
     */
    private val viewProgress : ProgressBar by lazy(ViewProgressFinder(this))

    private val progressAnimator: ValueAnimator by lazy(ProgressAnimatorFactory(this))

    var progress = 0

    /**
     * DEFAULT is 0, so both flags start false.
     */
    var adReady = DEFAULT > 0

    var animationEnded = DEFAULT > 0

    init {
        // 初始化View
        LayoutInflater.from(context).inflate(R.layout.layout_splash, this, true)

        setBackgroundColor(
            ContextCompat.getColor(context, R.color.color_white_primary)
        )

        // Network kind: 1 none, 2 Wi-Fi, 3 other mobile, 4 2G, 5 3G, 6 4G (LTE)
        val connectivityManager = CoreApplication.getAppContext()
            .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Starts as kind 6 and is overwritten below; only a connected or connecting mobile network
        // with subtype 13 keeps it. For example, connected Wi-Fi gives 2, a disconnected mobile
        // network gives 1, and a connected subtype 1 gives 4.
        var networkType = 6
        val activeNetworkInfo = connectivityManager.activeNetworkInfo
        if (activeNetworkInfo != null && activeNetworkInfo.isAvailable) {
            val networkInfo = connectivityManager.activeNetworkInfo
            if (networkInfo != null && networkInfo.type == ConnectivityManager.TYPE_WIFI) {
                val state = networkInfo.state
                networkType = if (state != null && (state == NetworkInfo.State.CONNECTED || state == NetworkInfo.State.CONNECTING)) 2 else 1
            } else if (networkInfo != null) {
                val state = networkInfo.state
                networkInfo.subtypeName
                if (state != null && (state == NetworkInfo.State.CONNECTED || state == NetworkInfo.State.CONNECTING)) {
                    // Subtypes in the first list give 4, those in the second give 5, and any other
                    // except 13 gives 3.
                    when (activeNetworkInfo.subtype) {
                        1, 2, 4, 7, 11 -> networkType = 4
                        3, 5, 6, 8, 9, 10, 12, 14, 15 -> networkType = 5
                        13 -> {
                        }
                        else -> networkType = 3
                    }
                } else {
                    networkType = 1
                }
            } else {
                networkType = 1
            }
        } else {
            networkType = 1
        }

        AnalyticsLogger.logEvent("splash_show",
            "network", NetworkType.toName(networkType),
            "notification", NotificationManagerCompat.from(context).let {
                if (it.areNotificationsEnabled()) "on" else "off"
            },
            "bg_restrict_state", if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                (context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).isBackgroundRestricted.let {
                    if (it) "off" else "on"
                }
            } else "unknown"
        )

        // Creates a guest user when none is stored yet
        appScope().launch {
            // Runs asynchronously, so the guest may not be stored yet when init returns. The id is
            // 16 random characters and the name is "Guest_" plus 6 more.
            val user = UserPrefs.currentUserPref.get()
            if (user == null) {
                UserPrefs.currentUserPref.set(User(ViewUtils.randomString(16), "Guest_${ViewUtils.randomString(6)}", null))
            }
        }

        EventBus.getDefault().post(SplashEvent(1))

        val startCallback = SplashStartCallback(this)
        // With ads off the callback runs synchronously, so adReady is already true and only the
        // animation is awaited. If the "gold" loader is missing, nothing sets adReady and only the
        // timer finishes.
        if (!AdManager.isAdEnabled()) {
            startCallback.invoke(false, null)
        } else {
            MediationInitializer.getPlacementLoader("gold")
                ?.load(context, 1, InterstitialLoadListener(startCallback))
        }

        progressAnimator.start()
        // Fires 2 s after the 3000 ms animation would end; timeOut true bypasses both flags.
        Handler(Looper.getMainLooper()).postDelayed({ finishIfReady(true) }, 5000L)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Without a timeout, both flags must be true; if no listener is set, SplashEvent(2) is still
     * posted.
     */
    fun finishIfReady(timeOut: Boolean) {
        if (timeOut || (adReady && animationEnded)) {
            onFinish?.invoke()
            EventBus.getDefault().post(SplashEvent(2))
        }
    }

    /**
     * Passing null clears the callback, as removeSplashView does.
     */
    fun setSplashFinishListener(listener: (() -> Unit)?) {
        onFinish = listener
    }

}

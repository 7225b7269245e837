/*
 * Hosts a full-screen native ad whose placement name and custom ad id come from intent extras, and
 * reports what happens to it as AdEvent posts on the default EventBus. onCreate runs a fixed
 * sequence: it raises AdSettings.isAdActivityShowing, reads the extras, inflates the subclass
 * layout, binds the two containers, and then calls showAd. showAd requires the first container to
 * be filled. If that fails, the activity finishes with a failure event; the second container is
 * filled on a best-effort basis. The showing flag stays raised until onDestroy lowers it.
 */
package ads

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import app.ads3.AdShowListener
import ads.custom.FullScreenNativeWidget
import androidx.appcompat.app.AppCompatActivity
import app.base.BaseActivity
import util.ActivityUtils
import utils.BitmapUtils
import app.timesync.TaggedLog
import app.ads4.MediationInitializer
import org.greenrobot.eventbus.EventBus
import tap.color.happy.paint.by.number.drawing.puzzle.R

abstract class AdActivity : BaseActivity() {
    /**
     * Logs under the "LiteAdsTAG" tag plus the tags added in init.
     */
    val logger = TaggedLog("LiteAdsTAG")

    lateinit var placementName: String
    var customAdId = 0

    var adContainer1: ViewGroup? = null
    var adContainer2: ViewGroup? = null

    init {
        logger.addTags("AcbCustomAdTAG", TaggedLog::class.simpleName ?: "")
    }

    /**
     * Layout passed to setContentView; it must contain the ids that bindViews looks up.
     */
    abstract fun getLayoutId(): Int

    /**
     * 标记是否已经show过
     */
    var adShown = false
    /**
     * 标记是否已经task finish过
     */
    var finishSent = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set before the extras check, so even an activity finished for a missing placement name
        // reports showing until onDestroy clears it.
        AdSettings.isAdActivityShowing = true

        // A missing placement name finishes with a failure event and onCreate stops there, so
        // showAd never reads an uninitialized placementName.
        val placementName = intent.getStringExtra("extra_placement_name")
        customAdId = intent.getIntExtra("extra_custom_ad_id", 0)
        if (null == placementName) {
            finishAd(false)
            return
        } else {
            this.placementName = placementName
        }

        // The layout must be inflated before bindViews, because findViewById returns nothing until
        // then.
        setContentView(getLayoutId())
        this.bindViews()

        try {
            // A registration failure is only printed and the ad is still shown.
            BitmapUtils.register(EventBus.getDefault(), this)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        showAd()
    }

    override fun onDestroy() {
        super.onDestroy()

        BitmapUtils.unregister(EventBus.getDefault(), this)

        AdSettings.isAdActivityShowing = false
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()

        // Hides both action bar kinds and sets the fullscreen window flag on each resume; if no
        // activity can be resolved it returns without doing this.
        val activity = ActivityUtils.getActivity(this) ?: return
        if (activity is AppCompatActivity) {
            activity.supportActionBar?.hide()
            activity.actionBar?.hide()
        }
        activity.window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
    }

    open fun showAd() {
        logger.log("displayAd")
        // Reset on every call, so each showAd call that fills the first container posts the
        // "shown" event exactly once.
        adShown = false

        logger.log("show, placementName = $placementName")

        val resultDisplay1: Boolean = loadAdInto(adContainer1)
        logger.log("show, resultDisplay1 = $resultDisplay1")

        /**
         * adContainer1一定要加载广告。
         */
        if (!resultDisplay1) {
            finishAd(false)
            return
        }

        /**
         * success一定要是true才会走到这里
         */
        if (!adShown) {
            adShown = true
            // shown
            EventBus.getDefault().post(AdEvent(customAdId, 0))
        }

        // The result is ignored, so a failure here neither finishes the activity nor posts an
        // event.
        loadAdInto(adContainer2)

        logger.log("displayAd, success")
    }

    open fun bindViews() {
        adContainer1 = findViewById(R.id.ad_container_1)
        adContainer2 = findViewById(R.id.ad_container_2)
    }

    /**
     * Returns false for a null container without touching the loader. Otherwise it builds a fresh
     * widget for the placement, and the widget's show() result alone decides success; the peeked
     * ad is only logged. Each click posts event 2 with customAdId.
     */
    fun loadAdInto(container: ViewGroup?): Boolean {
        if (container == null) {
            return false
        }
        val adManager = MediationInitializer.getPlacementLoader(placementName)
        val adBase = adManager?.peek()
        logger.log("displayAd1, fetchAd, acbAd = $adBase")

        val adWidget = FullScreenNativeWidget(this)
        adWidget.placementName = placementName
        adWidget.setCallback(object : AdShowListener {
            override fun onAdShowFailed(error: String) {
                // do nothing
            }

            override fun onAdClicked() {
                logger.log("showAdWithWidget, onAdClicked")
                // clicked
                EventBus.getDefault().post(AdEvent(customAdId, 2))
            }

            override fun onAdShown() {
                // do nothing
            }
        })
        val result = adWidget.show()
        if (result) {
            container.visibility = View.VISIBLE
            // Clearing the container first leaves only the newest widget in it.
            container.removeAllViews()
            container.addView(adWidget)
        }

        return result
    }

    /**
     * A success posts event 4 on every call. Both paths end with finish().
     */
    open fun finishAd(success: Boolean) {
        logger.log("finishAd, success = $success")

        if (success) {
            // ended
            EventBus.getDefault().post(AdEvent(customAdId, 4))
        } else {
            // Failure is reported at most once, even if finishAd(false) is called more than once.
            if (!finishSent) {
                finishSent = true
                // failed to show
                EventBus.getDefault().post(AdEvent(customAdId, 1))
            }
        }
        finish()
    }
}

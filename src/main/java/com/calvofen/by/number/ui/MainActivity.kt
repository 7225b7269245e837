/*
 * Hosts the app's main tabbed screen. On creation it lays a splash overlay over the content. When
 * the splash finishes, the listener handles the launch push intent, checks for an app update, may
 * offer the rating and watermark dialogs, and requests consent info. Bottom-navigation clicks go
 * to gotoPageAt, which creates each tab fragment on its first visit and then only hides and shows
 * the fragments in one transaction. EventBus events set badges and switch tabs. dealPush turns a
 * tapped push into navigation and cancels that notification.
 */
package com.calvofen.by.number.ui

import ui.dialogs.RatingDialog
import ui.dialogs.RemoveWaterMaskDialog
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.gson.internal.Primitives
import log.DebugLog
import popup.WindowState
import popup.PopupManager
import android.app.NotificationManager
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.ViewGroup
import app.paint.service.TimeUtils
import androidx.fragment.app.Fragment
import promo.PremiumTipPolicy
import coroutine.appScope
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import com.calvofen.by.number.event.BageEvent
import com.calvofen.by.number.event.PaintFeedChange
import com.calvofen.by.number.event.PaintPageChange
import com.calvofen.by.number.notification.PushItem
import com.calvofen.by.number.ui.content.CategoryActivity
import com.calvofen.by.number.ui.core.activity.PaintPathActivity
import com.calvofen.by.number.ui.core.activity.PaintPixelActivity
import com.facebook.appevents.AppEventsLogger
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import com.norroro.app.libwidgets.WidgetFragment
import app.paint.service.DailyBadgeUpdater
import app.paint.service.DeepLinkHandler
import app.paint.service.ExploreBadgeUpdater
import app.paint.service.UpdateCheckCallback
import app.settings.ui.SettingsFragment
import splash.SplashRemoveAction
import splash.SplashView
import ga.ConsentErrorListener
import app.main.tabs.CategoryFragment
import app.main.tabs.DailyListFragment
import app.main.tabs.ExploreFragment
import app.main.tabs.LibraryFragment
import app.main.tabs.MainMyWorkFragment
import com.google.gson.Gson
import app.core.CoreApplication
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.analytics.AnalyticsLogger
import kotlinx.coroutines.launch
import util.ActivityUtils
import org.greenrobot.eventbus.ThreadMode
import app.ads.AdManager
import app.util2.ViewUtils
import tap.color.happy.paint.by.number.drawing.puzzle.R
import ud.ConsentHelper
import tracker.TopActivityTracker
import app.ui.base.BaseActivity
import viewmodel2.MainViewModel
import app.databinding.BottomNavBinding
import app.timesync.AppInstallState
import app.timesync.ToastUtil
import java.text.SimpleDateFormat
import java.util.Date
import utils.BitmapUtils

class MainActivity : BaseActivity<BottomNavBinding, MainViewModel>() {
    override fun getLayoutId(savedInstanceState: Bundle?): Int = R.layout.activity_main
    
    /**
     * Becomes true only inside the splash finish listener. Until then onBackPressed ignores every
     * press.
     */
    var splashFinished = false
    /**
     * Each tab fragment stays null until its tab is first visited. After that it is kept and only
     * hidden, so its state survives tab switches.
     */
    var libraryFragment: LibraryFragment? = null
    var exploreFragment: Fragment? = null
    var exploreOilFragment: Fragment? = null
    var workFragment: Fragment? = null
    var myWorkFragment: Fragment? = null
    var meFragment: Fragment? = null
    /**
     * Stays true for 3000 ms after a first back press. A second press in that window exits.
     */
    var backPressedOnce = false
    /**
     * Starts at -1, which matches no tab, so the first gotoPageAt call always switches.
     */
    var currentTab: Int = -1

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleBageEvent(event: BageEvent) {
        // The safe call skips the event when no item view exists for event.page.
        binding().bottomNavigation.layoutItemViews.get(event.page)?.setBageNumber(event.bageCount)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handlePaintFeedChange(event: PaintFeedChange) {
        // The event's content is not read; this handler always selects item 0.
        binding().bottomNavigation.selectItem(0)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handlePaintPageChange(event: PaintPageChange) {
        DebugLog.log("MainActivityTAG", "handlePaintPageChange, event =  $event")
        // dealPush posts PaintPageChange(3) for morning pushes, and that event ends up here.
        binding().bottomNavigation.selectItem(event.pageName)
    }

    override fun onBackPressed() {
        if (!splashFinished) return
        
        // Example: a press at time t shows the toast. A press before t + 3000 ms calls
        // super.onBackPressed. A press after the reset shows the toast again.
        if (backPressedOnce) {
            super.onBackPressed()
        } else {
            backPressedOnce = true
            Handler(Looper.getMainLooper()).postDelayed({ backPressedOnce = false }, 3000)
            ToastUtil.display(getString(R.string.tap_again_to_exit))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Cleared again in onDestroy, after unregistering from EventBus.
        TopActivityTracker.currentActivity = this
        super.onCreate(savedInstanceState)
        // Badges and tab changes arrive as events while the screen lives.
        BitmapUtils.register(EventBus.getDefault(), this)

        val app_id = getString(R.string.facebook_app_id)
        // The Facebook logger is created only when the facebook_app_id string is non-empty.
        if (!TextUtils.isEmpty(app_id)) {
            val eventsLogger = AppEventsLogger.newLogger(this, app_id)
            // The logger call runs only when CrashShieldHandler does not report it as crashing, and any
            // Throwable is handed back to CrashShieldHandler so startup continues.
            if (!CrashShieldHandler.isObjectCrashing(eventsLogger)) {
                try {
                    // Runs on every onCreate, including recreation, not only on the first launch.
                    eventsLogger.logEvent("color_first", null)
                } catch (e: Throwable) {
                    CrashShieldHandler.handleThrowable(e, eventsLogger)
                }
            }
        }
        
        val intent = intent
        try {
            // The same prefsListener object is unregistered in onDestroy, so registration and
            // removal must keep using that one instance. Any Exception from registering or from
            // handling the deep link is swallowed.
            DeepLinkHandler.deferredDeepLinkPrefs.registerOnSharedPreferenceChangeListener(
                DeepLinkHandler.prefsListener
            )
            DeepLinkHandler.handleDeepLink(intent)
        } catch (e: Exception) {
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters the subscriber that onCreate registered, so the handlers above stop
        // receiving events after destroy.
        BitmapUtils.unregister(EventBus.getDefault(), this)
        TopActivityTracker.currentActivity = null
        try {
            DeepLinkHandler.deferredDeepLinkPrefs.unregisterOnSharedPreferenceChangeListener(
                DeepLinkHandler.prefsListener
            )
        } catch (e: Exception) {
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // The new intent is handled right away, without waiting for a splash. The splash listener
        // reads getIntent(), which still returns the launch intent because super.onNewIntent does
        // not replace it.
        dealPush(intent)
        DeepLinkHandler.handleDeepLink(intent)
    }

    override fun onResume() {
        super.onResume()
    }

    override fun initViews() {
        val widgetFragment = WidgetFragment()
        widgetFragment.attach(
            this,
            null,
            binding().containerFour,
            this
        )

        val rootView = ActivityUtils.getRootView(this)
        // Without a root view no splash is added. splashFinished then stays false, and the launch
        // intent is not passed to dealPush.
        if (rootView != null) {
            val existSplash = rootView.findViewWithTag<SplashView>("view_splash_tag")
            // An earlier splash found by its tag is removed first, so a repeated initViews leaves
            // only one overlay.
            if (existSplash != null) {
                SplashView.removeSplashView(this)
            }
            val splashView = SplashView(this)
            splashView.tag = "view_splash_tag"
            splashView.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            // The steps inside run in order: set the flag, show the ad, handle the launch push,
            // then the update check, the rating dialog, the watermark dialog and the consent
            // request.
            splashView.setSplashFinishListener(SplashRemoveAction(this) {
                // Mark splash as finished
                splashFinished = true
                
                AdManager.showSplashAd("POSITION_SPLASH_FINISH")
                // Handles the launch intent only now, so any paint or category screen opens after
                // the splash is gone.
                dealPush(intent)

                // Check for an app update
                val updateCallback = UpdateCheckCallback(this)
                val appUpdateManager = AppUpdateManagerFactory.create(this)
                val task = appUpdateManager.appUpdateInfo
                // Only a success listener is attached; a failed update-info task is not handled
                // here.
                task.addOnSuccessListener(updateCallback)
                
                // Show the rating dialog once, if not rated and not on the install day
                val firstInstallTime: Long = AppInstallState.firstInstallTime.value
                val currentTimeMillis = System.currentTimeMillis()
                val date = Date(firstInstallTime)
                val format = SimpleDateFormat("yyyy-MM-dd", ViewUtils.getLocale())
                // Rating is skipped on days the TimeUtils.isSameDay day check matches the first install day.
                // showSecondBackPref is set before showing, so the dialog is offered
                // at most once even if it is dismissed.
                if (!TimeUtils.isSameDay(currentTimeMillis, format, format.format(date))) {
                    if (!RatingDialog.ratedPref.value) {
                        val showSecondBack = RatingDialog.showSecondBackPref
                        if (!showSecondBack.value) {
                            showSecondBack.value = true
                            val ratingDialog = RatingDialog(this)
                            val popup = WindowState(ratingDialog)
                            PopupManager.tryShow(this, popup)
                        }
                    }
                }
                // Offered on every splash finish, right after the rating attempt. PremiumTipPolicy
                // is passed in as the deciding policy.
                RemoveWaterMaskDialog.tryShow(this, PremiumTipPolicy())
                
                // Request the consent info update
                val parameters = ConsentRequestParameters.Builder()
                    .setTagForUnderAgeOfConsent(false).build()
                val consentInformation = UserMessagingPlatform.getConsentInformation(this)
                ConsentHelper.consentInformation = consentInformation
                // consentInformation is stored in ConsentHelper before the request, so it is
                // already set when the success callback calls showFormIfRequired. Errors go to
                // ConsentErrorListener.INSTANCE.
                consentInformation.requestConsentInfoUpdate(this, parameters, { ConsentHelper.showFormIfRequired(this) }, ConsentErrorListener.INSTANCE)
            })
            // The splash is added last, so it is drawn above the activity's content until it is
            // removed.
            rootView.addView(splashView)
        }

        binding().bottomNavigation.setItemClickCallback { position ->
            StringBuilder().append("Main ItemClickCallback, position = ").append(position)
            gotoPageAt(position)
        }
        // The screen starts on navigation item 0.
        binding().bottomNavigation.selectItem(0)
        // The two badge updates run as separate coroutines. Neither is awaited, so the badges may
        // change after the views are already shown.
        appScope().launch { ExploreBadgeUpdater.update() }
        appScope().launch { DailyBadgeUpdater.update() }
    }

    /**
     * Reads the PushItem JSON from the "notification_key_content" extra and navigates by pushId.
     * Every parsed item is then cancelled as a notification, including items with an unknown
     * pushId or a null resource or category.
     */
    fun dealPush(intent: Intent?) {
        intent ?: return
        val content = intent.getStringExtra("notification_key_content") ?: return
        val pushItem = Primitives.wrap(PushItem::class.java).cast(Gson().fromJson(content, PushItem::class.java)) ?: return
            
        StringBuilder().append("dealPush: pushContent = ").append(pushItem)
        when (pushItem.pushId) {
            "push_morning", "push_morning_fcm" -> EventBus.getDefault().post(PaintPageChange(3))

            "push_not_finish", "push_paint" -> {
                // A null paintResource skips navigation, but the notification is still cancelled
                // below.
                pushItem.paintResource?.let { res ->
                    val source = pushItem.pushId
                    StringBuilder().append("PaintActivity  -->  paintWorkItem = ").append(res)
                    // Example: resType 2 opens PaintPixelActivity. Any other value, such as 1,
                    // opens PaintPathActivity.
                    val intent = if (res.resType == 2) {
                        Intent(this, PaintPixelActivity::class.java)
                    } else {
                        Intent(this, PaintPathActivity::class.java)
                    }
                    intent.putExtra("data_item", res)
                    // enter_from carries the pushId, either "push_not_finish" or "push_paint", and
                    // enter_from_ad is always false for pushes.
                    intent.putExtra("enter_from", source)
                    intent.putExtra("enter_from_ad", false)
                    startActivity(intent)
                }
            }

            "push_category" -> {
                // A null category opens nothing. A non-null one is passed to CategoryActivity
                // under "key_category".
                pushItem.category?.let { category ->
                    val intent = Intent(this, CategoryActivity::class.java)
                    intent.putExtra("key_category", category)
                    startActivity(intent)
                }
            }
        }
        StringBuilder().append("cancelSafely  -->  pushContent = ").append(pushItem)
        // Uses the hash code of pushId as the notification id, matching
        // NotificationCancelReceiver. Only a NullPointerException is caught.
        try {
            (CoreApplication.getAppContext().getSystemService(NOTIFICATION_SERVICE) as NotificationManager).cancel(
                pushItem.pushId.hashCode()
            )
        } catch (e: NullPointerException) {
            e.printStackTrace()
        }
    }

    private fun gotoPageAt(newTap: Int) {
        StringBuilder().append("gotoPageAt  -->  currentTap = ").append(currentTab)
            .append("   newTap = ").append(newTap)
        
        // Nếu đã ở tab này thì không làm gì
        if (currentTab == newTap) return
        
        // currentTab is updated before the fragment is chosen, so a repeated click on the same tab
        // returns at the guard above.
        currentTab = newTap
        var selectedFragment: Fragment? = null
        var pageName = ""
        
        // Mapping: 1 is ExploreFragment, 2 is CategoryFragment stored in exploreOilFragment, 3 is
        // DailyListFragment, 4 is MainMyWorkFragment and 5 is SettingsFragment. Any other value,
        // such as 0 or 7, gives LibraryFragment. Tabs 3 and 4 both log the page name "my_work".
        when (newTap) {
            1 -> {
                if (exploreFragment == null) {
                     exploreFragment = ExploreFragment()
                }
                selectedFragment = exploreFragment
                pageName = "explore"
            }

            2 -> {
                if (exploreOilFragment == null) {
                     exploreOilFragment = CategoryFragment()
                }
                selectedFragment = exploreOilFragment
                pageName = "explore_oil"
            }
            3 -> {
                if (workFragment == null) {
                    val dailyListFragment = DailyListFragment()
                    dailyListFragment.setArguments(Bundle())
                    workFragment = dailyListFragment
                }
                selectedFragment = workFragment
                pageName = "my_work"
            }
            
            4 -> {
                if (myWorkFragment == null) {
                    // This local shadows the property, so this@MainActivity is needed to store it
                    // and to read it back.
                    val myWorkFragment = MainMyWorkFragment()
                    myWorkFragment.setArguments(Bundle())
                    this@MainActivity.myWorkFragment = myWorkFragment
                }
                selectedFragment = this@MainActivity.myWorkFragment
                pageName = "my_work"
            }
            5 -> {
                if (meFragment == null) {
                    val settingsFragment = SettingsFragment()
                    settingsFragment.setArguments(Bundle())
                    meFragment = settingsFragment
                }
                selectedFragment = meFragment
                pageName = "me"
            }

            else -> {
                // Library page
                if (libraryFragment == null) {
                    libraryFragment = LibraryFragment()
                }
                selectedFragment = libraryFragment
                pageName = "library"
            }
        }

        // Entering a tab clears its badge. As in handleBageEvent, a missing item view is skipped.
        binding().bottomNavigation.layoutItemViews.get(newTap)?.setBageNumber(0)
        AnalyticsLogger.logEvent("page_switch", "page", pageName)
        // Every fragment created so far is hidden, and then the selected one is shown in the same
        // transaction. Fragments never visited are still null and are skipped.
        if (selectedFragment != null) {
            val transaction = supportFragmentManager.beginTransaction()
            
            // Hide all tab fragments
            libraryFragment?.let { transaction.hide(it) }
            exploreOilFragment?.let { transaction.hide(it) }
            exploreFragment?.let { transaction.hide(it) }
            workFragment?.let { transaction.hide(it) }
            myWorkFragment?.let { transaction.hide(it) }
            meFragment?.let { transaction.hide(it) }

            // Show selected fragment
            if (selectedFragment.isAdded) {
                StringBuilder("show ").append(selectedFragment.javaClass)
                // commitAllowingStateLoss lets a tab switch happen even after the state is saved,
                // without throwing; that switch may then be missing from restored state.
                transaction.show(selectedFragment).commitAllowingStateLoss()
            } else {
                StringBuilder("add ").append(selectedFragment.javaClass)
                transaction
                    .add(
                        R.id.fragment_container,
                        selectedFragment,
                        selectedFragment.javaClass.name
                    )
                    .show(selectedFragment)
                    .commitAllowingStateLoss()
            }
            
            // Executes the commit now instead of on a later main-loop pass, so isAdded already
            // reflects the add on the next gotoPageAt call. This is skipped once the activity is
            // destroyed.
            if (!isDestroyed()) {
                supportFragmentManager.executePendingTransactions()
            }
        }
    }

    companion object {
        const val initialPage = 0
    }
}

/*
 * Sets up the app's Application object at process start. In the main process only, onCreate runs
 * one-time setup in order: caches and CDN settings, bitmap event registration, fonts and ad
 * placements. It then loads subscription plans from the bill.json asset into SubscribeSkus, starts
 * the billing connection, creates the notification channel and schedules four daily reminder
 * pushes. Every process then wires AppAccountManager into AccountManagerHelper and installs
 * KeepAliveTrigger. onTerminate undoes the bitmap registration, again only in the main process.
 */
package com.calvofen.by.number

import account.AppAccountManager
import accounthelper.AccountManagerHelper
import app.ads4.AdLoaderManager
import app.ads4.MediationInitializer
import app.ads.AdManager
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import android.text.TextUtils
import android.util.Log
import androidx.appcompat.app.AppCompatDelegate
import billing2.BillingService
import billing2.SubscribeSkus
import utils.BitmapUtils
import app.cache.CacheClearer
import app.cache.CacheHolder
import cdn.CdnConfig
import com.calvofen.by.number.billing.SubscribeSku
import com.calvofen.by.number.notification.PushItem
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import common.AdPlacements
import app.core.CoreApplication
import org.greenrobot.eventbus.EventBus
import font.FontConfig
import fontconfig.FontConfigHelper
import fontconfig.FontConfigurator
import keepalive.KeepAliveTrigger
import push.PushTitles
import tap.color.happy.paint.by.number.drawing.puzzle.R
import app.util2.ViewUtils
import app.util.nextNotificationTime
import app.util.scheduleNotification

class ColorApplication: CoreApplication() {
    /**
     * Runs at construction, before attachBaseContext and onCreate, so vector compat is switched on
     * before any screen inflates resources.
     */
    init {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
    }

    public override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
    }

    override fun onCreate() {
        super.onCreate()

        val isMainProcess = ViewUtils.isMainProcess()
        // The whole setup block is skipped in other processes of the app, which go straight to the
        // account and keep-alive wiring below.
        if (isMainProcess) {
            // referenced only so that its initializer runs
            CacheHolder
            CdnConfig.baseUrl = "https://cdn.paintapp.example"
            CdnConfig.tracker = CacheClearer
            BitmapUtils.register(EventBus.getDefault(), this)

            // Double-checked creation: the outer check avoids taking the lock once the instance
            // exists, and the inner check stops two threads that both saw null from each creating
            // one.
            if (FontConfigurator.instance == null) {
                synchronized(FontConfigurator::class.java) {
                    if (FontConfigurator.instance == null) {
                        FontConfigurator.instance = FontConfigurator()
                    }
                }
            }
            val fontConfigurator = FontConfigurator.instance!!
            val fontMap = FontConfig.fontMap
            synchronized(fontConfigurator) {
                // Fonts load only when the map has at least one entry; a null or empty map just
                // logs the end message.
                if (fontMap != null && fontMap.size > 0) {
                    FontConfigHelper.prepare()
                    FontConfigHelper.getInstance().load(this, fontMap)
                }
                Log.d("FontConfigurator", "init end.")
            }

            // referenced only so that its initializer runs
            AdManager
            val placements = AdPlacements.placements
            AdLoaderManager.logger.log("initPlacement")
            MediationInitializer.initPlacements(*placements)

            // Any failure opening or reading the asset gives an empty string, so the plan loading
            // below is skipped and SubscribeSkus keeps what it already held.
            val json = try {
                val stream = CoreApplication.getAppContext().assets.open("bill.json")
                String(stream.readBytes(), Charsets.UTF_8)
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            }
            if (!TextUtils.isEmpty(json)) {
                val skus: ArrayList<SubscribeSku>? = Gson().fromJson(json, object : TypeToken<ArrayList<SubscribeSku>>() {}.type)
                // A null or empty parse result also leaves both SubscribeSkus collections
                // untouched.
                if (!skus.isNullOrEmpty()) {
                    val skuList = SubscribeSkus.skuList
                    // The list and the map are cleared and refilled together so they hold the same
                    // plans; the map is keyed by skuId, so a duplicated id keeps its last entry in
                    // the map while the list keeps both.
                    skuList.clear()
                    skuList.addAll(skus)
                    val skuMap = SubscribeSkus.skuMap
                    skuMap.clear()
                    skuMap.putAll(skuList.map { it.skuId to it })
                    for (entry in SubscribeSkus.skuMap.entries) {
                        entry.value.toString()
                    }
                }
            }

            BillingService.connectionToGoogle()

            val context = CoreApplication.getAppContext()
            // Notification channels exist only from Android 8.0 (API 26); older versions skip this
            // and need no channel.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val channelName = context.getString(R.string.notification_fcm)
                val importance = NotificationManager.IMPORTANCE_HIGH //重要性
                val notificationChannel = NotificationChannel("channel_fcm_msg", channelName, importance)
                //注册Channel
                val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                notificationManager.createNotificationChannel(notificationChannel)
            }

            // Each reminder picks random text from its PushTitles pool, falls back to an empty
            // description when descResId is null, and is timed by nextNotificationTime for 8:00,
            // 12:00, 20:00 and 22:00.
            val pushItem = PushTitles.morning.random()
            val pushTime = nextNotificationTime(8, 0)
            val title = context.getString(pushItem.titleResId)
            val desc = pushItem.descResId?.let { context.getString(it) } ?: ""
            val push = PushItem("push_morning", title, desc, pushTime, true)
            // Only the morning push passes true as its fifth argument and gets this flag;
            // (0..1).random() yields 0 or 1, so the flag is set about half the time.
            push.hasRandomLargePicture = (0..1).random() == 1
            scheduleNotification(push)

            val categoryPushItem = PushTitles.category.random()
            val categoryPushTime = nextNotificationTime(12, 0)
            val categoryTitle = context.getString(categoryPushItem.titleResId)
            val categoryDesc = categoryPushItem.descResId?.let { context.getString(it) } ?: ""
            val categoryPush = PushItem("push_category", categoryTitle, categoryDesc, categoryPushTime)
            scheduleNotification(categoryPush)

            val paintPushTitle = PushTitles.paint.random()
            val paintPushTime = nextNotificationTime(20, 0)
            val paintTitle = context.getString(paintPushTitle.titleResId)
            val paintDesc = paintPushTitle.descResId?.let { context.getString(it) } ?: ""
            scheduleNotification(PushItem("push_paint", paintTitle, paintDesc, paintPushTime))

            val unfinishedPushTitle = PushTitles.notFinish.random()
            val unfinishedPushTime = nextNotificationTime(22, 0)
            val unfinishedTitle = context.getString(unfinishedPushTitle.titleResId)
            val unfinishedDesc = unfinishedPushTitle.descResId?.let { context.getString(it) } ?: ""
            scheduleNotification(PushItem("push_not_finish", unfinishedTitle, unfinishedDesc, unfinishedPushTime))
        }
        // Runs in every process, unlike the block above; both helpers receive the application
        // before install is called.
        val accountManager = AppAccountManager()
        KeepAliveTrigger.application = this
        AccountManagerHelper.application = this
        AccountManagerHelper.accountManager = accountManager
        KeepAliveTrigger.install()
    }

    override fun onTerminate() {
        super.onTerminate()
        // Matches the main-process-only register call in onCreate.
        if (ViewUtils.isMainProcess()) {
            BitmapUtils.unregister(EventBus.getDefault(), this)
        }
    }
}

/*
 * Schedules the app's four daily pushes as exact alarms, fires their broadcasts by hand, and
 * checks which notification each one posts and what a tap on it would open. schedulePushes gives
 * each PushItem a random title from PushTitles and returns the alarm intents keyed by push id.
 * Tests send those intents to NotificationScheduleReceiver, and posted then polls the
 * NotificationManager shadow while the app's coroutines finish. Notifications are looked up by the
 * hashCode of their push id. restoreCatalog stops any server and puts back the online times that
 * tests change, because the database outlives a test.
 */
package push

import android.app.Activity
import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.core.CoreApplication
import app.main.tabs.waitFor
import app.paint.service.CategoryService
import app.paint.service.PaintResourceService
import app.paint.service.PaintService
import app.paint.service.updateLocalRecord
import tips.PushTips
import app.util.nextNotificationTime
import app.util.scheduleNotification
import com.calvofen.by.number.data.model.PaintRecord
import com.calvofen.by.number.notification.PushActivity
import com.calvofen.by.number.notification.PushItem
import com.calvofen.by.number.notification.receiver.CustomFcmService
import com.calvofen.by.number.notification.receiver.NotificationScheduleReceiver
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlarmManager
import standin.StandInServer
import tap.color.happy.paint.by.number.drawing.puzzle.R
import tracker.TopActivityTracker
import java.io.File
import java.util.Calendar

// The pushes as ColorApplication schedules them (the manifest doesn't name it yet); a tap opens
// MainActivity, whose dealPush opens what the push carries, so the tests read the content intent.
@RunWith(RobolectricTestRunner::class)
@Config(application = CoreApplication::class)
class PushNotificationTest {

    private val context = RuntimeEnvironment.getApplication()
    /**
     * Getters, so each use reads the shadow of the current system service.
     */
    private val alarms get() = shadowOf(context.getSystemService(AlarmManager::class.java))
    private val notifications get() = shadowOf(context.getSystemService(NotificationManager::class.java))

    private fun schedulePushes(): Map<String, Intent> {
        // Exact alarms are allowed first; without that, scheduleNotification schedules nothing, as
        // the first test shows.
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        for ((pushId, titles, hour) in listOf(
            Triple("push_morning", PushTitles.morning, 8), Triple("push_category", PushTitles.category, 12),
            Triple("push_paint", PushTitles.paint, 20), Triple("push_not_finish", PushTitles.notFinish, 22),
        )) {
            // A random title on each run, so assertions compare against the scheduled push's own
            // title and never a fixed string.
            val title = titles.random()
            val push = PushItem(pushId, context.getString(title.titleResId), title.descResId?.let { context.getString(it) } ?: "",
                nextNotificationTime(hour, 0), pushId == "push_morning")
            push.hasRandomLargePicture = pushId == "push_morning"
            scheduleNotification(push)
        }
        // Keyed by the push id read back from each alarm's intent; associateBy keeps the last
        // intent when an id repeats.
        return alarms.scheduledAlarms.map { shadowOf(it.operation).savedIntent }.associateBy { pushOf(it).pushId }
    }

    /**
     * Pushes travel as Gson JSON in the notification_key_content extra, both in alarm intents and
     * in content intents.
     */
    private fun pushOf(intent: Intent) = Gson().fromJson(intent.getStringExtra("notification_key_content"), PushItem::class.java)

    // Waits for the app's coroutines (catalog, records, images) to post the notification.
    private fun posted(pushId: String, waitMs: Long = 10_000): Notification? {
        // Polls for up to waitMs, idling the main looper each round so posted work runs. It
        // returns the notification as soon as one exists under the id's hashCode, and null on
        // timeout.
        val end = System.currentTimeMillis() + waitMs
        do {
            shadowOf(Looper.getMainLooper()).idle()
            notifications.getNotification(pushId.hashCode())?.let { return it }
            Thread.sleep(5)
        } while (System.currentTimeMillis() < end)
        return null
    }

    // What a tap opens: MainActivity with the push.
    private fun opened(notification: Notification): PushItem {
        // The content intent's saved intent is what a tap would start; it must target
        // MainActivity, which then handles the push.
        val intent = shadowOf(notification.contentIntent).savedIntent
        assertEquals("com.calvofen.by.number.ui.MainActivity", intent.component!!.className)
        return pushOf(intent)
    }

    /**
     * Writes straight to the catalog database through Room's open helper, bypassing the DAOs, to
     * set when an item or category came online.
     */
    private fun setOnlineTime(table: String, idColumn: String, id: String, time: Long) =
        PaintResourceService.getDatabase().openHelper.writableDatabase
            .execSQL("UPDATE $table SET online_time = ? WHERE $idColumn = ?", arrayOf<Any>(time, id))

    private var server: StandInServer? = null

    @After
    fun restoreCatalog() {
        server?.stop()
        System.clearProperty("cdn.baseUrl")
        setOnlineTime("resources", "item_id", "sample_dot", 1717243200000)
        setOnlineTime("category", "category_id", "cat_rings", 1716897600000)
    }

    @Test
    fun fourExactAlarmsAtTheirHours() {
        // Without the exact-alarm permission nothing is scheduled.
        ShadowAlarmManager.setCanScheduleExactAlarms(false)
        // With the permission off, the call returns without scheduling an alarm and without
        // throwing.
        scheduleNotification(PushItem("push_paint", "t", "c", nextNotificationTime(20, 0)))
        assertTrue(alarms.scheduledAlarms.isEmpty())

        val intents = schedulePushes()
        // The associate block also checks every alarm on the way: an RTC wake-up alarm, an exact
        // window, and a trigger time in the future.
        val hours = alarms.scheduledAlarms.associate { alarm ->
            assertEquals(AlarmManager.RTC_WAKEUP, alarm.type)
            assertEquals(ShadowAlarmManager.WINDOW_EXACT, alarm.windowLengthMs)
            assertTrue(alarm.triggerAtMs > System.currentTimeMillis())
            val time = Calendar.getInstance().apply { timeInMillis = alarm.triggerAtMs }
            assertTrue(time[Calendar.MINUTE] >= 30)
            pushOf(shadowOf(alarm.operation).savedIntent).pushId to time[Calendar.HOUR_OF_DAY]
        }
        // Hour of day for each push, read in the default time zone.
        assertEquals(mapOf("push_morning" to 8, "push_category" to 12, "push_paint" to 20, "push_not_finish" to 22), hours)
        // Alarms are delivered to NotificationScheduleReceiver, which is why the tests fire a push
        // by sending this intent as a broadcast.
        assertEquals(NotificationScheduleReceiver::class.java.name, intents.getValue("push_paint").component!!.className)
    }

    @Test
    fun morningPushShowsAPictureAndItsCloseButtonCancelsIt() {
        val intent = schedulePushes().getValue("push_morning")
        // Sending the alarm's intent directly does what the alarm firing would do.
        context.sendBroadcast(intent)
        val notification = posted("push_morning")!!
        assertEquals(pushOf(intent).title, notification.extras.getString(Notification.EXTRA_TITLE))
        // The morning push was scheduled with hasRandomLargePicture, and its notification carries
        // a big picture.
        assertNotNull(notification.extras.get(Notification.EXTRA_PICTURE))
        assertEquals("push_morning", opened(notification).pushId)

        // It is ongoing, so only its close button (NotificationCancelReceiver) removes it.
        assertTrue(notification.flags and Notification.FLAG_ONGOING_EVENT != 0)
        // The close button is the notification's only action. Its broadcast is sent by hand, and
        // the looper is idled so the receiver runs.
        context.sendBroadcast(shadowOf(notification.actions.single().actionIntent).savedIntent)
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(notifications.getNotification("push_morning".hashCode()))
    }

    @Test
    fun paintPushOpensTodaysUnstartedDailyPicture() {
        // The picture's thumbnail comes from the stand-in CDN.
        val server = StandInServer(File("stubs/www")).start().also { server = it }
        System.setProperty("cdn.baseUrl", server.cdnUrl)
        // Setting sample_dot online now makes it today's picture for the paint push.
        setOnlineTime("resources", "item_id", "sample_dot", System.currentTimeMillis())
        context.sendBroadcast(schedulePushes().getValue("push_paint"))
        val notification = posted("push_paint")!!
        assertEquals(context.getString(R.string.push_paint_title), notification.extras.getString(Notification.EXTRA_TITLE))
        assertNotNull(notification.getLargeIcon())
        // The large icon was fetched over the network: the server recorded the thumbnail's path.
        assertTrue("/cdn/sample_dot.png" in server.served)
        val push = opened(notification)
        val picture = push.paintResource!!
        assertEquals("sample_dot", picture.itemId)
        assertEquals(2, picture.resType)

        // The push card shows the same thumbnail.
        val card = Robolectric.buildActivity(PushActivity::class.java, Intent(context, PushActivity::class.java)
            .putExtra("notification_key_content", Gson().toJson(push))).setup().get()
        // The card loads its image asynchronously, so the test polls until the image view has a
        // drawable.
        waitFor { card.findViewById<ImageView>(R.id.iv_push_content).drawable != null }
    }

    @Test
    fun notFinishedPushOpensThePictureInProgressEvenOnAUsedDay() {
        // 999 of 1000 cells done: a picture that is started but not finished.
        runBlocking { PaintService.updateLocalRecord(PaintRecord("sample_columns", totalCount = 1000, finishedCount = 999), null) }
        // The last session is set to now, which is the used-day case; the not-finished push posts
        // anyway.
        TopActivityTracker.LAST_SESSION_DISPLAY_TIME.value = System.currentTimeMillis()
        context.sendBroadcast(schedulePushes().getValue("push_not_finish"))
        assertEquals("sample_columns", opened(posted("push_not_finish")!!).paintResource!!.itemId)
    }

    @Test
    fun categoryPushShowsTodaysCategoryElseATip() {
        val intent = schedulePushes().getValue("push_category")
        // No category came online today: a tip instead.
        context.sendBroadcast(intent)
        // The tip is posted under its own id, push_tip, and the category id stays unposted.
        val tip = posted("push_tip")!!
        val tipTitles = PushTips.items.map { context.getString(it.titleResId) }
        assertTrue(tip.extras.getString(Notification.EXTRA_TITLE) in tipTitles)
        assertNull(notifications.getNotification("push_category".hashCode()))

        // One second in the past, so the category has already come online today.
        setOnlineTime("category", "category_id", "cat_rings", System.currentTimeMillis() - 1000)
        // The same alarm intent, sent again, now finds the category.
        context.sendBroadcast(intent)
        assertEquals("cat_rings", opened(posted("push_category")!!).category!!.id)
    }

    @Test
    fun noPushOnADayTheAppWasUsed() {
        // A picture for today exists, so the silence checked below comes from the used day and not
        // from an empty catalog.
        setOnlineTime("resources", "item_id", "sample_dot", System.currentTimeMillis())
        TopActivityTracker.LAST_SESSION_DISPLAY_TIME.value = System.currentTimeMillis()
        val intents = schedulePushes()
        for (pushId in listOf("push_morning", "push_paint", "push_category")) context.sendBroadcast(intents.getValue(pushId))
        // A shorter wait of 1.5 s for the paint push, then a check that no notification of any
        // kind was posted.
        assertNull(posted("push_paint", 1500))
        assertTrue(notifications.allNotifications.isEmpty())
    }

    @Test
    fun fcmContentIsShownAsAPushAndOthersAreDropped() {
        // setupService runs onCreate, so the service is ready to receive messages.
        val service = Robolectric.setupService(CustomFcmService::class.java)
        val push = PushItem("push_morning_fcm", "Hello", "A new picture", System.currentTimeMillis())
        // The push travels as JSON under the fcm_content data key; the RemoteMessage builder
        // requires a recipient address.
        service.onMessageReceived(RemoteMessage.Builder("app@fcm.googleapis.com").addData("fcm_content", Gson().toJson(push)).build())
        val notification = posted("push_morning_fcm")!!
        assertEquals("Hello", notification.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("push_morning_fcm", opened(notification).pushId)

        // Cleared, so the checks below see only what the next two messages post.
        context.getSystemService(NotificationManager::class.java).cancelAll()
        service.onMessageReceived(RemoteMessage.Builder("app@fcm.googleapis.com").addData("other", "x").build())
        // A message without fcm_content and one whose content parses to null are both dropped
        // without posting.
        service.onMessageReceived(RemoteMessage.Builder("app@fcm.googleapis.com").addData("fcm_content", "null").build())
        // Only 500 ms, since no notification is expected.
        assertNull(posted("push_morning_fcm", 500))
        assertTrue(notifications.allNotifications.isEmpty())
    }

    @Test
    fun pushCardShowsThePushAndATapOpensIt() {
        val push = Gson().toJson(PushItem("push_paint", "Today's picture", "Colour it", System.currentTimeMillis()))
        val card = Robolectric.buildActivity(PushActivity::class.java,
            Intent(context, PushActivity::class.java).putExtra("notification_key_content", push)).setup().get()
        assertEquals("Today's picture", card.findViewById<TextView>(R.id.tv_push_title).text.toString())
        // Tapping the card's content starts MainActivity with the same JSON string, unchanged, and
        // finishes the card.
        card.findViewById<View>(R.id.layout_content).performClick()
        val next = shadowOf(card).nextStartedActivity
        assertEquals("com.calvofen.by.number.ui.MainActivity", next.component!!.className)
        assertEquals(push, next.getStringExtra("notification_key_content"))
        assertTrue(card.isFinishing)

        // Without a push the card closes at once.
        assertTrue(Robolectric.buildActivity(PushActivity::class.java).setup().get().isFinishing)
    }
}

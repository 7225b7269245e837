/*
 * Shared helpers for the tab and paint tests. host attaches a fragment to a freshly set-up
 * activity, addPicture inserts a row straight into the resources table of PaintResourceService's
 * database, and waitFor advances the main looper until a condition holds. Rows added by addPicture
 * stay in the shared database until a test deletes them.
 */
package app.main.tabs

import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.paint.service.PaintResourceService
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import tap.color.happy.paint.by.number.drawing.puzzle.R

/** Shows [fragment] as the content of a plain activity, as MainActivity shows a tab. */
fun <F : Fragment> host(fragment: F): Pair<FragmentActivity, F> {
    // setup() takes the activity through create, start and resume, so the fragment is attached to
    // a running activity.
    val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    // commitNow attaches the fragment and creates its view before host returns, so callers can
    // read its binding at once.
    activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
    return activity to fragment
}

/** One more catalog picture, free and of the path kind, as data.db holds them. */
fun addPicture(itemId: String, onlineTime: Long, belongTo: String) {
    // Values are bound through placeholders; every other column gets a fixed value, so each added
    // picture is free and of the same kind.
    PaintResourceService.getDatabase().openHelper.writableDatabase.execSQL(
        "INSERT INTO resources (item_id, res_type, tag, lock_flag, res_version, data_source, thumb_img, url, ori_layout, unit_price, online_time, belong_to) " +
            "VALUES (?, 1, 0, 0, 1, 0, 'sample_bars.png', 'sample_bars.zip', 0, 0, ?, ?)",
        arrayOf<Any>(itemId, onlineTime, belongTo)
    )
}

/** Runs the main looper until [done] holds: the pages load on Room's threads and answer on main. */
fun waitFor(done: () -> Boolean) {
    // Ten seconds of wall-clock time, since the awaited work partly runs on real background
    // threads.
    val end = System.currentTimeMillis() + 10_000
    while (System.currentTimeMillis() < end) {
        // The refresh layout's animations and delays run on the looper's clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        if (done()) return
        // A short real sleep gives Room's background threads time to finish before the next check.
        Thread.sleep(5)
    }
    // Fails the calling test with an assertion error instead of hanging.
    throw AssertionError("timed out")
}

/*
 * Checks that ActivityResultHandler, set as the activity's pendingResultCallback, reports once
 * when the share started for a result returns, and that the activity then drops it.
 */
package activity.result

import android.app.Activity
import android.content.Intent
import app.base.BaseActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ActivityResultHandlerTest {

    // The share flow (request code 18): whatever the share sheet answers, the callback hears
    // "done" once and the host forgets it, so a later result reaches nobody.
    @Test
    fun resultReachesTheHostCallbackOnceAndClearsIt() {
        val activity = Robolectric.buildActivity(BaseActivity::class.java).setup().get()
        val reported = ArrayList<Boolean>()
        activity.pendingResultCallback = ActivityResultHandler(activity) { reported.add(it) }
        val share = Intent(Intent.ACTION_SEND).setType("image/*")

        activity.startActivityForResult(share, 18)
        shadowOf(activity).receiveResult(share, Activity.RESULT_CANCELED, null)
        assertEquals(listOf(true), reported)
        assertNull(activity.pendingResultCallback)

        activity.startActivityForResult(share, 18)
        shadowOf(activity).receiveResult(share, Activity.RESULT_OK, null)
        // The list still holds one entry: pendingResultCallback went null after the first result,
        // so this RESULT_OK has no handler to reach.
        assertEquals(listOf(true), reported)
    }
}

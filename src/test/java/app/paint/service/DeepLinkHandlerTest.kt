/*
 * Checks DeepLinkHandler by counting the custom_deeplink events in FlurryAgent.logged. A link
 * counts only with the paint_dp scheme and the app's own package name as host. Links arrive either
 * in a VIEW intent or as a deferred link in the handler's preference file.
 */
package app.paint.service

import android.content.Intent
import android.net.Uri
import com.flurry.android.FlurryAgent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DeepLinkHandlerTest {

    /**
     * The package name is the host a link must carry to be handled.
     */
    private val host = RuntimeEnvironment.getApplication().packageName

    @Before
    fun setUp() {
        // logged is shared across tests and locked on itself, so it is cleared under the same
        // lock.
        synchronized(FlurryAgent.logged) { FlurryAgent.logged.clear() }
    }

    private fun deepLinkEvents() = synchronized(FlurryAgent.logged) { FlurryAgent.logged.count { it.key == "custom_deeplink" } }

    private fun open(link: String) = DeepLinkHandler.handleDeepLink(Intent(Intent.ACTION_VIEW, Uri.parse(link)))

    @Test
    fun appLinkIsHandledAndOthersIgnored() {
        open("https://$host/ads")
        open("paint_dp://other.host/ads")
        assertEquals(0, deepLinkEvents())

        open("paint_dp://$host/ads")
        assertEquals(1, deepLinkEvents())
    }

    // A deferred link arrives in its preference file while MainActivity listens, and is used once.
    @Test
    fun deferredLinkIsHandledOnce() {
        val prefs = DeepLinkHandler.deferredDeepLinkPrefs
        prefs.registerOnSharedPreferenceChangeListener(DeepLinkHandler.prefsListener)
        // commit() writes synchronously, so the registered listener has run before the next line.
        prefs.edit().putString("deeplink", "paint_dp://$host/ads").commit()
        assertEquals(1, deepLinkEvents())
        assertFalse(prefs.contains("deeplink"))
        prefs.unregisterOnSharedPreferenceChangeListener(DeepLinkHandler.prefsListener)
    }
}

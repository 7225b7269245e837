/*
 * Checks SettingsFragment inside a BaseActivity, added with commitNow so its binding exists before
 * any click. Buttons are driven by performClick and the results read from started intents, the
 * fragment's views and ShaderPrefs. The privacy page is served by a StandInServer whose address
 * reaches the app through the legal.baseUrl property. The web screen's loading and retry views are
 * driven by calling its WebViewClient's error and finish callbacks by hand.
 */
package app.settings.ui

import android.content.Intent
import android.net.Uri
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebViewClient.ERROR_CONNECT
import app.base.BaseActivity
import com.calvofen.by.number.billing.BillPremiumActivity
import com.calvofen.by.number.ui.web.WebContentActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import paint.shader.ShaderPrefs
import standin.StandInServer
import tap.color.happy.paint.by.number.drawing.puzzle.R
import java.io.File
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class SettingsFragmentTest {

    private lateinit var server: StandInServer
    private lateinit var host: BaseActivity
    private lateinit var settings: SettingsFragment

    @Before
    fun setUp() {
        server = StandInServer(File("stubs/www")).start()
        // The base ends in / and the page name follows it, giving the
        // legal/coloring_fun_privacy.html address checked below.
        System.setProperty("legal.baseUrl", "http://localhost:${server.port}/legal/")
        host = Robolectric.buildActivity(BaseActivity::class.java).setup().get()
        settings = SettingsFragment()
        // commitNow attaches the fragment synchronously, so settings.binding is ready when setUp
        // returns.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, settings).commitNow()
    }

    @After
    fun tearDown() {
        server.stop()
        System.clearProperty("legal.baseUrl")
    }

    // Vibration off in Settings is what the paint screen reads; a highlight tile takes the mark at
    // once; the premium button opens the paywall, feedback a mail to the app's address.
    @Test
    fun vibrationSwitchPremiumAndFeedbackButtons() {
        // One click on the trailing switch turns the vibration preference to false.
        settings.binding.switchItemThree.trailing.performClick()
        assertFalse(ShaderPrefs.vibrationKey.value)
        settings.highlightItems[5].itemLayout.performClick()
        // Exactly one tile, index 5, shows its end icon after being clicked.
        assertEquals(listOf(5), settings.highlightItems.indices.filter { settings.highlightItems[it].iconEnd.visibility == View.VISIBLE })
        settings.binding.premiumSettings.contentLayout.performClick()
        assertEquals(BillPremiumActivity::class.java.name, shadowOf(host).nextStartedActivity.component!!.className)
        settings.binding.highlightItem.container.performClick()
        // The mail intent is read from the application's shadow, while the paywall intent came
        // from the host activity's.
        val mail = shadowOf(host.application).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        // EXTRA_EMAIL holds a single address, the feedback_email string resource.
        assertEquals(host.getString(R.string.feedback_email), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.single())
    }

    // The privacy link opens the web screen on the stand-in's page; it spins until the page has
    // loaded, a failed load offers a retry that loads again, and back closes it.
    @Test
    fun privacyLinkOpensTheStandInPage() {
        settings.binding.normalItemTwo.container.performClick()
        // The web screen is built from the intent the privacy click started.
        val page = Robolectric.buildActivity(WebContentActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        val binding = page.getBinding()
        val url = shadowOf(binding.webView).lastLoadedUrl
        assertEquals("http://localhost:${server.port}/legal/coloring_fun_privacy.html", url)
        // Fetches the page from the server directly, showing the URL serves the policy page.
        assertTrue(URL(url).readText().contains("<title>Privacy Policy</title>"))

        // A main-frame GET for the same URL, built by hand to pass to onReceivedError.
        val request = object : WebResourceRequest {
            override fun getUrl() = Uri.parse(url)
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        val error = object : WebResourceError() {
            override fun getErrorCode() = ERROR_CONNECT
            override fun getDescription() = "down"
        }
        val retry = binding.loadingView.findViewById<View>(R.id.btn_load_try_again)
        val client = shadowOf(binding.webView).webViewClient
        // An error followed by the page's finish leaves the retry button shown.
        client.onReceivedError(binding.webView, request, error)
        client.onPageFinished(binding.webView, url)
        assertEquals(View.VISIBLE, retry.visibility)
        // Retry hides the button and loads again; the next finish, now without an error, hides the
        // spinner.
        retry.performClick()
        assertEquals(View.GONE, retry.visibility)
        client.onPageFinished(binding.webView, url)
        assertEquals(View.GONE, binding.loadingView.findViewById<View>(R.id.iv_load_loading).visibility)

        // The toolbar's back frame closes the web screen.
        binding.toolbarBinding.backFrame.performClick()
        assertTrue(page.isFinishing)
    }
}

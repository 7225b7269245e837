package com.calvofen.by.number.ui.web

import android.net.Uri
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebViewClient.ERROR_CONNECT
import androidx.databinding.DataBinderMapper
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.databinding.MergedDataBinderMapper
import androidx.databinding.ViewDataBinding
import app.base.BaseActivity
import app.databinding.ToolbarMenuBinding
import app.databinding.WebPageBinding
import app.legal.LegalDocument
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.StandInServer
import tap.color.happy.paint.by.number.drawing.puzzle.R
import java.io.File
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class WebContentActivityTest {

    // The app's binding mapper (com.calvofen.by.number.DataBinderMapperImpl) waits on bindings of
    // other screens; until it builds, the page's layouts are mapped here as it maps them.
    private object PageBindings : DataBinderMapper() {
        override fun getDataBinder(component: DataBindingComponent?, view: View, layoutId: Int): ViewDataBinding? = when (layoutId) {
            R.layout.activity_web_content -> WebPageBinding(component, view)
            R.layout.layout_common_toolbar -> ToolbarMenuBinding(component, view)
            else -> null
        }
        override fun getDataBinder(component: DataBindingComponent?, views: Array<View>, layoutId: Int): ViewDataBinding? = null
        override fun getLayoutId(tag: String?) = 0
        override fun convertBrIdToString(localId: Int): String? = null
    }

    private lateinit var server: StandInServer

    @Before
    fun setUp() {
        server = StandInServer(File("stubs/www")).start()
        System.setProperty("legal.baseUrl", "http://localhost:${server.port}/legal/")
        val mapper = DataBindingUtil::class.java.getDeclaredField("sMapper").apply { isAccessible = true }
        (mapper.get(null) as MergedDataBinderMapper).addMapper(PageBindings)
    }

    @After
    fun tearDown() {
        server.stop()
        System.clearProperty("legal.baseUrl")
    }

    // The privacy link opens the web screen on the stand-in's page; it spins until the page has
    // loaded, a failed load offers a retry that loads again, and back closes it.
    @Test
    fun privacyLinkOpensTheStandInPage() {
        val host = Robolectric.buildActivity(BaseActivity::class.java).setup().get()
        WebContentActivity.start(host, LegalDocument.PRIVACY_POLICY)
        val intent = shadowOf(host).nextStartedActivity
        val activity = Robolectric.buildActivity(WebContentActivity::class.java, intent).setup().get()
        val binding = activity.getBinding()
        val url = shadowOf(binding.webView).lastLoadedUrl
        assertEquals("http://localhost:${server.port}/legal/coloring_fun_privacy.html", url)
        assertTrue(URL(url).readText().contains("<title>Privacy Policy</title>"))

        val retry = binding.loadingView.findViewById<View>(R.id.btn_load_try_again)
        val client = shadowOf(binding.webView).webViewClient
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
        client.onReceivedError(binding.webView, request, error)
        client.onPageFinished(binding.webView, url)
        assertEquals(View.VISIBLE, retry.visibility)
        retry.performClick()
        assertEquals(View.GONE, retry.visibility)
        client.onPageFinished(binding.webView, url)
        assertEquals(View.GONE, binding.loadingView.findViewById<View>(R.id.iv_load_loading).visibility)

        binding.toolbarBinding.backFrame.performClick()
        assertTrue(activity.isFinishing)
    }
}

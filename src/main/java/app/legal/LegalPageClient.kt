/*
 * Relays WebView page loads to two optional callbacks that the owner assigns. onPageFinished
 * invokes pageFinishedCallback and onReceivedError invokes errorCallback, each after the base
 * class handling. A null callback is simply skipped.
 */
package app.legal

import android.graphics.Bitmap
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

class LegalPageClient : WebViewClient() {

    var pageFinishedCallback : (() -> Unit)? = null
    var errorCallback : (() -> Unit)? = null


    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        pageFinishedCallback?.invoke()
    }

    override fun onReceivedError(
        view: WebView?,
        request: WebResourceRequest?,
        error: WebResourceError?
    ) {
        super.onReceivedError(view, request, error)
        // This overload reports failures for any resource request, so the callback may fire more
        // than once per page.
        errorCallback?.invoke()
    }

}

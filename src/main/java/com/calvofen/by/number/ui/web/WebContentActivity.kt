/*
 * Reads the url from its intent and closes at once when it is missing. Otherwise it wires the web
 * view's callbacks to the loading view before it starts loading.
 */
package com.calvofen.by.number.ui.web

import android.content.Context
import android.content.Intent
import app.databinding.WebPageBinding
import app.legal.LegalDocument
import app.legal.LegalPageClient
import app.ui.actions.NavClickListener
import app.ui.base.BaseActivity
import tap.color.happy.paint.by.number.drawing.puzzle.R
import viewmodel3.AppViewModel

/**
 * Shows one legal page (privacy policy, terms of use) in a web view; the loading view spins until
 * the page has loaded, and shows the error and its retry button when it fails.
 */
class WebContentActivity : BaseActivity<WebPageBinding, AppViewModel>() {

    private var url = ""

    override fun getLayoutId(savedInstanceState: android.os.Bundle?): Int = R.layout.activity_web_content

    override fun parseIntent() {
        url = intent.getStringExtra(EXTRA_URL).orEmpty()
        // With an empty or absent extra there is nothing to show, so the screen finishes.
        if (url.isEmpty()) finish()
    }

    override fun initView() {
        binding.toolbarBinding.backFrame.setOnClickListener(NavClickListener(this, 3))
        binding.webView.webViewClient = LegalPageClient().apply {
            // The toolbar takes the page's own title once loading ends.
            pageFinishedCallback = {
                // A failed load also finishes; its error stays on screen.
                if (!binding.loadingView.isError) binding.loadingView.hideError()
                binding.toolbarBinding.titleText.text = binding.webView.title
            }
            // Puts the loading view into its error state, which the finish callback checks so that
            // it leaves the error visible.
            errorCallback = { binding.loadingView.showError() }
        }
        binding.loadingView.setRetryCallback {
            // Retry leaves the error state and shows loading before reloading, so the next finish
            // can hide the view.
            binding.loadingView.showLoading()
            binding.webView.reload()
        }
        binding.webView.loadUrl(url)
    }

    companion object {
        private const val EXTRA_URL = "url"

        @JvmStatic
        fun start(context: Context, document: LegalDocument) {
            // Only the document's url travels in the intent; the title comes from the page itself.
            context.startActivity(Intent(context, WebContentActivity::class.java).putExtra(EXTRA_URL, document.url))
        }
    }
}

/*
 * Shows one of two bundled agreement pages in a WebView, with a header title and a back button
 * that closes the screen. onCreate sets the layout, then configures the WebView, then loads the
 * page. This order means the client and settings are in place before the first load. An integer
 * intent extra chooses the page.
 */
package com.pelvatix.mendianbao.v3.app.entrance.service

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.base.BaseActivity
import com.pelvatix.mendianbao.v3.app.util.not

import kotlinx.android.synthetic.main.activity_agreement.*

class AgreementActivity : BaseActivity() {
    companion object {
        /**
         * Intent extra key. A value of 0, or no extra at all, selects the server agreement. Any
         * other int selects the privacy page.
         */
        const val AGREEMENT_TYPE = "agreement_type"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_agreement)
        initWebView()
        initView()
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebView() {
        web_agreement.webViewClient = ViewClient()
        with(web_agreement.settings) {
            javaScriptEnabled = true
            useWideViewPort = true
            loadWithOverviewMode = true
            domStorageEnabled = true
            setSupportZoom(true)
            builtInZoomControls = false
            javaScriptCanOpenWindowsAutomatically = true
            // The cache is not used and the app cache is disabled, so each load reads the page
            // fresh.
            cacheMode = WebSettings.LOAD_NO_CACHE
            setAppCacheEnabled(false)
        }
    }

    private fun initView() {
        btn_partial_dialog_header_left.visibility = View.VISIBLE
        tv_partial_page_header_title.visibility = View.VISIBLE
        // Example: an extra of 1 gives privacy.html with the privacy title. A missing extra reads
        // as 0, which gives server.html with the server title.
        val type = intent.getIntExtra(AGREEMENT_TYPE, 0)
        val url = if (type == 0) "file:///android_asset/server.html" else "file:///android_asset/privacy.html"
        tv_partial_page_header_title.text =
                if (type == 0)
                    R.string.c_register_agreement_server_title.not()
                else R.string.c_register_agreement_privacy_title.not()
        web_agreement.loadUrl(url)
        btn_partial_dialog_header_left.setOnClickListener { finish() }

    }

    private class ViewClient : WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            // Every link is loaded into this same WebView and true is returned, so navigation does
            // not get the default handling.
            view?.loadUrl(if (request != null && request.url != null) request.url.toString() else null)
            return true
        }
    }

}

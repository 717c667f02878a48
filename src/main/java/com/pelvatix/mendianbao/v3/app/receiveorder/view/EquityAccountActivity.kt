/*
 * Shows a web page in a WebView, taking its address from the launching intent's
 * "extra_equity_account" string extra. onCreate sets up the title bar's back and refresh buttons,
 * then initData installs the custom clients, applies the WebView settings and loads the page. The
 * inner WebViewClient keeps http and https navigations inside the WebView and cancels loading on
 * any SSL error. It also shows the base activity's loadingDialog from each page start until that
 * page finishes.
 */
package com.pelvatix.mendianbao.v3.app.receiveorder.view

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Button
import android.widget.ImageButton
import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.base.BaseActivity

class EquityAccountActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_equity_account)

        // A missing intent or extra gives an empty string, and that empty string is still passed
        // to loadUrl.
        val url = intent?.getStringExtra("extra_equity_account") ?: ""
        initTitle()
        initData(url)
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initData(url: String) {
        // The clients are installed before loadUrl so that the first page's onPageStarted already
        // shows the loading dialog and its navigations go through DemoWebViewClient.
        enableCustomClients()
        findViewById<WebView>(R.id.web_equity_account).settings
            .javaScriptCanOpenWindowsAutomatically = true
        findViewById<WebView>(R.id.web_equity_account).settings.javaScriptEnabled = true
        findViewById<WebView>(R.id.web_equity_account).settings.setSupportZoom(true)
        findViewById<WebView>(R.id.web_equity_account).settings.useWideViewPort = true
        findViewById<WebView>(R.id.web_equity_account).settings.loadWithOverviewMode = true
        findViewById<WebView>(R.id.web_equity_account).settings.setAppCacheEnabled(false)
        findViewById<WebView>(R.id.web_equity_account).settings.domStorageEnabled = true
        // Pins text scaling at 100 percent, so page text keeps its designed size.
        findViewById<WebView>(R.id.web_equity_account).settings.textZoom = 100
        //load url
        findViewById<WebView>(R.id.web_equity_account).loadUrl(url)

        // The version guard is needed because mixedContentMode is only available from API 21.
        if (Build.VERSION.SDK_INT >= 21) {
            //设置可以同时加载https和http资源
            val webSettings = findViewById<WebView>(R.id.web_equity_account).settings
            webSettings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        }
    }

    private fun enableCustomClients() {
        findViewById<WebView>(R.id.web_equity_account).webViewClient = DemoWebViewClient()
        findViewById<WebView>(R.id.web_equity_account).webChromeClient =
            object : WebChromeClient() {
                // Progress is ignored here; loading feedback comes only from the dialog toggled in
                // DemoWebViewClient.
                override fun onProgressChanged(view: WebView, newProgress: Int) {
                }

                // Returning true takes ownership of the file chooser request, and the immediate
                // null answer tells the page that no file was chosen, so no picker is shown; the
                // callback has to be answered for later file requests to work.
                override fun onShowFileChooser(webView: WebView?, filePathCallback: ValueCallback<Array<Uri>>?,
                                               fileChooserParams: WebChromeClient.FileChooserParams?): Boolean {
                    filePathCallback?.onReceiveValue(null)
                    return true
                }
            }
    }

    private fun initTitle() {
        findViewById<Button>(R.id.btn_left).text = resources.getString(R.string.caption_member_back)
        findViewById<Button>(R.id.btn_left).setTextColor(
            ContextCompat.getColor(this, R.color.colorAccent))
        findViewById<Button>(R.id.btn_left).visibility = View.VISIBLE
        // Reload repeats the page currently shown, which may differ from the URL passed in the
        // intent.
        findViewById<ImageButton>(R.id.ib_refresh).setOnClickListener {
            findViewById<WebView>(R.id.web_equity_account).reload()
        }

        findViewById<Button>(R.id.btn_left).setOnClickListener {
            finish()
        }
    }

    inner class DemoWebViewClient : WebViewClient() {
        /**
         * This String overload is the one WebView calls before API 24: false lets the WebView load
         * http and https itself, while true for any other scheme drops the navigation.
         */
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            return !(url.startsWith("http:") || url.startsWith("https:"))
        }

        /**
         * On API 24 and later http and https navigations are loaded again into this same WebView;
         * every navigation is reported as handled, so nothing is opened for any other scheme.
         */
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            // A request without a URL returns false, leaving the WebView to handle it by default.
            val url = request?.url?.toString() ?: return false
            if (url.startsWith("http:") || url.startsWith("https:")) view?.loadUrl(url)
            return true
        }

        /**
         * Every SSL error cancels the load and proceed is never called, so a page with a
         * certificate problem does not display.
         */
        override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
            handler?.cancel()
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            // loadingDialog comes from BaseActivity, and the safe call skips it when it is null;
            // it is shown for every navigation, not only the first.
            loadingDialog?.show()
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            loadingDialog?.dismiss()
        }
    }
}

/*
 * Shows a full-screen dialog that builds a WebView in code, loads the given url in it, and keeps
 * every http or https link inside that view. onCreate runs initView, initWebView and initListener
 * in that order, because the WebView must exist before it is configured and loaded. The webView
 * field is shared state: dismiss pauses it, destroys it and clears it before the dialog closes.
 */
package com.pelvatix.mendianbao.v3.app.more.platform.view

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.util.not

class PlatformBindDialog(context: Context, val url: String) : Dialog(context, R.style.common_dialog) {
    /**
     * Null before onCreate and after dismiss, so every safe call on it does nothing at those
     * times.
     */
    private var webView: WebView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_more_platform_bind)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        // Touches outside the dialog do not close it.
        setCanceledOnTouchOutside(false)
        initView()
        initWebView()
        initListener()
    }

    private fun initView() {
        // Built with the application context and inserted at index 0, so it sits before any
        // children ll_linear already has.
        webView = WebView(context.applicationContext)
        webView?.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        findViewById<LinearLayout>(R.id.ll_linear)?.addView(webView, 0)
        findViewById<Button>(R.id.btn_left).visibility = View.VISIBLE
        findViewById<Button>(R.id.btn_left).text = not(R.string.c_common_close)
        findViewById<TextView>(R.id.tv_title).text = not(R.string.c_more_platform_bind)
        findViewById<Button>(R.id.btn_left).setTextColor(ContextCompat.getColor(context, R.color.colorAccent))
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebView() {
        // Without this client, tapped links would be handed to the default handling instead of
        // staying in this view.
        webView?.webViewClient = ViewClient()
        val webSettings = webView?.settings
        // 设置与Js交互的权限
        webSettings?.javaScriptEnabled = true
        webSettings?.useWideViewPort = true
        webSettings?.loadWithOverviewMode = true
        webSettings?.domStorageEnabled = true
        webSettings?.setSupportZoom(true)
        webSettings?.builtInZoomControls = true
        webSettings?.javaScriptCanOpenWindowsAutomatically = true
        webSettings?.cacheMode = WebSettings.LOAD_NO_CACHE // 关闭webview中缓存
        webSettings?.setAppCacheEnabled(false)// 关闭Application Caches
        webView?.isVerticalScrollBarEnabled = true
        // Loaded last, after all settings are applied, so the first page uses them.
        webView?.loadUrl(url)
    }

    private fun initListener() {
        findViewById<Button>(R.id.btn_left).setOnClickListener {
            dismiss()
        }
    }

    /**
     * A second call finds webView null and skips the first three steps. removeAllViews also
     * detaches any other children of ll_linear.
     */
    override fun dismiss() {
        webView?.onPause()
        webView?.destroy()
        webView = null
        findViewById<LinearLayout>(R.id.ll_linear).removeAllViews()
        System.gc()
        super.dismiss()
    }

    private class ViewClient : WebViewClient() {
        /**
         * Every http(s) link opens inside this same WebView; returning true stops the default
         * handling, and the link is dropped for other schemes or when view is null.
         */
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            // A null url or scheme fails the check. For example, a "tel:" link returns true
            // without loading anything.
            if (view != null && request?.url?.scheme in listOf("http", "https")) {
                view.loadUrl(request?.url?.toString())
            }
            return true
        }
    }
}

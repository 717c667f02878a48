/*
 * Shows a full-screen dialog whose WebView loads a map page for one order, built from a base
 * address plus the shop's group id, shop id and the order key. onCreate sets the layout,
 * configures the title bar, sets up and loads the WebView, then wires the buttons, in that order.
 * The web client must be in place before the first load so that navigation is handled by
 * ViewClient. The left button closes the dialog and the right button reloads the same page.
 */
package com.pelvatix.mendianbao.v3.app.receiveorder.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.net.http.SslError
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.view.View
import android.view.ViewGroup
import android.webkit.SslErrorHandler
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Button
import android.widget.TextView

import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.app.App
import com.pelvatix.mendianbao.v3.app.util.not
import com.pelvatix.mendianbao.v3.core.config.EnvType

class HorsemanLocationDialog(context: Context, val orderKey: String) : Dialog(context, R.style.common_dialog) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_horseman_location)
        // Called after setContentView so the window already exists, and it overrides the size
        // given by R.style.common_dialog, making the dialog fill the screen.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT)
        initView()
        initWebView()
        initListener()
    }

    /**
     * Both title-bar buttons start hidden or unlabelled in the layout as far as this code shows,
     * so each is made visible here. The right button gets a refresh icon on its left side with 2
     * px of padding and the same text colour as the left button.
     */
    private fun initView() {
        findViewById<Button>(R.id.btn_left).visibility = View.VISIBLE
       findViewById<Button>(R.id.btn_left).text =  not(R.string.c_common_back)
        findViewById<Button>(R.id.btn_right).visibility=View.VISIBLE
        findViewById<TextView>(R.id.tv_title).text = not(R.string.c_delivery_location)
        val drawable = ContextCompat.getDrawable(context, R.drawable.ic_delivery_location_refresh)
        findViewById<Button>(R.id.btn_right).setCompoundDrawablesWithIntrinsicBounds(drawable,null,null,null)
        findViewById<Button>(R.id.btn_right).compoundDrawablePadding = 2
        findViewById<Button>(R.id.btn_right).text = not(R.string.c_delivery_refresh)
        findViewById<Button>(R.id.btn_right).setTextColor(ContextCompat.getColor(context,R.color.bg_delivery_location_refresh))
        findViewById<Button>(R.id.btn_left).setTextColor(ContextCompat.getColor(context,R.color.bg_delivery_location_refresh))
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebView() {
       // The client is set before loadUrl at the end of this method, so even the first page's
       // redirects go through ViewClient.
       findViewById<WebView>(R.id.webView).webViewClient = ViewClient()
        val webView = findViewById<WebView>(R.id.webView)
        val settings = webView.settings
        settings.javaScriptEnabled = true
        settings.useWideViewPort = true
        settings.loadWithOverviewMode = true
        settings.domStorageEnabled = true
        settings.setSupportZoom(true)
        settings.builtInZoomControls = true
        settings.javaScriptCanOpenWindowsAutomatically = true
        // With no HTTP cache and no app cache, each load, including the refresh button's reload,
        // is fetched from the network.
        settings.cacheMode = WebSettings.LOAD_NO_CACHE
        settings.setAppCacheEnabled(false)
        findViewById<WebView>(R.id.webView).loadUrl(getUrl())
    }

    /**
     * A non-null system property wins. Otherwise EnvType.PRODUCT picks the production base and
     * every other environment picks the test base.
     */
    private fun getUrl():String{
        val url:String
        // A setting (system property) mendianbao.ridermap.url names another map.
        url = System.getProperty("mendianbao.ridermap.url") ?: if (App.service.config.envType == EnvType.PRODUCT)
            "https://prod.vendor.example/"
        else
            "https://test.vendor.example/"

        // The parameters follow '#', so they sit in the URL fragment for the page's script to
        // read. For example, group G, shop S and order K give base +
        // "#/delivery?groupId=G&shopId=S&orderKey=K".
        val buffer = StringBuffer()
        buffer.append(url).append("#/delivery?").append("groupId=")
                .append(App.service.basicData.shopInfo.groupID)
                .append("&shopId=")
                .append(App.service.basicData.shopInfo.shopID)
                .append("&orderKey=")
                .append(orderKey)
        return buffer.toString()
    }

    private fun initListener() {
        findViewById<Button>(R.id.btn_left).setOnClickListener {
            dismiss()
        }
        // reload() re-requests whatever page the WebView currently shows, which may differ from
        // getUrl() if the page has navigated.
        findViewById<Button>(R.id.btn_right).setOnClickListener {
           findViewById<WebView>(R.id.webView).reload()
        }

    }

    /**
     * A nested class without inner, so it holds no reference to the dialog.
     */
    private class ViewClient : WebViewClient() {
        /**
         * Returning true keeps every http(s) navigation inside this WebView instead of handing it
         * to another app. Other schemes, and any navigation when view is null, are simply dropped.
         */
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            if (view != null && request?.url?.scheme in listOf("http", "https")) {
                view.loadUrl(request?.url?.toString())
            }
            return true
        }

        override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
            // The default handling cancels the load on certificate errors
            super.onReceivedSslError(view, handler, error)
        }
    }




}

/*
 * Shows a web report page in a WebView built in code and added to fl_webview. After the view is
 * created, the WebView is set up with JavaScript, no caching, a print bridge and a custom client,
 * and then loads the report URL with a loading indicator that the client hides. The client fetches
 * most GET requests itself through OkHttp so each one carries a groupID header. onDestroyView
 * detaches and destroys the WebView before the container is cleared.
 */
package com.pelvatix.mendianbao.v3.app.chart

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.app.App
import com.pelvatix.mendianbao.v3.app.base.BaseFragment
import com.pelvatix.mendianbao.v3.common.printer.job.PrintJob
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.PrintContentModel

import kotlinx.android.synthetic.main.fragment_chart.*

import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

import timber.log.Timber

class ChartFragment : BaseFragment() {

    /**
     * Kept so onDestroyView can tear down the same WebView that initView created; it is null until
     * initView runs.
     */
    private var wvChart: WebView? = null

    companion object {
        @JvmStatic
        fun newInstance(): ChartFragment {
            return ChartFragment()
        }
    }

    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Returns null when no inflater is passed.
        return inflater?.inflate(R.layout.fragment_chart, container, false)
    }

    override fun onViewCreated(view: View?, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    private fun init() {
        initView()
        loadPage()
    }


    @SuppressLint("SetJavaScriptEnabled", "AddJavascriptInterface")
    private fun initView() {
        // The cast throws if the fragment is not attached, because the activity is then null.
        val webView = WebView(activity as Context)

        wvChart = webView

        webView?.apply {
            settings.javaScriptEnabled = true
            settings.cacheMode = WebSettings.LOAD_NO_CACHE
            // Pages reach JsToJava under the name "pelvatix", for example pelvatix.print(content).
            addJavascriptInterface(JsToJava(), "pelvatix")
        }

        val webChromeClient = WebChromeClient()
        webView?.webChromeClient = webChromeClient

        // groupID is read once here, and the client adds this value to every request it fetches.
        val client = ChartWebView(App.service.basicData.shopInfo.groupID)
        webView?.webViewClient = client

        fl_webview.addView(wvChart)
    }

    private fun loadPage() {
        val config = App.service.config
        val basicData = App.service.basicData

        val prefix = if (App.service.config.envType.isProduct()) {
            "https://api.chart-report.example/static/index.html#/report"
        } else {
            "https://test.api.chart-report.example/static/index.html#/report"
        }

        // paperSize falls back to 80 when the printer manager reports no page size, and toInt
        // truncates, so 57.5 becomes 57.
        val path = "$prefix?accessToken=${config.clientConfig.accessToken}&groupID=${basicData.shopInfo.groupID}&paperSize=${App.service.printerManager.getPrinterPageSize()?.value?.toInt() ?: 80}"

        // The access token is kept out of the log
        Timber.v("loadPage(): url = $prefix")
        // The index page is excluded by shouldSkip, so this map is the only way the top-level load
        // gets the groupID header.
        var map: MutableMap<String, String> = HashMap()
        map.put("groupID", basicData.shopInfo.groupID)
        // This is paired with hideLoad, which the client calls when the page finishes or a load
        // fails.
        showLoading()
        wvChart?.loadUrl(path, map)
    }

    /**
     * JavaScript calls this on a WebView background thread, not the main thread; each call sends
     * one job to the "printer_key_front" printer.
     */
    private inner class JsToJava {
        @JavascriptInterface
        fun print(content: String) {
            val models = mutableListOf<PrintContentModel>()
            models.add(PrintContentModel("printer_key_front", PrintJob.fromHllFontContent(content)))
            App.service.printerManager.printContents(models)
        }
    }

    private fun hideLoad() {
        // Client callbacks can arrive after the fragment is detached, when hideLoading must not
        // run.
        if (isAdded) {
            hideLoading()
        }
    }


    inner class ChartWebView(val groupId:String):WebViewClient(){
        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            hideLoad()
        }

        override fun onReceivedError(
            view: WebView,
            request: WebResourceRequest,
            error: WebResourceError
        ) {
            super.onReceivedError(view, request, error)
            hideLoad()
        }

        override fun onReceivedHttpError(
            view: WebView,
            request: WebResourceRequest,
            errorResponse: WebResourceResponse
        ) {
            super.onReceivedHttpError(view, request, errorResponse)
            hideLoad()
        }

        /**
         * This older String overload has no request method, so every URL that is not skipped is
         * fetched again as a GET.
         */
        override fun shouldInterceptRequest(view: WebView, url: String): WebResourceResponse? {
            if (shouldSkip(url)){
                return super.shouldInterceptRequest(view, url)
            }
            return getNewResponse(url)
        }

        /**
         * 这里为了给请求添加自定义的header 需要拦截实际页面的请求 并用okhttp库获取实际的res 返回给webview显示
         *
         * @param view    the view
         * @param request the request
         * @return the web resource response
         */
        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        override fun shouldInterceptRequest(view: WebView, request: WebResourceRequest): WebResourceResponse? {

            val url = request.url.toString()
            // getNewResponse only builds GET requests without a body, so other methods are left to
            // the WebView.
            if (shouldSkip(url) || !"GET".equals(request.method, ignoreCase = true)) {
                return super.shouldInterceptRequest(view, request)
            }
            return getNewResponse(url)
        }

        /**
         * 获取实际的资源 ok请求添加自定义header
         *
         * @param url the url
         * @return the response
         */
        private fun getNewResponse(url: String): WebResourceResponse? {
            // shouldInterceptRequest runs off the main thread, which is why the blocking execute
            // call below is allowed.
            try {
                // 1. 得到一个OkHttpClient
                val client = OkHttpClient()
                // 2. 构建请求
                val uri = url.trim { it <= ' ' }

                var builder = Request.Builder()
                builder.url(uri).addHeader("groupID", groupId)

                val request = builder.build()
                var response: Response? = null
                // 3. 发送请求
                response = client.newCall(request).execute()
                // A null body makes this throw, and the catch block then returns null.
                val body = response.body()!!
                val contentType = body.contentType()
                // 返回实际的资源
                val res = WebResourceResponse(
                    contentType?.let { "${it.type()}/${it.subtype()}" },
                    contentType?.charset()?.name() ?: "utf-8",
                    body.byteStream()
                )
                // setStatusCodeAndReasonPhrase rejects an empty phrase, so an empty message
                // becomes "OK" or "Error"; for example, a 404 with no message gets "Error".
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    res.setStatusCodeAndReasonPhrase(
                        response.code(),
                        response.message().takeIf { it.isNotEmpty() } ?: if (response.isSuccessful) "OK" else "Error"
                    )
                }
                return res
            } catch (e: Exception) {
                // Returning null lets the WebView load the resource by itself, without the groupID
                // header.
                return null
            }
        }

        private fun shouldSkip(url: String): Boolean {
            // The page shell and /saas/order/ URLs are never fetched through OkHttp.
            return url.contains("/static/index.html") || url.contains("/saas/order/")
        }
    }

    override fun onDestroyView() {
        if (wvChart != null) {
            // The WebView is removed from its parent before destroy so that the layout no longer
            // holds it.
            val parent: ViewParent? = wvChart?.parent
            if (parent != null) {
                (parent as ViewGroup).removeView(wvChart)
            }
            wvChart?.stopLoading()
            wvChart?.settings?.javaScriptEnabled = false
            wvChart?.clearHistory()
            wvChart?.clearView()
            wvChart?.removeAllViews()
            wvChart?.destroy()
        }

        // This runs before super, while the synthetic fl_webview reference is still valid.
        fl_webview.removeAllViews()
        super.onDestroyView()
    }

}

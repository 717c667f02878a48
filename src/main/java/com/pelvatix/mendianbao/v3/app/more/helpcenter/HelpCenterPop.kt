package com.pelvatix.mendianbao.v3.app.more.helpcenter

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.support.v4.content.ContextCompat
import android.view.ViewGroup
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Button
import android.widget.LinearLayout
import android.widget.PopupWindow

import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.app.App
import com.pelvatix.mendianbao.v3.app.more.MoreFragment
import com.pelvatix.mendianbao.v3.app.util.not
import com.pelvatix.mendianbao.v3.base.consts.Const
import com.pelvatix.mendianbao.v3.core.config.EnvType

/**
 * The help center web page over the More screen. The page is opened with the app, shop and user
 * of [ParamList] as query parameters. A file the page asks for is picked by an activity started
 * from [fragment] with request code 0, whose result comes back through [initUploadFile].
 */
class HelpCenterPop(val fragment: MoreFragment, width: Int, height: Int) : PopupWindow() {

    private var uploadCallback: ValueCallback<Array<Uri>>? = null
    private val webView: WebView

    init {
        this.width = width
        this.height = height
        val context = fragment.requireContext()
        val layout = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        layout.addView(Button(context).apply {
            text = not(R.string.c_common_close)
            setOnClickListener { dismiss() }
        }, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        webView = WebView(context)
        layout.addView(webView, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        contentView = layout
        isOutsideTouchable = false
        isFocusable = true
        setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(context, R.color.white)))

        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.webViewClient = WebViewClient()
        webView.webChromeClient = object : WebChromeClient() {
            override fun onShowFileChooser(view: WebView?, filePathCallback: ValueCallback<Array<Uri>>?,
                                           params: FileChooserParams?): Boolean {
                // Only one pick at a time: a pending one is answered empty first.
                uploadCallback?.onReceiveValue(null)
                uploadCallback = filePathCallback
                val intent = Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE).setType("*/*")
                fragment.startActivityForResult(intent, 0)
                return true
            }
        }
        webView.loadUrl(buildUrl(paramList()))
        setOnDismissListener(null)
    }

    override fun setOnDismissListener(onDismissListener: OnDismissListener?) {
        super.setOnDismissListener {
            // A pick left open is answered empty, and the page stops with the popup.
            uploadCallback?.onReceiveValue(null)
            uploadCallback = null
            webView.destroy()
            onDismissListener?.onDismiss()
        }
    }

    /** The picked file (or none, when the pick was cancelled) goes to the page that asked for it. */
    fun initUploadFile(data: Intent?) {
        val uri = data?.data
        uploadCallback?.onReceiveValue(if (uri != null) arrayOf(uri) else null)
        uploadCallback = null
    }

    private fun paramList(): ParamList {
        val context = fragment.requireContext()
        val shopInfo = App.service.basicData.shopInfo
        val user = App.service.basicData.user
        return ParamList(
                appName = context.applicationInfo.loadLabel(context.packageManager).toString(),
                appVersion = context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: "",
                categoryKey = "",
                docKey = "",
                userOrgType = USER_ORG_TYPE_SHOP,
                userOrgID = shopInfo.shopID,
                userOrgName = shopInfo.shopName,
                userId = user.empKey,
                userName = user.empName ?: ""
        )
    }

    private fun buildUrl(params: ParamList): String {
        val host = if (App.service.config.envType == EnvType.PRODUCT)
            Const.HELP_CENTER_PRODUCT
        else
            Const.HELP_CENTER_DOHKO
        return Uri.parse(host).buildUpon()
                .appendQueryParameter("appName", params.appName)
                .appendQueryParameter("appVersion", params.appVersion)
                .appendQueryParameter("categoryKey", params.categoryKey)
                .appendQueryParameter("docKey", params.docKey)
                .appendQueryParameter("userOrgType", params.userOrgType.toString())
                .appendQueryParameter("userOrgID", params.userOrgID)
                .appendQueryParameter("userOrgName", params.userOrgName)
                .appendQueryParameter("userId", params.userId)
                .appendQueryParameter("userName", params.userName)
                .build()
                .toString()
    }

    companion object {
        /** The help center's organisation type for a shop (the device always works for one shop). */
        const val USER_ORG_TYPE_SHOP = 1
    }
}

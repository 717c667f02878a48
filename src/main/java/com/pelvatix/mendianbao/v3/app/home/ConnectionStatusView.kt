/*
 * Compound view that shows four connection indicators (service, printer, KDS and cloud) as online
 * or offline icons. The two-argument constructor inflates the layout into this frame, looks up the
 * image views and loads the eight drawables. It then calls init so every indicator starts offline.
 * Each Boolean property's setter swaps its image view's drawable, so assigning true or false
 * updates the screen immediately.
 */
package com.pelvatix.mendianbao.v3.app.home

import android.content.Context
import android.graphics.drawable.Drawable
import android.support.v4.content.ContextCompat
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout

import com.pelvatix.mendianbao.v3.app.R

class ConnectionStatusView : FrameLayout {

    companion object {
        private val LOG_TAG = "ConnectionStatusView"
    }

    private lateinit var mLlDetailContainer: LinearLayout
    private lateinit var mIvService:  ImageView
    private lateinit var mIvPrinter:  ImageView
    private lateinit var mIvKds:  ImageView
    private lateinit var mIvCloud:  ImageView

    /**
     * Online/offline drawable pairs, loaded once in the constructor and reused by the setters
     * instead of resolving resources on every change.
     */
    private lateinit var mServerOnline: Drawable
    private lateinit var mServerOffline: Drawable
    private lateinit var mPrinterOnline: Drawable
    private lateinit var mPrinterOffline: Drawable
    private lateinit var mKdsOnline: Drawable
    private lateinit var mKdsOffline: Drawable
    private lateinit var mCloudOnline: Drawable
    private lateinit var mCloudOffline: Drawable

    /**
     * Each setter stores the value and then redraws the icon, so it needs the constructor's
     * lookups to have run because the views and drawables are lateinit.
     */
    var isServiceConnected: Boolean = false
        set(value) {
            field = value
            val icon = if (value) mServerOnline else mServerOffline
            mIvService.setImageDrawable(icon)
        }

    var isPrinterConnected: Boolean = false
        set(value) {
            field = value
            val icon = if (value) mPrinterOnline else mPrinterOffline
            mIvPrinter.setImageDrawable(icon)
        }

    var isKdsConnected: Boolean = false
        set(value) {
            field = value
            val icon = if (value) mKdsOnline else mKdsOffline
            mIvKds.setImageDrawable(icon)
        }

    var isCloudConnected: Boolean = false
        set(value) {
            field = value
            val icon = if (value) mCloudOnline else mCloudOffline
            mIvCloud.setImageDrawable(icon)
        }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?): super(context, attrs) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // With attachToRoot true, the layout's views become children of this FrameLayout and the
        // call returns this view, so findViewById below searches the inflated tree.
        val view = inflater.inflate(R.layout.view_home_connection_status, this, true)
        mLlDetailContainer = view.findViewById(R.id.ll_detail_container)
        mIvService = view.findViewById(R.id.iv_service)
        mIvPrinter = view.findViewById(R.id.iv_printer)
        mIvKds = view.findViewById(R.id.iv_kds)
        mIvCloud = view.findViewById(R.id.iv_cloud)

        // The !! turns a missing drawable into an exception during construction rather than a null
        // inside a setter later.
        mServerOnline = ContextCompat.getDrawable(context, R.drawable.icon_home_connection_server_online)!!
        mServerOffline = ContextCompat.getDrawable(context, R.drawable.icon_home_connection_server_offline)!!
        mPrinterOnline = ContextCompat.getDrawable(context, R.drawable.icon_home_connection_printer_online)!!
        mPrinterOffline = ContextCompat.getDrawable(context, R.drawable.icon_home_connection_printer_offline)!!
        mKdsOnline = ContextCompat.getDrawable(context, R.drawable.icon_home_connection_kds_online)!!
        mKdsOffline = ContextCompat.getDrawable(context, R.drawable.icon_home_connection_kds_offline)!!
        mCloudOnline = ContextCompat.getDrawable(context, R.drawable.icon_home_connection_cloud_online)!!
        mCloudOffline = ContextCompat.getDrawable(context, R.drawable.icon_home_connection_cloud_offline)!!
        // init must come after the drawables load, because each property setter reads them.
        init()
    }

    /**
     * The fields already start false, but assigning false runs each setter so the offline icons
     * are actually drawn.
     */
    private fun init() {
        isServiceConnected = false
        isPrinterConnected = false
        isKdsConnected = false
        isCloudConnected = false
    }



}

/*
 * Shows the version, shop name, shop ID, device ID and today's date in an inflated layout, filled
 * once from init. The shop info comes from the live basic data when that data is initialized, and
 * that copy is also written to SpUtil under SHOP_INFO_MODEL. Otherwise the cached copy is read,
 * and "--" is shown when neither source has one. cacheShopInfo writes the cache only when nothing
 * is stored yet, so a stored shop is never replaced by that call.
 */
package com.pelvatix.mendianbao.v3.app.entrance.login.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.app.App
import com.pelvatix.mendianbao.v3.app.util.SpUtil
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.ShopInfoModel
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * 门店信息展示view
 */
class ShopInfoView(mContext: Context, mAttributeSet: AttributeSet?, mStyle: Int) : FrameLayout(mContext, mAttributeSet, mStyle) {

    constructor(mContext: Context) : this(mContext, null)

    constructor(mContext: Context, mAttributeSet: AttributeSet?) : this(mContext, mAttributeSet, 0)

    /**
     * Both secondary constructors delegate to the primary one, so the layout is inflated and
     * filled however the view is created.
     */
    init {
        initView(mContext)
    }

    private fun initView(mContext: Context) {
        val layoutInflater = mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Passing true attaches the inflated layout to this FrameLayout, which lets the
        // findViewById calls below find its views.
        layoutInflater.inflate(R.layout.view_shop_info, this, true)
        initData()
    }

    private fun initData() {
        val tvVersion = findViewById<TextView>(R.id.tv_version)
        // The version line is filled before the readiness check, so it appears even when the
        // service is not ready.
        tvVersion.text = String.format(
            resources.getString(R.string.caption_guide_version), "3.2.36",
            77)

        // When the service is not ready, the shop, device and date fields keep their layout
        // defaults and nothing is read from or written to the cache.
        if (!App.isServiceReady()) {
            return
        }
        val datePattern = "yyyy/MM/dd"
        val sdf = SimpleDateFormat(datePattern, Locale.getDefault())
        // Live data wins whenever it is initialized and refreshes the cache each time. The cached
        // object is only a fallback, and it may be null if nothing was ever stored.
        val shopInfoModel = if (!App.service.basicData.isInitialized()) {
            SpUtil.getObject(SHOP_INFO_MODEL, ShopInfoModel::class.java)
        } else {
            App.service.basicData.shopInfo.also {
                SpUtil.putObject(SHOP_INFO_MODEL, it)
            }
        }

        if (shopInfoModel != null) {
            val tvShopName = findViewById<TextView>(R.id.tv_shop_name)
            tvShopName.text = String.format(
                resources.getString(R.string.caption_guide_shop_name),
                shopInfoModel.shopName)
            val tvShopNumber = findViewById<TextView>(R.id.tv_shop_number)
            tvShopNumber.text = String.format(
                resources.getString(R.string.caption_guide_shop_id),
                shopInfoModel.shopID)
        } else {
            // With no live or cached shop, both shop fields show "--" in place of a name or ID.
            val tvShopName = findViewById<TextView>(R.id.tv_shop_name)
            tvShopName.text = String.format(
                resources.getString(R.string.caption_guide_shop_name),
                "--")
            val tvShopNumber = findViewById<TextView>(R.id.tv_shop_number)
            tvShopNumber.text = String.format(resources.getString(R.string.caption_guide_shop_id),
                "--")
        }
        val tvDeviceId = findViewById<TextView>(R.id.tv_device_id)
        tvDeviceId.text = String.format(resources.getString(R.string.caption_guide_device_id),
            App.service.config.deviceId)

        val tvBusinessDate = findViewById<TextView>(R.id.tv_business_date)
        // The date uses the default locale with a zero-padded year/month/day pattern, and it is
        // set only during init, so it does not change while the view stays shown.
        tvBusinessDate.text = String.format(resources.getString(R.string.caption_guide_date),
            sdf.format(Calendar.getInstance().time))
    }

    companion object {
        val SHOP_INFO_MODEL = "SHOP_INFO_MODEL"
    }

    fun cacheShopInfo() {
        // All three conditions must hold: the service is ready, no cached shop exists yet, and the
        // basic data is initialized. Otherwise the call does nothing.
        if(App.isServiceReady() && SpUtil.getObject(SHOP_INFO_MODEL,ShopInfoModel::class.java) == null && App.service.basicData.isInitialized()){
            SpUtil.putObject(SHOP_INFO_MODEL,App.service.basicData.shopInfo)
        }
    }

}

/*
 * Groups shop name, logo URL, ad images with their interval, and an optional nullable brand
 * text–bitmap pair.
 */
package com.pelvatix.mendianbao.v3.pos.secscreen.model

import android.graphics.Bitmap

data class SecScreenShopInfo(
    val shopName: String,
    /** 顾客二屏使用Logo **/
    val fullLogoUrl: String,
    val screen2AdImageList: List<String>,
    val screen2AdImageIntervalTime: Int,
    val customBrand: Pair<String, Bitmap>?
)

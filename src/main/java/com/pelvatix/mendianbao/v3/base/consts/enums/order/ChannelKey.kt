/*
 * Names the channels an order can come from, each tied to a String key, and turns a channel into a
 * localized label through an Android Context. The companion object maps keys back to constants.
 */
package com.pelvatix.mendianbao.v3.base.consts.enums.order

import android.content.Context
import com.pelvatix.mendianbao.v3.base.R
import com.pelvatix.mendianbao.v3.base.util.EnumConverter
import com.pelvatix.mendianbao.v3.base.util.HasValue

enum class ChannelKey(override val value: String) : HasValue<String> {
    MOBILE_ORDER("100_mobile"),
    PAD_ORDER("100_pad"),
    PAD_P_ORDER("100_mitavik_p"),
    PAD_P_ORDER_TEA("100_mitavik_p_tea"),
    WECHAT("100_wangshang"),
    MEITUAN("200_meituan"),
    BAIDU("200_baidu"),
    ELEME("200_ele"),
    DIANNEI("100_diannei"),
    OTHER("200_qita"),
    UNKNOWN("unknown"),
    ALL("");

    fun getChannelName(context: Context): String = context.getString(channelNameResId)

    /**
     * This when covers every constant, so adding a constant will not compile until it gets a
     * resource here. OTHER, UNKNOWN and ALL share one generic label.
     */
    private val channelNameResId
        get() = when (this) {
            PAD_ORDER -> R.string.mdb_order_channel_pad_order
            PAD_P_ORDER -> R.string.mdb_order_channel_pad_p_order
            PAD_P_ORDER_TEA -> R.string.mdb_order_channel_pad_p_order_tea
            MOBILE_ORDER -> R.string.mdb_order_channel_moblie_order
            WECHAT -> R.string.mdb_order_channel_wechat
            MEITUAN -> R.string.mdb_order_channel_meituan
            BAIDU -> R.string.mdb_order_channel_baidu
            ELEME -> R.string.mdb_order_channel_eleme
            DIANNEI -> R.string.mdb_order_channel_diannei
            OTHER -> R.string.mdb_common_other
            UNKNOWN -> R.string.mdb_common_other
            ALL -> R.string.mdb_common_other
        }

    /**
     * associateBy maps each key to its constant. Every key is distinct, so no entry overwrites
     * another.
     */
    companion object : EnumConverter<String, ChannelKey>(values().associateBy { it.value })
}

/*
 * Lists order-channel codes as strings, with a companion built from a map of each code to its
 * constant.
 */
package com.pelvatix.mendianbao.v3.base.consts.enums.recvorder

import com.pelvatix.mendianbao.v3.base.util.EnumConverter
import com.pelvatix.mendianbao.v3.base.util.HasValue

enum class Channel(override val value: String) : HasValue<String> {

    WECHAT("200_weixin"),
    WECHAT_ORDER("100_weixin"),
    WECHAT_QUERY("weixin"),
    MEITUAN("200_meituan"),
    BAIDU("200_baidu"),
    ELEME("200_ele"),
    ELM_BAI_QUERY("200_ebai"),
    MEITUAN_QUERY("meituan"),
    ELM_QUERY("ele"),
    BAIDU_QUERY("baidu"),

    CANDAO_QUERY("candao"),

    /**
     * Each of these four codes ends in an underscore, and the map key is that text exactly as
     * written.
     */
    OPENAPI_340_QUERY("340_"),
    OPENAPI_330_QUERY("330_"),
    OPENAPI_320_QUERY("320_"),
    OPENAPI_310_QUERY("310_"),

    ;

    companion object : EnumConverter<String, Channel>(values().associateBy { it.value })
}

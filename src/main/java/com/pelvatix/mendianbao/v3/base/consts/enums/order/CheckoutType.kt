/*
 * Lists checkout payment types, each tied to a String code, with a companion converter built from
 * a code-to-constant map.
 */
package com.pelvatix.mendianbao.v3.base.consts.enums.order

import com.pelvatix.mendianbao.v3.base.util.EnumConverter
import com.pelvatix.mendianbao.v3.base.util.HasValue

enum class CheckoutType(override val value: String) : HasValue<String> {

    ALIPAY("ALIPAY"),//支付宝

    WECHAT("WECHAT"),//微信

    UNIONPAY("UNIONPAY"),//银联

    MEMBER("");

    companion object : EnumConverter<String, CheckoutType>(values().associateBy { it.value })

}

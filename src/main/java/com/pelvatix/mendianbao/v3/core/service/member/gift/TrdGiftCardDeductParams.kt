/*
 * Holds the arguments for a gift card deduction request and flattens them into the string map sent
 * to the online service. Every constructor value has a default, and the two amounts are BigDecimal
 * so they keep their exact decimal value until they are written out.
 */
package com.pelvatix.mendianbao.v3.core.service.member.gift

import com.pelvatix.mendianbao.v3.core.CoreContext
import com.pelvatix.mendianbao.v3.core.service.BaseParams

import java.math.BigDecimal

/**
 * 交易出库-礼品卡兑换
 */

class TrdGiftCardDeductParams(
        // 外部订单号， 传入客户infoId
        private val saasOrderKey: String = "",
        // 扫码枪扫码内容
        private val giftCardID: String = "",
        // 待抵扣金额，传入未折扣之前的价格
        private val transAmount: BigDecimal = BigDecimal.ZERO,
        // 礼品卡号码， 同扫码枪扫码内容
        private val giftCardNo: String = "",
        // 是否为礼品卡，0-否（兑换），1-是（出库）， 传 1
        private val isGiftCard: String = "1",
        // 抵扣金额，返回值为 isGiftCard 代表的字段与此值对应的金额（上个接口返回值），传入未折扣之前的价格
        private val deductionAmount: BigDecimal = BigDecimal.ZERO
) : BaseParams {
    /**
     * A new HashMap is built from the constructor values on every call, and context is not read.
     * Amounts use toPlainString, so BigDecimal("1E+2") goes out as "100" and never in exponent
     * form.
     */
    override fun buildOnlineParams(context: CoreContext): Map<String, String> = hashMapOf(
            "saasOrderKey" to saasOrderKey,
            "giftCardID" to giftCardID,
            "transAmount" to transAmount.toPlainString(),
            "giftCardNo" to giftCardNo,
            "isGiftCard" to isGiftCard,
            "deductionAmount" to deductionAmount.toPlainString()
    )

}

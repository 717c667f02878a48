/*
 * Holds one member card record as mutable values: identity, type and status codes, validity dates
 * kept as plain strings, and consumed, paid and deposit totals as BigDecimal.
 */
package com.pelvatix.mendianbao.v3.core.model.mendian.saas.member.ajk

import java.math.BigDecimal

/**
 * Every property has a default, so a no-argument constructor exists. The generated equals compares
 * BigDecimal amounts by scale too, so 1.0 and 1.00 differ.
 */
data class AngJieCardModel(
    var strCardNo : String = "",           // 安杰卡号,
    var strGrade : String = "",            // 安杰卡别,
    var strCardName : String = "",         //  安杰卡类型名称,
    var decComsumed: BigDecimal = BigDecimal.ZERO,       //  已消费金额,
    var decPaid: BigDecimal = BigDecimal.ZERO,            //  已充值金额,
    var decDeposit: BigDecimal = BigDecimal.ZERO,         //  已押金额,
    var strType : String = "",             //  安杰卡类型,
    var strDiscType : String = "",         //  打折类型,
    var strStatus : String = "",           //  卡状态,
    var dtStartDate : String = "",         //  有效期起,
    var dtEndDate : String = "",           //  有效期止,
    var strCustomerNo : String = "",       //  客户代号,
    var strCardMid : String = "",          //  卡本金 ID,
    var strDescription : String = "",      //  卡类名称,
    var strNote: String = ""
)

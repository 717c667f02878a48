package com.pelvatix.mendianbao.v3.core.model.mendian.saas.member.query

import java.io.Serializable
import java.math.BigDecimal

/**
 *@file MemberCardAdditionalInfoModel
 *@desc 会员额外附加信息
 */
data class MemberCardAdditionalInfoModel(
        /**
         * 消费次数
         */
        val consumptionCount: String = "",
        /**
         * 消费总金额
         */
        val consumptionTotal: BigDecimal = BigDecimal.ZERO,
        /**
         * 获得积分总数
         */
        val pointGetTotal: BigDecimal = BigDecimal.ZERO,
        /**
         * 节省总金额
         */
        val saveMoneyTotal: BigDecimal = BigDecimal.ZERO,
        /**
         * 最后一次交易时间
         */
        val lastTransTime: String = "",
) : Serializable

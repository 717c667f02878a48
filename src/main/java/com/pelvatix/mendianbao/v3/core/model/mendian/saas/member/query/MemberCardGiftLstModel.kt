/*
 * Serializable record of one gift given with a member card, including quantity, validity and
 * activation details.
 */
package com.pelvatix.mendianbao.v3.core.model.mendian.saas.member.query

import java.io.Serializable

/**
 * All fields are unparsed strings defaulting to empty.
 */
data class MemberCardGiftLstModel(
        val giftName:String="",                   //赠送物品名称
        val giftCount:String="",                   //赠送数量
        val giftValidUntilDayCount:String="",             //赠送物品有效天数
        val validUntilDate:String="",                     //到期日期
        val effectTime:String="",                         //生效时间
        val effectType:String=""                          //生效方式
):Serializable

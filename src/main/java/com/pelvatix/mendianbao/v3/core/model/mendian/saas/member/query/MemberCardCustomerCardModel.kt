/*
 * Describes a customer's membership card and its issuing shop; every field is a serializable
 * string that defaults to empty rather than null.
 */
package com.pelvatix.mendianbao.v3.core.model.mendian.saas.member.query

import java.io.Serializable

data class MemberCardCustomerCardModel(
        val createShopID: String = "",
        val cardID: String = "",
        val cardTypeName: String = "",/*会员卡名称*/
        val createShopName: String = "",
        val cardNO: String = "",/*会员卡号*/
        val tips: String = ""/*失效提醒*/
) : Serializable

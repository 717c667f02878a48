/*
 * Describes one recharge package with its bonus points, balance and gifts; only the last three
 * fields can be changed after construction.
 */
package com.pelvatix.mendianbao.v3.core.model.mendian.saas.member.query

import java.io.Serializable

data class MemberCardComboLstModel(
        val setName: String = "",
        val setSaveMoney: String = "",/*充值金额*/
        val saveMoneySetID: String = "",
        val returnPoint: String = "",/*返赠积分*/
        val groupID: Int,
        /*app端字段*/
        val returnMoney: String = "",/*返赠余额*/
        var isChecked: Boolean = false,
        var giftList: MutableList<MemberCardGiftLstModel> = mutableListOf(),
        var futureRights: MemberCardFutureRightsModel? = null/*未来权益*/
) : Serializable

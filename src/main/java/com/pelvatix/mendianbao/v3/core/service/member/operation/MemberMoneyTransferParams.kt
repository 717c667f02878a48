/*
 * Describes a balance transfer from one member card to another and writes its twelve fields into a
 * string map for the online call. Every property is private and is set only by the constructor, so
 * its values come from there alone. Defaults fill any field left out: empty strings, transWay "0"
 * and sourceType "20".
 */
package com.pelvatix.mendianbao.v3.core.service.member.operation

import com.pelvatix.mendianbao.v3.core.CoreContext
import com.pelvatix.mendianbao.v3.core.service.BaseParams

/**
 * 会员卡余额转赠
 */
class MemberMoneyTransferParams(
        private var transOutCardId: String = "",
        private var transIntoCardId: String = "",
        private var transOutCardNO: String = "",
        private var transIntoCardNO: String = "",
        private var transOutMoney: String = "",
        private var transOutPoint: String = "",
        private var transOutGiveMoney: String = "",
        private var transWay: String = "0",
        private var dynamicPWD: String = "",
        private var cardPWD: String = "",
        private var customerMobile: String = "",
        private var sourceType: String = "20"
) : BaseParams {

    override fun buildOnlineParams(context: CoreContext): Map<String, String> {
        // A new HashMap is built on each call, so a caller can change the result without changing
        // this object.
        val map = HashMap<String, String>()
        map["transOutCardId"] = transOutCardId
        map["transIntoCardId"] = transIntoCardId
        map["transOutCardNO"] = transOutCardNO
        map["transIntoCardNO"] = transIntoCardNO
        map["transOutMoney"] = transOutMoney
        map["transOutPoint"] = transOutPoint
        map["transOutGiveMoney"] = transOutGiveMoney
        map["transWay"] = transWay
        // Both password fields are copied as given, with no change here.
        map["dynamicPWD"] = dynamicPWD
        map["cardPWD"] = cardPWD
        map["customerMobile"] = customerMobile
        map["sourceType"] = sourceType
        return map
    }
}

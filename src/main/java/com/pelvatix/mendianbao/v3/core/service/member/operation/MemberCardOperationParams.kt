/*
 * Holds the fields of a member card operation and flattens them into a string map for an online
 * request. The fields are private and set only through the constructor, so each instance sends the
 * values it was built with. buildOnlineParams always writes the first ten keys and adds the last
 * six only when they are non-empty. The CoreContext argument is not read.
 */
package com.pelvatix.mendianbao.v3.core.service.member.operation

import com.pelvatix.mendianbao.v3.core.CoreContext
import com.pelvatix.mendianbao.v3.core.service.BaseParams

import java.util.HashMap

class MemberCardOperationParams(
        private var cardID: String = "",
        private var newMobile: String = "",
        private var optionType: String = "",
        private var cardSerialNumber: String = "",
        private var newMobileAuthCode: String = "",
        private var remark: String = "",
        private var refundGiveAmount: String = "",
        private var refundMoneyAmount: String = "",
        private var refundPointAmount: String = "",
        private var newCardNO: String = "",
        private var groupID: String = "",
        private var cardNO: String = "",
        private var opteror: String = "",
        private var shopID: String = "",
        private var customerMobile: String = "",
        private var oldMobileAuthCode: String = ""
) : BaseParams {
    /**
     * Each call builds a fresh HashMap, so the returned map shares no state with this object or
     * with earlier calls.
     */
    override fun buildOnlineParams(context: CoreContext): Map<String, String> {
        val hashMap = HashMap<String, String>()
        // These ten keys are written unconditionally, so an unset field is sent as an empty string
        // rather than left out.
        hashMap["cardID"] = cardID
        hashMap["newMobile"] = newMobile
        hashMap["optionType"] = optionType
        hashMap["cardSerialNumber"] = cardSerialNumber
        hashMap["newMobileAuthCode"] = newMobileAuthCode
        hashMap["remark"] = remark
        hashMap["refundGiveAmount"] = refundGiveAmount
        hashMap["refundMoneyAmount"] = refundMoneyAmount
        hashMap["refundPointAmount"] = refundPointAmount
        hashMap["newCardNO"] = newCardNO
        // The remaining fields are sent only when set
        if (groupID.isNotEmpty()) hashMap["groupID"] = groupID
        if (cardNO.isNotEmpty()) hashMap["cardNO"] = cardNO
        if (opteror.isNotEmpty()) hashMap["opteror"] = opteror
        if (shopID.isNotEmpty()) hashMap["shopID"] = shopID
        if (customerMobile.isNotEmpty()) hashMap["customerMobile"] = customerMobile
        if (oldMobileAuthCode.isNotEmpty()) hashMap["oldMobileAuthCode"] = oldMobileAuthCode
        // Example: with all defaults the map holds ten keys, all with empty values; setting only
        // shopID and cardNO yields twelve keys.
        return hashMap
    }
}

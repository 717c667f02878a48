/*
 * Carries the data for changing a member card's info and turns it into a request map. The four
 * identifying keys always go out, and the two password keys are added only for the CHANGE_PWD
 * type.
 */
package com.pelvatix.mendianbao.v3.core.service.member.operation

import com.pelvatix.mendianbao.v3.core.CoreContext
import com.pelvatix.mendianbao.v3.core.service.BaseParams

import java.util.HashMap

class MemberChangeCardPwdParams(
        val cardTypeID: String = "",
        val cardID: String = "",
        val cardNO: String = "",
        val updateCardInfoType: String = "",
        val cardPWD: String = "",
        val oldCardPWD: String = ""
) : BaseParams {
    override fun buildOnlineParams(context: CoreContext): Map<String, String> {
        val hashMap = HashMap<String, String>()
        hashMap["cardTypeID"] = cardTypeID
        hashMap["cardID"] = cardID
        hashMap["cardNO"] = cardNO
        hashMap["updateCardInfoType"] = updateCardInfoType
        // Passwords are sent only for a password change
        if (updateCardInfoType == "CHANGE_PWD") {
            // The match is exact and case-sensitive. The default empty type gives four keys, while
            // CHANGE_PWD gives six, with the passwords sent even when they are empty.
            hashMap["cardPWD"] = cardPWD
            hashMap["oldCardPWD"] = oldCardPWD
        }
        return hashMap
    }
}

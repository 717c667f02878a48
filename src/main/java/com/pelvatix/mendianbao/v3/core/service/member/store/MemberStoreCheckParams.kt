/*
 * Holds the fields for a member pay-result check and turns them into the request map used by
 * buildCloudCheckStorePayResultObservable.
 */
package com.pelvatix.mendianbao.v3.core.service.member.store

import com.pelvatix.mendianbao.v3.core.CoreContext
import com.pelvatix.mendianbao.v3.core.service.BaseParams

class MemberStoreCheckParams(
    var cardID: String = "",
    var posOrderNo: String = "",
    var cardNO: String = "",
    var isCreateMember: Boolean = false,
    var linkOrderNo: String?,
    var subjectCode: String = ""
) : BaseParams {
    override fun buildOnlineParams(context: CoreContext): Map<String, String> {
        return hashMapOf("posOrderNo" to posOrderNo).let {
            // Creating a member sends cardNO, linkOrderNo (null becomes "") and subjectCode;
            // otherwise cardID and the card number under "cardNo" are sent, and posOrderNo goes
            // out in both cases.
            if (isCreateMember) {
                it["cardNO"] = cardNO
                it["linkOrderNo"] = linkOrderNo ?: ""
                it["subjectCode"] = subjectCode
            } else {
                it["cardID"] = cardID
                it["cardNo"] = cardNO
            }
            it
        }
    }
}

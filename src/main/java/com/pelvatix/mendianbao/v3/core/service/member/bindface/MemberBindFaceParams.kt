/*
 * Holds a face id and a customer id, and sends both as map entries for the cloud bind-face call.
 */
package com.pelvatix.mendianbao.v3.core.service.member.bindface

import com.pelvatix.mendianbao.v3.core.CoreContext
import com.pelvatix.mendianbao.v3.core.service.BaseParams

/**
 * customerID has a default, so callers may pass only faceID, and the map always carries both keys.
 */
class MemberBindFaceParams(
    var faceID: String,
    var customerID: String = ""
) : BaseParams {
    override fun buildOnlineParams(context: CoreContext): Map<String, String> {
        return hashMapOf(
            "faceID" to faceID,
            "customerID" to customerID
        )
    }
}

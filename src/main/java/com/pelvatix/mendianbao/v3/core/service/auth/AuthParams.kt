/*
 * Holds the auth request fields and flattens them into a string map for the remote auth call.
 */
package com.pelvatix.mendianbao.v3.core.service.auth

import com.pelvatix.mendianbao.v3.core.CoreContext
import com.pelvatix.mendianbao.v3.core.service.BaseParams

class AuthParams(
    val groupID: String = "",
    val shopID: String = "",
    val transType: Int
) : BaseParams {

    override fun buildOnlineParams(context: CoreContext): Map<String, String> {
        // The map has three fixed keys, and transType is sent as decimal text, so 3 becomes "3".
        return hashMapOf(
            "groupID" to groupID,
            "shopID" to shopID,
            "transType" to transType.toString()
        )
    }
}

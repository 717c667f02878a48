/*
 * Holds the group and user ids and writes them as the two request fields.
 */
package com.pelvatix.mendianbao.v3.core.service.facedetect.faceset

import com.pelvatix.mendianbao.v3.core.CoreContext
import com.pelvatix.mendianbao.v3.core.service.BaseParams

class DeleteUserParams(
    val groupId: String,
    val userId: String
) : BaseParams {
    /**
     * The context is not read, and the values are sent exactly as stored.
     */
    override fun buildOnlineParams(context: CoreContext): Map<String, String> =
        mapOf(
            "group_id" to groupId,
            "user_id" to userId
        )
}

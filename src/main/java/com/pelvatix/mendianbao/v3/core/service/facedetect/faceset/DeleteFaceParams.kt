/*
 * Holds the group, user and face token that pick out one face, and writes them as request fields.
 */
package com.pelvatix.mendianbao.v3.core.service.facedetect.faceset

import com.pelvatix.mendianbao.v3.core.CoreContext
import com.pelvatix.mendianbao.v3.core.service.BaseParams

class DeleteFaceParams(
    val groupId: String,
    val userId: String,
    val faceToken: String
) : BaseParams {
    /**
     * The context is not read. Values pass through as given, so an empty id is sent as an empty
     * string.
     */
    override fun buildOnlineParams(context: CoreContext): Map<String, String> =
        mapOf(
            "group_id" to groupId,
            "user_id" to userId,
            "face_token" to faceToken
        )
}

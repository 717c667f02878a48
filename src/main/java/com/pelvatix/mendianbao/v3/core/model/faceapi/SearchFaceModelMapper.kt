/*
 * Converts face-search response data into SearchFaceModel, giving absent fields non-null defaults.
 */
package com.pelvatix.mendianbao.v3.core.model.faceapi

import com.pelvatix.mendianbao.v3.core.util.mapNonNull
import com.pelvatix.mendianbao.v3.core.util.toNonNullString
import com.pelvatix.mendianbao.v3.data.faceapi.entity.face.User
import com.pelvatix.mendianbao.v3.data.faceapi.entity.face.search.SearchFaceResponse

/**
 * Each entry of user_list is converted by the private User.transform below.
 */
fun SearchFaceResponse.Data.transform() = SearchFaceModel(
        faceToken = face_token.toNonNullString(),
        faces = user_list.mapNonNull { it.transform() }
)

/**
 * A missing score becomes 0f, which findQualifiedFace never accepts because it needs a score above
 * 80.
 */
private fun User.transform() = SearchFaceModel.Face(
        groupId = group_id.toNonNullString(),
        score = score ?: 0f,
        userId = user_id.toNonNullString(),
        userInfo = user_info.toNonNullString()
)

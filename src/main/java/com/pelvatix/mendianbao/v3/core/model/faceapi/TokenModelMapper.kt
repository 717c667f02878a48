/*
 * Maps a token response to TokenModel, making access_token a non-null string.
 */
package com.pelvatix.mendianbao.v3.core.model.faceapi

import com.pelvatix.mendianbao.v3.core.util.toNonNullString
import com.pelvatix.mendianbao.v3.data.faceapi.entity.token.GetTokenResponse

fun GetTokenResponse.transform() = TokenModel(
        accessToken = access_token.toNonNullString()
)

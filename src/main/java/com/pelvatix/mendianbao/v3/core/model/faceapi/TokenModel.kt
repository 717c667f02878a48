/*
 * Immutable value holding only one access token string.
 */
package com.pelvatix.mendianbao.v3.core.model.faceapi

data class TokenModel(
        val accessToken: String
)

/*
 * Models a token reply that carries credentials on success or error text on failure.
 */
package com.pelvatix.mendianbao.v3.data.faceapi.entity.token

class GetTokenResponse(
    var access_token: String? = null,
    var expires_in: Int? = null,
    var refresh_token: String? = null,
    var scope: String? = null,
    var session_key: String? = null,
    var error: String? = null,
    var error_description: String? = null
) {
    /**
     * Needs both error fields empty and a non-empty access_token, so a reply with no error and no
     * token still gives false.
     */
    fun isRequestSuccess() =
        error.isNullOrEmpty() && error_description.isNullOrEmpty() && !access_token.isNullOrEmpty()
}

/*
 * Response whose payload is a plain String rather than the AuthRecord wrapper.
 */
package com.pelvatix.mendianbao.v3.data.mendian.entity.saas.platform.auth

import com.pelvatix.mendianbao.v3.data.mendian.entity.BaseResponse

class AuthResponse: BaseResponse<String>()

/*
 * Login response whose payload holds an access token, hasDailyEnd kept as a string, and a
 * UserRecord, all three nullable.
 */
package com.pelvatix.mendianbao.v3.data.mendian.entity.saas.emp.login

import com.pelvatix.mendianbao.v3.data.mendian.entity.BaseResponse

class LoginResponse : BaseResponse<LoginResponse.Data>() {
    class Data(
        val accessToken: String?,
        val hasDailyEnd: String?,
        val records: UserRecord?
    )
}

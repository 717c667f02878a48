/*
 * Declares the user store: look up a user record by employee code, or insert or update one.
 */
package com.pelvatix.mendianbao.v3.data.mendian.local.user

import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.emp.login.UserRecord
import io.reactivex.Maybe

interface MenDianUserRepository {
    fun queryUserById(empCode: String): Maybe<UserRecord>

    fun insertOrUpdate(user: UserRecord)
}

/*
 * Handles a failed switch to online mode by putting the app back into offline mode and then
 * reporting the error through handleError. A RequestFailedException whose code or message equals
 * the value not(...) returns for one of four login-related string resources is shown with a
 * dismiss listener that calls jumpLogin. Any other error is only reported.
 */
package com.pelvatix.mendianbao.v3.app.home

import android.content.DialogInterface

import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.app.App
import com.pelvatix.mendianbao.v3.app.util.handleError
import com.pelvatix.mendianbao.v3.app.util.not
import com.pelvatix.mendianbao.v3.core.interactor.exception.RequestFailedException

class ChangeToOnlineErrorHandler(
    private val activity: HomeActivity
) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        // This is set before any branch runs, so the app stays offline whatever kind of error
        // arrived.
        App.service.config.isOffline = true
        when {
            it !is RequestFailedException -> {
                handleError(activity, it)
            }
            it.code == not(R.string.c_home_change_online_jump_login_emp_error_code) || it.code == not(
                R.string.c_home_change_online_jump_login_pwd_error_code
            ) ||
                    it.message == not(R.string.c_home_change_online_jump_login_pwd_error_message) || it.message == not(
                R.string.c_home_change_online_jump_login_emp_error_message
            ) -> {
                handleError(
                    activity, it,
                    DialogInterface.OnDismissListener {
                        activity.jumpLogin()
                    }
                )
            }
            else -> {
                handleError(activity, it)
            }
        }
    }
}

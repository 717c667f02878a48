/*
 * Collects an old password, a new password and its confirmation, checks them locally, and submits
 * them through ModifyPwdUseCase with the signed-in user's empKey. The header right button reads
 * the three fields and runs validate. Only when validate returns true does the use case execute,
 * with a ResultObserver. The observer shows loadingDialog while the request runs, then either
 * toasts success and closes this dialog, or passes the error to handleError. Every dismissal
 * disposes the use case first.
 */
package com.pelvatix.mendianbao.v3.app.home.user

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.app.App
import com.pelvatix.mendianbao.v3.app.base.dialog.LoadingDialog
import com.pelvatix.mendianbao.v3.app.util.handleError
import com.pelvatix.mendianbao.v3.base.interactor.DefaultObserver
import com.pelvatix.mendianbao.v3.common.ui.util.ToastUtil
import com.pelvatix.mendianbao.v3.core.interactor.api.mendian.saas.emp.ModifyPwdUseCase
import com.pelvatix.mendianbao.v3.core.service.modifypwd.ModifyPwdParams

class ModifyPasswordDialog(context: Context) : Dialog(context, R.style.common_dialog) {
    /**
     * There is one use case per dialog instance, and the dismiss override disposes it.
     */
    private val modifyPwdUseCase = App.service.create(::ModifyPwdUseCase)
    private val loadingDialog = LoadingDialog(context)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_home_modify_password)
        init()
    }

    /**
     * Disposing before super.dismiss covers both exits shown here: the header left button and the
     * success path in ResultObserver.onNext.
     */
    override fun dismiss() {
        modifyPwdUseCase.dispose()
        super.dismiss()
    }

    private fun init() {
        initView()
    }

    private fun initView() {
        findViewById<TextView>(R.id.tv_partial_dialog_header_title).setText(
            R.string.c_home_user_info_modify_password
        )
        findViewById<Button>(R.id.btn_partial_dialog_header_left).setOnClickListener { dismiss() }
        findViewById<Button>(R.id.btn_partial_dialog_header_right).setOnClickListener {
            // Field values are read at click time and are not trimmed, so leading or trailing
            // spaces reach validate exactly as typed.
            val oldPassword =
                findViewById<EditText>(R.id.tv_modify_password_old).text.toString()
            val newPassword =
                findViewById<EditText>(R.id.tv_modify_password_new).text.toString()
            val confirmPassword =
                findViewById<EditText>(R.id.tv_modify_password_confirm).text.toString()
            // Nothing is sent unless every local check passes; validate has already shown the
            // toast for the first failure.
            if (validate(oldPassword, newPassword, confirmPassword)) {
                // The request carries the current user's empKey from App.service.basicData with
                // the old and new passwords; the confirmation is only checked locally and is not
                // sent.
                modifyPwdUseCase.execute(
                    ResultObserver(),
                    ModifyPwdParams(
                        App.service.basicData.user.empKey,
                        oldPassword,
                        newPassword
                    )
                )
            }
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure, each with its own negative toast,
     * so the user sees one message at a time. The old password is only checked for emptiness.
     */
    private fun validate(oldPassword: String, newPassword: String, confirmPassword: String): Boolean {
        if (oldPassword.isEmpty()) {
            ToastUtil.showNegativeIconToast(context, R.string.m_home_modify_password_empty_old)
            return false
        }
        if (newPassword.isEmpty()) {
            ToastUtil.showNegativeIconToast(context, R.string.m_home_modify_password_empty_new)
            return false
        }
        // Only the ends are checked: "a b" passes, while " ab" fails here before its length is
        // considered.
        if (newPassword.startsWith(" ") || newPassword.endsWith(" ")) {
            ToastUtil.showNegativeIconToast(context, R.string.m_home_modify_password_has_space)
            return false
        }
        // Length counts every character, including inner spaces: "a" (1) fails, "ab" (2) and any
        // 30-character password pass, and 31 characters fail.
        if (newPassword.length !in 2..30) {
            ToastUtil.showNegativeIconToast(context, R.string.m_home_modify_password_invalid_new)
            return false
        }
        if (confirmPassword.isEmpty()) {
            ToastUtil.showNegativeIconToast(context, R.string.m_home_modify_password_empty_confirm)
            return false
        }
        // The comparison is exact and case-sensitive, so "Abc" against "abc" fails.
        if (confirmPassword != newPassword) {
            ToastUtil.showNegativeIconToast(
                context,
                R.string.m_home_modify_password_confirm_not_match
            )
            return false
        }
        return true
    }

    private inner class ResultObserver : DefaultObserver<Boolean>() {
        override fun onStart() {
            super.onStart()
            // The loading dialog is shown when the request starts and is closed in both onNext and
            // onError.
            loadingDialog.show()
        }

        override fun onNext(data: Boolean) {
            super.onNext(data)
            loadingDialog.dismiss()
            ToastUtil.showPositiveIconToast(context, R.string.m_home_modify_password_success)
            // Closing this dialog also disposes the use case through the dismiss override.
            dismiss()
        }

        override fun onError(throwable: Throwable) {
            super.onError(throwable)
            loadingDialog.dismiss()
            // On error this dialog stays open with the typed values, so the user can correct them
            // and retry.
            handleError(context, throwable)
        }
    }
}

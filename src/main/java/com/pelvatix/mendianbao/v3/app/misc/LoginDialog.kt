/*
 * Login dialog: the header's right button reads the username and password fields, rejects an empty
 * one with a toast, and otherwise runs LoginUseCase with a LoginObserver. The observer shows the
 * loading dialog when the request starts and hides it on the result or on an error. On success it
 * calls onLoginSuccess and closes this dialog; on error it leaves this dialog open and passes the
 * throwable to handleError. The left header button just dismisses.
 */
package com.pelvatix.mendianbao.v3.app.misc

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
import com.pelvatix.mendianbao.v3.core.interactor.core.login.LoginUseCase
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.emp.login.UserModel
import com.pelvatix.mendianbao.v3.core.service.login.LoginParams

class LoginDialog constructor(
        context: Context,
        private val onLoginSuccess: (() -> Unit)? = null
) : Dialog(context, R.style.common_dialog) {

    private val loginUseCase: LoginUseCase = App.service.create { LoginUseCase(it) }
    /**
     * Created once and reused for every login attempt made from this dialog.
     */
    private val loadingDialog = LoadingDialog(context)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_login)
        // Must come after setContentView, since init looks up views in the inflated layout.
        init()
    }

    private fun init() {
        // header
        findViewById<TextView>(R.id.tv_partial_dialog_header_title).setText(R.string.c_login)
        findViewById<Button>(R.id.btn_partial_dialog_header_left).setOnClickListener { dismiss() }
        findViewById<Button>(R.id.btn_partial_dialog_header_right).setOnClickListener {

            // The fields are read at click time, so the text current at that moment is sent.
            val etUsername = findViewById<EditText>(R.id.et_dialog_login_username)
            val username = etUsername.text.toString()
            val etPassword = findViewById<EditText>(R.id.et_dialog_login_password)
            val password = etPassword.text.toString()

            // Only emptiness is checked, so a value made of spaces passes. The username is checked
            // first, so with both fields empty only its toast appears.
            if (username.isEmpty()) {
                ToastUtil.showNegativeIconToast(context, R.string.m_login_missing_user_name)
                return@setOnClickListener
            }
            if (password.isEmpty()) {
                ToastUtil.showNegativeIconToast(context, R.string.m_login_missing_password)
                return@setOnClickListener
            }

            val params = LoginParams(username, password, false, true)
            loginUseCase.execute(LoginObserver(), params)
        }
        initDebugUtil()
    }

    private fun initDebugUtil() {
    }

    /**
     * Inner class so its callbacks can reach loadingDialog, onLoginSuccess and this dialog's
     * dismiss.
     */
    private inner class LoginObserver : DefaultObserver<UserModel>() {

        override fun onStart() {
            super.onStart()
            loadingDialog.show()
        }

        override fun onNext(data: UserModel) {
            super.onNext(data)
            // The loading dialog is hidden before the success callback runs and before this dialog
            // closes.
            loadingDialog.dismiss()
            onLoginSuccess?.invoke()
            dismiss()
        }

        /**
         * This dialog stays open here, so the user can change the input and tap again.
         */
        override fun onError(throwable: Throwable) {
            super.onError(throwable)
            loadingDialog.dismiss()
            handleError(context, throwable)
        }
    }
}

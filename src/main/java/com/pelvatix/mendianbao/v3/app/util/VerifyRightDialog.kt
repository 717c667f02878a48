/*
 * Shows a login-style dialog that checks typed credentials against a list of rights. The confirm
 * button first requires a non-empty username and password. With no rights to check, it reports
 * success at once. Otherwise it runs CheckRightUseCase, and CheckRightObserver shows a loading
 * dialog, passes the boolean result to onLoginSuccess and closes. The use case lives as long as
 * this dialog and is disposed when the window detaches.
 */
package com.pelvatix.mendianbao.v3.app.util

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.TextView

import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.app.App
import com.pelvatix.mendianbao.v3.app.base.dialog.LoadingDialog
import com.pelvatix.mendianbao.v3.base.consts.enums.emp.RightType
import com.pelvatix.mendianbao.v3.base.interactor.DefaultObserver
import com.pelvatix.mendianbao.v3.common.ui.util.ToastUtil
import com.pelvatix.mendianbao.v3.core.interactor.api.mendian.saas.checkright.CheckRightUseCase
import com.pelvatix.mendianbao.v3.core.service.checkright.CheckRightParams

internal class VerifyRightDialog(
  context: Context,
  private val rights: List<RightType>,
  private val onLoginSuccess: ((username: String, password: String, has: Boolean) -> Unit)? = null
) : Dialog(context, R.style.common_dialog) {
  /**
   * One use case instance per dialog; it is released in onDetachedFromWindow, so it must not be
   * shared.
   */
  private val checkRightUseCase = App.service.create(::CheckRightUseCase)
  private val loadingDialog = LoadingDialog(context)

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.dialog_login)

    init()
  }

  override fun onDetachedFromWindow() {
    checkRightUseCase.dispose()
    super.onDetachedFromWindow()
  }

  private fun init() {
    findViewById<TextView>(R.id.tv_partial_dialog_header_title).text = not(R.string.c_right_give_auth)
    // Cancelling just dismisses; onLoginSuccess is not called.
    findViewById<Button>(R.id.btn_partial_dialog_header_left).setOnClickListener { dismiss() }
    findViewById<Button>(R.id.btn_partial_dialog_header_right).setOnClickListener {
      val username = findViewById<EditText>(R.id.et_dialog_login_username).text.toString()
      val password = findViewById<EditText>(R.id.et_dialog_login_password).text.toString()
      when {
        username.isEmpty() -> ToastUtil.showNegativeIconToast(context, R.string.m_login_missing_user_name)
        password.isEmpty() -> ToastUtil.showNegativeIconToast(context, R.string.m_login_missing_password)
        // An empty rights list skips the remote check entirely, and the callback receives has =
        // true.
        rights.isEmpty() -> {
          attachAccess(username, password, true)
          onLoginSuccess?.invoke(username, password, true)
          dismiss()
        }
        else -> checkRightUseCase.execute(CheckRightObserver(), CheckRightParams(username, password, rights))
      }
    }

    initDebugUtil()
  }

  @SuppressLint("SetTextI18n")
  private fun initDebugUtil() {}

  private inner class CheckRightObserver : DefaultObserver<Boolean>() {
    override fun onStart() {
      super.onStart()
      loadingDialog.show()
    }

    /**
     * data is whether the rights check passed; a false result still closes the dialog and reaches
     * the callback. The credentials are read again from the fields here rather than captured at
     * submit time.
     */
    override fun onNext(data: Boolean) {
      super.onNext(data)
      loadingDialog.dismiss()

      onLoginSuccess?.invoke(
        findViewById<EditText>(R.id.et_dialog_login_username).text.toString(),
        findViewById<EditText>(R.id.et_dialog_login_password).text.toString(),
        data
      )
      dismiss()
    }

    /**
     * Only the loading dialog closes, so the user can retry with the form still filled in.
     */
    override fun onError(throwable: Throwable) {
      super.onError(throwable)
      loadingDialog.dismiss()

      context.handleError(throwable)
    }
  }
}

/*
 * Turns throwables into localized error text and shows error dialogs for network, server, parsing,
 * database, offline-mode and scale-reading failures. handleError is the main entry: it picks a
 * title and message by exception type, may replace the caller's dismiss listener for certain
 * server codes, and shows an ErrorDialog. For network failures on ordinary screens, confirming the
 * dialog leads through showOfflineDialog and jumpToOfflineMode, which switches the config to
 * offline and logs in again with the stored account. The top-level loginUseCase and loadingDialog
 * are shared between these functions, so handleError's network branch must run before
 * jumpToOfflineMode has a use case to execute.
 */
package com.pelvatix.mendianbao.v3.app.util

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent

import com.google.gson.JsonSyntaxException
import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.app.App
import com.pelvatix.mendianbao.v3.app.base.dialog.ErrorDialog
import com.pelvatix.mendianbao.v3.app.base.dialog.LoadingDialog
import com.pelvatix.mendianbao.v3.app.base.dialog.MessageDialog
import com.pelvatix.mendianbao.v3.app.config.Config
import com.pelvatix.mendianbao.v3.app.entrance.login.UserLoginActivity
import com.pelvatix.mendianbao.v3.app.entrance.service.ServiceSetupActivity
import com.pelvatix.mendianbao.v3.app.entrance.splash.SplashActivity
import com.pelvatix.mendianbao.v3.app.misc.bus.LiveDataBus
import com.pelvatix.mendianbao.v3.app.misc.bus.PlaceOrderEventKey
import com.pelvatix.mendianbao.v3.app.misc.bus.RefreshUnsyncedCheckedEvent
import com.pelvatix.mendianbao.v3.common.ui.util.ToastUtil
import com.pelvatix.mendianbao.v3.core.interactor.core.login.LoginUseCase
import com.pelvatix.mendianbao.v3.core.interactor.exception.OfflineException
import com.pelvatix.mendianbao.v3.core.interactor.exception.RequestFailedException
import com.pelvatix.mendianbao.v3.core.model.exception.NullDataException
import com.pelvatix.mendianbao.v3.core.service.login.LoginParams
import com.pelvatix.mendianbao.v3.scale.exception.ValueErrorException

import io.realm.exceptions.RealmError
import io.realm.exceptions.RealmException
import io.realm.exceptions.RealmFileException
import io.realm.exceptions.RealmMigrationNeededException
import io.realm.exceptions.RealmPrimaryKeyConstraintException

import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

import retrofit2.HttpException

import timber.log.Timber

/**
 * Returns only the message text, with no title: known network, parsing and offline types map to
 * fixed strings, and anything else falls back to the throwable's own message, or "" when it or t
 * is null.
 */
fun parseError(context: Context, t: Throwable?): String {
    t?.message
    return when (t) {
        is NullDataException -> {
            context.getString(R.string.m_null_response_data)
        }
        is JsonSyntaxException -> {
            context.getString(R.string.m_json_parse_failed)
        }
        is SocketTimeoutException -> {
            context.getString(R.string.m_check_network)
        }
        is ConnectException, is UnknownHostException -> {
            context.getString(R.string.m_check_network)
        }
        is OfflineException -> {
            getOfflineExceptionMessage(context, t)
        }
        else -> {
            t?.message ?: ""
        }
    }
}

/**
 * Silently does nothing when context is null or the Activity is finishing, since a dialog cannot
 * be shown there.
 */
fun handleError(context: Context?,
                t: Throwable?,
                onDismissListener: DialogInterface.OnDismissListener? = null) {
    if (context == null) {
        return
    }

    try {
        if ((context as? Activity)?.isFinishing == true) return

        Timber.e(t, "handleError()")
        var title = context.getString(R.string.c_common_error)
        // Starts from the raw exception message; the when below overwrites it for recognised
        // types, while RequestFailedException and HttpException keep it and change only the title.
        var message: String = t?.message ?: ""
        // Starts as the caller's listener, but the two codes below replace it, so the caller's
        // listener is then not called.
        var finalOnDismissListener: DialogInterface.OnDismissListener? = onDismissListener

        when (t) {
            is RequestFailedException -> {
                val code = t.code
                // A null or empty code gives the generic service-failed title; otherwise the code
                // is placed into the title text.
                title = if (code.isNullOrEmpty()) {
                    context.getString(R.string.c_error_service_failed)
                } else {
                    String.format(context.getString(R.string.m_error_service_failed_with_code, code),
                        *arrayOf<Any>())
                }
                when (code) {
                    "0101010004" -> {
                        // 强制后台解绑台卡
                        finalOnDismissListener = DialogInterface.OnDismissListener { dialog ->
                            unbind(context)
                            // Dismissing from inside the dismiss listener follows the unbind step
                            // so the dialog is closed after it runs.
                            dialog.dismiss()
                        }
                    }
                    "0101010005" -> {
                        // 强制登出
                        finalOnDismissListener = DialogInterface.OnDismissListener { dialog ->
                            logout(context)
                            // Same pattern as the unbind case: the logout runs first, then the
                            // dialog is dismissed.
                            dialog.dismiss()
                        }
                    }
                }
            }
            is NullDataException -> {
                title = context.getString(R.string.c_error_service_failed)
                message = context.getString(R.string.m_null_response_data)
            }
            is JsonSyntaxException -> {
                title = context.getString(R.string.c_error_service_failed)
                message = context.getString(R.string.m_json_parse_failed_please_clear, t.message)
            }
            is SocketTimeoutException -> {
                title = context.getString(R.string.c_request_timeout)
                message = context.getString(R.string.m_check_network)
            }
            is ConnectException, is UnknownHostException -> {
                title = context.getString(R.string.c_connect_failed)
                message = context.getString(R.string.m_check_network)
            }
            is HttpException -> {
                title = context.getString(R.string.c_http_error)
            }
            is OfflineException -> {
                message = getOfflineExceptionMessage(context, t)
            }
            is RealmException, is RealmFileException,
            is RealmMigrationNeededException, is RealmPrimaryKeyConstraintException -> {
                // The four listed Realm exception types share one message that embeds the original
                // exception text.
                message = context.getString(R.string.m_realm_error, t.message)
            }
            is RealmError -> {
                // RealmError is matched on its own and uses the out-of-memory message, again with
                // the original text.
                message = context.getString(R.string.m_out_of_memory, t.message)
            }
            else -> {
                message = t?.message ?: ""
            }
        }

        var dialog: ErrorDialog? = null
        // Read once here; a null coreConfig rules out the offline prompt.
        val config = Config.coreConfig
        // 网络连接错误时，提示切换到离线模式
        if ((t is SocketTimeoutException || t is ConnectException || t is UnknownHostException) &&
            context !is UserLoginActivity &&
            context !is ServiceSetupActivity &&
            context !is SplashActivity &&
            !App.service.config.isOffline && config != null && !config.isTableSec
        ) {

            // Stored globally so that jumpToOfflineMode, reached later through the dialog
            // callbacks, can run the login.
            loginUseCase = App.service.create(::LoginUseCase)

            loadingDialog = LoadingDialog(context)
            // Confirming closes this dialog and opens a second one that asks whether to enter
            // offline mode; it does not switch modes directly.
            val onConfirmCallback = { messageDialog: MessageDialog ->
                messageDialog.dismiss()
                showOfflineDialog(context)
                Unit
            }
            val confirmButtonText = R.string.m_check_network_jump_offline.not()
            val offlineTitle = R.string.c_connect_error_to_offline_title.not()
            val cancelButtonText = R.string.c_common_cancel.not()
            dialog = ErrorDialog(context, title, confirmButtonText,
                onConfirmCallback = onConfirmCallback, cancelButtonText = cancelButtonText,
                hasCanceledOnTouchOutside = true, testTitle = offlineTitle)
        } else {
            // Every case that does not meet all the offline-prompt conditions ends here with the
            // title and message worked out above.
            dialog = ErrorDialog(context, title, message)
        }

        // Set after construction, so whichever dialog was built uses the listener chosen above,
        // including an unbind or logout replacement.
        dialog.setOnDismissListener(finalOnDismissListener)
        dialog.show()

        // Checked even when the offline prompt was shown, because message was already set above;
        // if it contains either order-status text, a refresh event is posted for unsynced checked
        // orders.
        if (message.contains(R.string.c_order_status_disposed.not()) ||
            message.contains(R.string.c_order_status_completed.not())) {
            LiveDataBus.with(PlaceOrderEventKey.REFRESH_UNSYNCED_CHECKED_ORDER)
                .post(RefreshUnsyncedCheckedEvent())
        }
    } catch (e: Exception) {
    }
}

/**
 * Maps known offline codes to fixed strings; -1 marks an unknown code.
 */
fun getOfflineExceptionMessage(context: Context, exception: OfflineException): String {
    val resId = when(exception.code) {
        OfflineException.CODE_OPERATION_NOT_ALLOWED_IN_OFFLINE_MODE ->
            R.string.ex_operation_not_allowed_in_offline_mode
        OfflineException.CODE_LOGIN_USER_NOT_EXIST ->
            R.string.ex_login_user_not_exist
        OfflineException.CODE_LOGIN_INCORRECT_PASSWORD ->
            R.string.ex_login_user_incorrect_password
        else -> -1
    }

    // For an unknown code, the exception message is used, and the code itself when that message is
    // null.
    return if (resId != -1) context.getString(resId)
    else exception.message ?: exception.code
}

/**
 * The title is always the generic scale-read failure text; only the message depends on the
 * exception type.
 */
fun handleScaleReadingError(context: Context, t: Throwable) {
    if ((context as? Activity)?.isFinishing == true) return

    val title = context.getString(R.string.msg_more_scale_read_failed)
    // NumberFormatException and ValueErrorException put the exception message into their
    // templates; SecurityException and every other type use fixed text.
    val message = when (t) {
        is NumberFormatException ->
            String.format(context.getString(R.string.msg_more_scale_read_failed_invalid_format), t.message)
        is ValueErrorException ->
            String.format(context.getString(R.string.msg_more_scale_read_failed_value_error), t.message)
        is SecurityException ->
            context.getString(R.string.msg_more_scale_read_failed_security_exception)
        else ->
            context.getString(R.string.msg_more_scale_read_failed)
    }
    // Unlike handleError, this path sets no dismiss listener and has no try/catch around showing
    // the dialog.
    val dialog = ErrorDialog(context, title, message)
    dialog.show()
}

/**
 * Builds the same messages as handleScaleReadingError without showing anything; a null throwable
 * gives "".
 */
fun getScaleReadingErrorMessage(context: Context, t: Throwable?): String {
    t ?: return ""
    return when (t) {
        is NumberFormatException ->
            String.format(context.getString(R.string.msg_more_scale_read_failed_invalid_format), t.message)
        is ValueErrorException ->
            String.format(context.getString(R.string.msg_more_scale_read_failed_value_error), t.message)
        is SecurityException ->
            context.getString(R.string.msg_more_scale_read_failed_security_exception)
        else ->
            context.getString(R.string.msg_more_scale_read_failed)
    }
}

// 处理权限问题
private fun processRightCheck(context: Context) {
    val title = R.string.c_right_weak_access.not()
    val message = R.string.m_right_weak_access.not()
    val confirmButtonText = R.string.c_right_give_auth.not()
    // In offline mode the confirm button is hidden, so the user cannot grant access from this
    // dialog.
    val showConfirmButton = !App.service.config.isOffline
    // Confirming saves a temporary right through onlySaveTempRight and shows a toast when its
    // callback runs; the three callback arguments are ignored.
    val onConfirmCallback = { messageDialog: MessageDialog ->
        messageDialog.dismiss()
        onlySaveTempRight(context) { _, _, _ ->
            ToastUtil.showPositiveIconToast(context,
                R.string.m_process_next_after_right.not())
        }

        Unit
    }

    MessageDialog(context, title, message, confirmButtonText,
        onConfirmCallback, showConfirmButton, hasCanceledOnTouchOutside = true).show()
}

/**
 * Second step of the offline prompt; confirming here is what actually switches to offline mode.
 */
private fun showOfflineDialog(context: Context) {
    val onConfirmCallback = { messageDialog: MessageDialog ->
        messageDialog.dismiss()
        jumpToOfflineMode(context)
        Unit
    }
    val errorDialog = ErrorDialog(context,
        R.string.c_connect_error_to_offline_title.not(),
        R.string.c_connect_error_to_offline_content.not(),
        onConfirmCallback = onConfirmCallback,
        hasCanceledOnTouchOutside = true)
    errorDialog.show()
}

private fun jumpToOfflineMode(context: Context) {
    // Without a stored user account nothing happens, not even the mode switch.
    Config.userAccount?.let {
        // The offline flag is set before coreConfig is replaced and before the login runs, so the
        // login executes with the offline config.
        App.service.config.isOffline = true
        Config.coreConfig = App.service.config
        // Safe-call: if handleError never reached its network branch, loginUseCase is null and no
        // login is attempted.
        loginUseCase?.execute(LoginOfflineObserver(context),
            LoginParams(it.empCode, it.empPWD))
    }
}

/**
 * Sends a broadcast with a fixed action string; any receiver registered for that action decides
 * what to finish.
 */
internal fun sendFinishActivityBroadcast(context: Context) {
    val intent = Intent("receiver_action_finish_activity")
    context.sendBroadcast(intent)
}

/**
 * Top-level mutable state shared by every caller; each offline prompt in handleError replaces it.
 */
internal var loadingDialog: LoadingDialog? = null
/**
 * Set by handleError and read by jumpToOfflineMode; a later prompt replaces the earlier instance.
 */
internal var loginUseCase: LoginUseCase? = null

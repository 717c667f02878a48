/*
 * Gates an action behind employee rights. Each entry point first clears any temporary credentials
 * unless told not to. If the logged-in user holds the rights, the action runs at once. Otherwise,
 * when online, processRight shows an authorization offer and then a verify dialog. A confirmed
 * verification stores the entered account and password as the temporary employee in the client
 * config and runs the action, while a refusal returns to the offer. Offline, only an informational
 * dialog appears and the action is not run.
 */
package com.pelvatix.mendianbao.v3.app.util

import android.app.Dialog
import android.content.Context
import android.view.View

import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.app.App
import com.pelvatix.mendianbao.v3.app.base.dialog.MessageDialog
import com.pelvatix.mendianbao.v3.app.misc.clicks
import com.pelvatix.mendianbao.v3.base.consts.enums.emp.RightType
import com.pelvatix.mendianbao.v3.data.mendian.client.MenDianClient

import java.util.concurrent.TimeUnit

/**
 * 权限认证
 */
fun Context.validateRight(
    right: RightType,
    attachAccessToCommonParams: Boolean = true,
    detachLastTempAccess: Boolean = true,
    actualListener: () -> Unit
) {
    // Clearing first means credentials entered for an earlier action are not left in the client
    // config for this one; pass false to keep them across chained checks.
    if (detachLastTempAccess) detachAccess()

    if (App.service.basicData.user.hasRight(listOf(right))) {
        actualListener()
    } else {
        // Offline there is no verification path: showRightDialog without a listener shows only a
        // confirm button and no cancel.
        if (!App.service.config.isOffline)
            processRight(listOf(right), attachAccessToCommonParams, actualListener)
        else
            showRightDialog()
    }
}

/**
 * Same flow as the single-right overload, with the whole list handed to hasRight and on to the
 * verify dialog.
 */
fun Context.validateRight(
    rights: List<RightType>,
    attachAccessToCommonParams: Boolean = true,
    detachLastTempAccess: Boolean = true,
    actualListener: () -> Unit
) {
    if (detachLastTempAccess) detachAccess()

    if (App.service.basicData.user.hasRight(rights)) {
        actualListener()
    } else {
        if (!App.service.config.isOffline)
            processRight(rights, attachAccessToCommonParams, actualListener)
        else
            showRightDialog()
    }
}

/**
 * 权限认证
 */
fun View.accessClick(
    right: RightType,
    attachAccessToCommonParams: Boolean = true,
    detachLastTempAccess: Boolean = true,
    actualListener: (View) -> Unit
) =
    setOnClickListener {
        // This runs on every click, so rights are read at click time, not when the listener is
        // set.
        if (detachLastTempAccess) detachAccess()

        if (App.service.basicData.user.hasRight(listOf(right))) {
            actualListener(this)
        } else {
            if (!App.service.config.isOffline)
                // it is the clicked view, so the dialogs use its context and actualListener later
                // receives that same view.
                it.processRight(
                    listOf(right),
                    attachAccessToCommonParams,
                    actualListener
                )
            else
                it.context.showRightDialog()
        }
    }

fun View.throttleAccessClick(
    right: RightType,
    attachAccessToCommonParams: Boolean = true,
    detachLastTempAccess: Boolean = true,
    actualListener: (View) -> Unit
) {
    // throttleFirst lets only the first click in each 1000 ms window through, so a rapid double
    // tap does not open two authorization dialogs.
    clicks().throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe {
        if (detachLastTempAccess) detachAccess()

        if (App.service.basicData.user.hasRight(listOf(right))) {
            actualListener(this)
        } else {
            if (!App.service.config.isOffline)
                it.processRight(
                    listOf(right),
                    attachAccessToCommonParams,
                    actualListener
                )
            else
                it.context.showRightDialog()
        }
    }
}


/**
 * 权限认证
 */
fun View.accessClick(
    rights: List<RightType>,
    attachAccessToCommonParams: Boolean = true,
    detachLastTempAccess: Boolean = true,
    actualListener: (View) -> Unit
) =
    setOnClickListener {
        if (detachLastTempAccess) detachAccess()

        if (App.service.basicData.user.hasRight(rights)) {
            actualListener(this)
        } else {
            if (!App.service.config.isOffline)
                it.processRight(rights, attachAccessToCommonParams, actualListener)
            else
                it.context.showRightDialog()
        }
    }

fun View.throttleAccessClick(
    rights: List<RightType>,
    attachAccessToCommonParams: Boolean = true,
    detachLastTempAccess: Boolean = true,
    actualListener: (View) -> Unit
) {
    clicks().throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe {
        if (detachLastTempAccess) detachAccess()

        if (App.service.basicData.user.hasRight(rights)) {
            actualListener(this)
        } else {
            if (!App.service.config.isOffline)
                it.processRight(rights, attachAccessToCommonParams, actualListener)
            else
                it.context.showRightDialog()
        }
    }
}

/**
 * Checks only the logged-in user's rights; no dialog is shown and temporary credentials are not
 * touched.
 */
fun RightType.hasRight() = App.service.basicData.user.hasRight(listOf(this))

/**
 * Opens the verify dialog with an empty rights list and hands its result straight to success;
 * nothing is stored here, so keeping the credentials is left to the callback.
 */
fun Context.onlySaveTempRight(success: ((account: String, pwd: String, confirm: Boolean) -> Unit)? = null) {
    showVerifyDialog(emptyList(), success)
}


/**
 * Confirmed verification stores the credentials when attachAccessToCommonParams is true and then
 * runs the action; an unconfirmed result calls this again, reopening the authorization offer so
 * the user can choose again.
 */
private fun Context.processRight(
    rights: List<RightType>,
    attachAccessToCommonParams: Boolean = true,
    actualListener: () -> Unit
) {
    // The message dialog is dismissed before the verify dialog opens so the two are not stacked.
    showRightDialog { dialog ->
        dialog.dismiss()
        showVerifyDialog(rights) { account, pwd, confirm ->
            if (confirm) {
                attachAccess(account, pwd, attachAccessToCommonParams)
                actualListener()
            } else processRight(rights, attachAccessToCommonParams, actualListener)
        }
    }
}

/**
 * View counterpart of the Context version; the action receives this view, so click handlers get
 * the view they were attached to.
 */
private fun View.processRight(
    rights: List<RightType>,
    attachAccessToCommonParams: Boolean = true,
    actualListener: (View) -> Unit
) {
    context.showRightDialog { dialog ->
        dialog.dismiss()
        context.showVerifyDialog(rights) { account, pwd, confirm ->
            if (confirm) {
                attachAccess(account, pwd, attachAccessToCommonParams)
                actualListener(this)
            } else processRight(rights, attachAccessToCommonParams, actualListener)
        }
    }
}

/**
 * With a listener, the positive button shows the give-authorization text and a cancel button is
 * shown; without one it is a plain confirm notice, as used offline.
 */
private fun Context.showRightDialog(onPositiveClickListener: ((Dialog) -> Unit)? = null) {
    MessageDialog(
        context = this,
        title = not(R.string.c_right_weak_access),
        message = not(R.string.m_right_weak_access),
        positiveButtonText = not(
            if (onPositiveClickListener != null)
                R.string.c_right_give_auth
            else R.string.c_common_confirm
        ),
        onPositiveClickListener = onPositiveClickListener,
        cancelAble = true,
        showCancel = onPositiveClickListener != null
    ).show()
}

private fun Context.showVerifyDialog(
    rights: List<RightType>,
    success: ((account: String, pwd: String, confirm: Boolean) -> Unit)? = null
) {
    VerifyRightDialog(this, rights, success).show()
}

/**
 * With attach false the entered credentials are dropped, yet processRight still runs the action
 * afterward.
 */
internal fun attachAccess(account: String, pwd: String, attach: Boolean) {
    if (attach) App.service.config.clientConfig.tempEmp =
        MenDianClient.Config.TempEmp(account, pwd)
}

/**
 * Resets the temporary employee shared through the client config; called before each check whose
 * detachLastTempAccess is true.
 */
private fun detachAccess() {
    App.service.config.clientConfig.tempEmp = null
}

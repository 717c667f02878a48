/*
 * Base for request-running dialogs that implement LoadDataView. A LoadingDialog created in
 * onCreate backs showLoading and hideLoading. Each showError opens its own MessageDialog, and any
 * resource ids are first resolved through this dialog's context. Subclasses must let
 * super.onCreate run before using the loading calls.
 */
package com.pelvatix.mendianbao.v3.app.base.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle

import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.base.LoadDataView

abstract class BaseRequestDialog(context: Context, themeResId: Int) : Dialog(context, themeResId), LoadDataView {

    private var mLoadingDialog: LoadingDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mLoadingDialog = LoadingDialog(context)
    }

    /******************************************
     * region LoadDataView接口实现
     ******************************************/
    override fun showLoading() {
        // The !! throws if this runs before onCreate has created the loading dialog, and so does
        // hideLoading below.
        mLoadingDialog!!.show()
    }

    override fun hideLoading() {
        mLoadingDialog!!.dismiss()
    }

    /**
     * 显示错误提示对话框
     *
     * @param title 错误标题
     * @param message 错误信息
     */
    override fun showError(title: String, message: String) {
        MessageDialog(context, title, message).show()
    }

    /**
     * 显示错误信息
     *
     * @param message 错误信息
     */
    override fun showError(titleId: Int, message: String) {
        val errorDialog = MessageDialog(context, context.getString(titleId), message)
        errorDialog.show()
    }

    /**
     * 显示错误信息
     *
     * @param titleId 错误信息标题
     * @param messageId 错误信息字符资源Id
     */
    override fun showError(titleId: Int, messageId: Int) {
        // Both ids go through getString, so an unknown id throws Resources.NotFoundException.
        MessageDialog(context, context.getString(titleId), context.getString(messageId)).show()
    }

    /**
     * 显示错误提示对话框
     *
     * @param messageId 错误提示信息文本资源Id
     */
    protected fun showError(messageId: Int) {
        // Unlike the interface overloads, uses the common error title and a positive action that
        // dismisses the message dialog.
        MessageDialog(
                context = context,
                title = context.getString(R.string.c_common_error),
                message = context.getString(messageId),
                positiveClickListener = { view -> view.dismiss() }
        ).show()
    }

    /******************************************
     * endregion LoadDataView接口实现
     ******************************************/
}

/*
 * Shows the signed-in employee's name and shop name in a fixed-height dialog with three actions:
 * close, change password and log out. Header buttons are wired first, then the values are read
 * from App.service.basicData once in onCreate. The password button opens a fresh
 * ModifyPasswordDialog on top of this one. That button is disabled while
 * App.service.config.isOffline is true.
 */
package com.pelvatix.mendianbao.v3.app.home.user

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.app.App
import com.pelvatix.mendianbao.v3.app.util.dpToPx
import com.pelvatix.mendianbao.v3.app.util.logout

class UserInfoDialog(context: Context) : Dialog(context, R.style.common_dialog) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_home_user_info)
        // The width wraps the content, and the height is fixed to dpToPx(context, 450) rather than
        // following the layout.
        window?.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, dpToPx(context, 450))
        init()
    }

    private fun init() {
        initView()
        renderUser()
    }

    private fun initView() {
        findViewById<TextView>(R.id.tv_partial_dialog_header_title).setText(R.string.c_home_user_info)
        findViewById<Button>(R.id.btn_partial_dialog_header_right).setText(R.string.c_home_user_info_modify_password)
        findViewById<Button>(R.id.btn_partial_dialog_header_left).setOnClickListener { dismiss() }
        // The offline flag is read only once, at creation. A disabled button receives no clicks,
        // so the password dialog cannot be opened while offline.
        findViewById<Button>(R.id.btn_partial_dialog_header_right).isEnabled = !App.service.config.isOffline
        findViewById<Button>(R.id.btn_partial_dialog_header_right).setOnClickListener {
            // A new instance is created on each click, because each ModifyPasswordDialog disposes
            // its use case when dismissed.
            ModifyPasswordDialog(context).show()
        }
        findViewById<Button>(R.id.btn_user_info_logout).setOnClickListener {
            // logout runs before this dialog closes and uses this dialog's context.
            logout(context)
            dismiss()
        }
    }

    // Shows a button that clears the app's data through the package manager.
    private fun initDebugUtil() {
        findViewById<Button>(R.id.btn_user_info_clear_data).visibility = View.VISIBLE
        findViewById<Button>(R.id.btn_user_info_clear_data).setOnClickListener {
            try {
                Runtime.getRuntime().exec("pm clear ${context.packageName}")
                App.walkPosManager?.paymentEnd()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * These fields are not refreshed while the dialog is open; changes to basicData appear only
     * the next time the dialog is created.
     */
    private fun renderUser() {
        findViewById<TextView>(R.id.tv_user_info_name).text = App.service.basicData.user.empName
        findViewById<TextView>(R.id.tv_user_info_shop).text = App.service.basicData.shopInfo.shopName
    }
}

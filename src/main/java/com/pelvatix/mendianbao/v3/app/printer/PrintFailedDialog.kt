/*
 * Shows a print-failure dialog whose clear, retry and optional setup buttons report to an
 * OnButtonClickListener that the caller assigns. The views are wired in onCreate, and each click
 * reads the listener at tap time, so the listener can be set at any point before a button is
 * pressed. With a null listener, clear and retry only close the dialog and setup does nothing.
 */
package com.pelvatix.mendianbao.v3.app.printer

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.util.toShowOrGone

class PrintFailedDialog(context: Context, private val showSetup: Boolean = true) :
    Dialog(context, R.style.common_dialog) {

    var onButtonClickListener: OnButtonClickListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_print_error)
        setCanceledOnTouchOutside(true)
        initView()
    }

    private fun initView() {
        //设置标题
        (findViewById(R.id.tv_partial_dialog_header_title) as TextView).setText(R.string.c_print_failed)

        //设置返回键
        (findViewById(R.id.btn_partial_dialog_header_left) as Button).setText(R.string.c_common_close)
        (findViewById(R.id.btn_partial_dialog_header_left) as Button).setOnClickListener { v -> this@PrintFailedDialog.dismiss() }
        val tvRight = findViewById<Button>(R.id.btn_partial_dialog_header_right)
        // INVISIBLE, unlike GONE, keeps the button's layout space, so the header keeps its shape
        // with only the left button in use.
        tvRight.visibility = View.INVISIBLE
        val btnSetUp = findViewById<Button>(R.id.btn_dpe_setup)
        // showSetup sets the setup button's visibility through toShowOrGone; its click listener is
        // still attached further down.
        btnSetUp.visibility = showSetup.toShowOrGone()

        //清除按钮
        (findViewById(R.id.btn_dpe_clear) as Button).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                onButtonClickListener?.onClear()
                // The callback runs before dismiss, so the listener is notified while the dialog
                // is still showing.
                this@PrintFailedDialog.dismiss()
            }
        })

        //重试按钮
        (findViewById(R.id.btn_dpe_retry) as Button).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                onButtonClickListener?.onRetry()
                this@PrintFailedDialog.dismiss()
            }
        })
        (findViewById(R.id.btn_dpe_setup) as Button).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Unlike clear and retry, setup leaves the dialog open, so the listener must
                // dismiss it if needed.
                onButtonClickListener?.onSetup()
            }
        })
    }

    interface OnButtonClickListener {
        fun onClear()
        fun onRetry()
        fun onSetup()
    }
}

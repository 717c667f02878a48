/*
 * Shows a dialog with on-screen key buttons for typing a table name, and keeps the system keyboard
 * from appearing. Each key press appends the pressed button's label, up to MAX_INPUT_LENGTH
 * characters. Backspace removes the last character. A text watcher enables the confirm button only
 * while the field has text. Confirm passes the non-empty text to the listener set through
 * setOnConfirmListener and then closes the dialog; cancel only closes it.
 */
package com.pelvatix.mendianbao.v3.app.placeorder.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.widget.Button
import com.pelvatix.mendianbao.v3.app.R
import kotlinx.android.synthetic.main.view_table_input.*

/**
 * Description: 手动输入桌台号
 *
 */
class TableInputDialog(context: Context) : Dialog(context, R.style.common_dialog) {
    // Holds the character limit; once the field reaches it, onInputClick ignores further key
    // presses.
    companion object {
        // 输入长度限制
        private val MAX_INPUT_LENGTH = 20
    }

    /*监听器*/
    private var mListener: OnConfirmListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The layout must be set first, because the synthetic view references below look up views
        // inside this inflated layout.
        setContentView(R.layout.view_table_input)

        // TYPE_NULL stops the soft keyboard from opening, so text only arrives through the key
        // buttons wired below.
        et_table_input.inputType = InputType.TYPE_NULL
        et_table_input.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable) {
                // 设置输入框没有内容的时候,禁用确认按钮
                val text = editable.toString()
                // Runs after every change, including the setText done by backspace, so backspacing
                // "A1" twice disables confirm again.
                btn_table_input_confirm.isEnabled = text.isNotEmpty()
            }

            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {

            }

            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {

            }
        })

        // Every key casts its clicked view to Button so onInputClick can append that button's
        // label; all these keys share that one path.
        btn_table_input_a.setOnClickListener { onInputClick(it as Button) }
        btn_table_input_b.setOnClickListener { onInputClick(it as Button) }
        btn_table_input_c.setOnClickListener { onInputClick(it as Button) }
        btn_table_input_d.setOnClickListener { onInputClick(it as Button) }
        btn_table_input_e.setOnClickListener { onInputClick(it as Button) }
        btn_table_input_0.setOnClickListener { onInputClick(it as Button) }
        btn_table_input_1.setOnClickListener { onInputClick(it as Button) }
        btn_table_input_2.setOnClickListener { onInputClick(it as Button) }
        btn_table_input_3.setOnClickListener { onInputClick(it as Button) }
        btn_table_input_4.setOnClickListener { onInputClick(it as Button) }
        btn_table_input_5.setOnClickListener { onInputClick(it as Button) }
        btn_table_input_6.setOnClickListener { onInputClick(it as Button) }
        btn_table_input_7.setOnClickListener { onInputClick(it as Button) }
        btn_table_input_8.setOnClickListener { onInputClick(it as Button) }
        btn_table_input_9.setOnClickListener { onInputClick(it as Button) }
        btn_table_input_backspace.setOnClickListener { onBackspaceClick() }
        btn_table_input_cancel.setOnClickListener { onCancelClick() }
        btn_table_input_confirm.setOnClickListener { onConfirmClick() }
    }

    /**
     * 输入按钮点击事件
     */
    internal fun onInputClick(button: Button) {
        // 不超出限制长度才执行
        if(et_table_input.length() < MAX_INPUT_LENGTH) {
            // Example: at length 19 one press brings the text to 20, and every later press is
            // ignored.
            et_table_input.append(button.text)
        }
    }

    /**
     * 退格键点击事件
     */
    internal fun onBackspaceClick() {
        val curContent = et_table_input.text.toString()
        if (curContent.isNotEmpty()) {
            // Drops only the final character, so "A12" becomes "A1"; an empty field is left as it
            // is.
            val newContent = curContent.substring(0, curContent.length - 1)
            et_table_input.setText(newContent)
        }
    }

    /**
     * 取消按钮事件
     */
    internal fun onCancelClick() {
        dismiss()
    }

    /**
     * 确定按钮事件
     */
    internal fun onConfirmClick() {
        // 是否符合规则
        val tableName = et_table_input.text.toString()
        // The name is reported only when the text is non-empty and a listener has been set;
        // otherwise the dialog closes without reporting.
        if (!TextUtils.isEmpty(tableName) && mListener != null) {
            mListener!!.onConfirm(tableName)
        }

        // Dismisses in every case, so confirm always closes the dialog.
        dismiss()
    }

    /**
     * 设置点击确认后的监听器
     *
     * @param listener 监听器
     */
    fun setOnConfirmListener(listener: OnConfirmListener) {
        // Replaces any earlier listener; only one is kept.
        mListener = listener
    }

    interface OnConfirmListener {
        /**
         * 点击确认回调
         * @param tableName 桌台名称
         */
        fun onConfirm(tableName: String)
    }
}

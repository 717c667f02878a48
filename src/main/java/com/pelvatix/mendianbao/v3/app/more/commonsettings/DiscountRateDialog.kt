/*
 * Shows a dialog where the user enters a whole-number default discount rate from 0 to 99. It is
 * prefilled from Config. A text watcher trims the input, drops a leading zero and deletes any
 * digit that pushes the value to 100 or more. Confirm parses the trimmed text and passes a valid
 * value to the callback before closing. An invalid value shows a toast and leaves the dialog open.
 */
package com.pelvatix.mendianbao.v3.app.more.commonsettings

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher

import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.config.Config
import com.pelvatix.mendianbao.v3.app.util.ShowKeyboardHandler
import com.pelvatix.mendianbao.v3.common.ui.util.ToastUtil

import kotlinx.android.synthetic.main.dialog_more_discount_rate.*

class DiscountRateDialog(
    context: Context,
    private val onNumberConfirmListener: (Int) -> Unit
) : Dialog(context, R.style.common_dialog) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_more_discount_rate)
        init()
    }

    private fun init() {
        // The keyboard request is posted as a message 200 ms later, so it runs only after onCreate
        // has returned.
        ShowKeyboardHandler(et_input_numebr).sendEmptyMessageDelayed(ShowKeyboardHandler.EVENT_SHOW_KEYBOARD, 200L)

        btn_partial_dialog_header_left.setOnClickListener { dismiss() }
        btn_partial_dialog_header_right.setOnClickListener { onConfirmClick() }
        tv_partial_dialog_header_title.setText(R.string.c_more_shop_default_discount_rate_setup)

        // A negative stored rate counts as unset, so the field starts empty.
        if (Config.defaultDiscountRate >= 0) {
            et_input_numebr.setText("${Config.defaultDiscountRate}")
        }
        // The caret goes to the end and then the whole text is selected, so the first key typed
        // replaces the prefilled rate.
        et_input_numebr.setSelection(et_input_numebr.length())
        et_input_numebr.selectAll()
        et_input_numebr.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable) {

            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

                var input = et_input_numebr.text.toString()
                // Strip leading and trailing whitespace
                var startChar = 0
                // This works like trim() on the whole field. The loop moves startChar forward past
                // characters up to ' ' and then pulls endChar back the same way. For " 12 ",
                // startChar becomes 1 and endChar becomes 2, which gives "12". Text that is all
                // whitespace gives startChar = endChar + 1, an empty range.
                var endChar = input.length-1
                var meetChar = false
                for(i in startChar..endChar){
                    var c= if(!meetChar){
                        input[i]
                    }else{
                        input[endChar]
                    }
                    if(!meetChar){
                        if(c>' '){
                            meetChar = true
                        }else{
                            startChar++
                        }
                    }else{
                        if(c<=' '){
                            endChar--
                        }else{
                            break
                        }
                    }
                }

                input = input.subSequence(startChar,endChar+1).toString()

                if (!TextUtils.isEmpty(input)){
                    // A single "0" is kept. In "05" the first character is deleted, and that edit
                    // fires this callback again with the shorter text.
                    if(input.length>1&&input.indexOf('0')==0){
                        et_input_numebr.text.delete(0, 1)
                    }
                    input.toIntOrNull()?.let {
                        // The character just before the caret is removed, which is normally the
                        // digit just typed. For example, typing 9 after "99" gives "999", which
                        // goes back to "99".
                        if (it >= 100) {
                            val endC = et_input_numebr.getSelectionStart()
                            et_input_numebr.getText().delete(endC - 1, endC)
                            ToastUtil.showNegativeIconToast(context, R.string.m_place_order_food_discount_input_price_rate)
                        }
                    }
                }
            }
        })
    }

    private fun onConfirmClick() {
        val str = et_input_numebr.text.toString()
        str.trim().toIntOrNull()?.let {
            // Both ends are inclusive. Empty text, text that is not a number, or a value out of
            // range all fall through to the toast.
            if (it <= 99&&it>=0) {
                onNumberConfirmListener(it)
                dismiss()
                return
            }
        }
        ToastUtil.showNegativeIconToast(context, R.string.m_place_order_food_discount_input_price_rate)
    }
}

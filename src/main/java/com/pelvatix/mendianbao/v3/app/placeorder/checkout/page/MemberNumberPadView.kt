/*
 * A keypad view that builds a numeric string from its buttons and reports each change through
 * onChanged(input, isAppend), where isAppend true means the whole field should be replaced and
 * false means the passed text goes in at the cursor; joinEditValue applies exactly that to an
 * EditText. The confirm button goes through clicks() throttled to one press per second and sends
 * the parsed BigDecimal to onConfirmed. Backspace works on the attached editText at its cursor and
 * re-reads input from it. mRaw turns off zero replacement, the dot key and the amount keys.
 */
package com.pelvatix.mendianbao.v3.app.placeorder.checkout.page

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.misc.clicks
import com.pelvatix.mendianbao.v3.core.util.removeTrailingZeros
import io.reactivex.functions.Consumer
import kotlinx.android.synthetic.main.view_checkout_page_number_pad.view.*
import java.math.BigDecimal
import java.util.concurrent.TimeUnit

class MemberNumberPadView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    /**
     * The keypad's copy of the entered text; in raw mode backspace can leave it empty.
     */
    var input = "0"
    private val onButtonClickListener = OnButtonClickListener()
    /**
     * Caps the length only while there is no dot, e.g. "12345678" takes no ninth digit but
     * "1234567." still takes two decimals.
     */
    var maxLength = 8

    /**
     * Read by backspace and notifyInputChanged; while null, backspace does nothing.
     */
    var editText:EditText?=null
        get()=field
        set(value) {
            field=value
        }

    /**
     * Cursor position of editText captured in notifyInputChanged, 0 when none is attached.
     */
    private var editIndex: Int = 0

    var mRaw = false

    var canBackSpace = true

    init {
        LayoutInflater.from(context).inflate(R.layout.view_checkout_page_number_pad, this, true)
        initView()
    }


    var onInputListener: OnInputListener? = null

    /**
     * Writes "0" back into input when it is empty, so later appends start from "0".
     */
    private fun getInputValue(): BigDecimal {
        input = if (TextUtils.isEmpty(input)) "0" else input
        return input.getBigDecimalValue()
    }

    /**
     * Text BigDecimal rejects, such as field text copied in by joinEditValue, becomes zero instead
     * of throwing.
     */
    private fun String.getBigDecimalValue() = try {
        BigDecimal(this)
    } catch (e: Exception) {
        BigDecimal.ZERO
    }

    interface OnInputListener {
        fun onChanged(input: String, isAppend: Boolean)
        fun onConfirmed(value: BigDecimal)
    }

    /**
     * The confirm child gets a throttled stream rather than the shared listener.
     */
    private fun initView() {
        (0 until vg_cpnp_container.childCount).map { vg_cpnp_container.getChildAt(it) }.forEach {
            if (it.id == R.id.btn_cpnp_confirm) {
                // throttleFirst passes the first click and drops the rest for 1000 ms, so a double
                // tap confirms once.
                it.clicks()
                        .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                        .subscribe(object :Consumer<View>{
                            override fun accept(it: View) {
                                confirm()
                            }
                        })
            } else {
                it.setOnClickListener(onButtonClickListener)
            }


        }
    }

    private fun append(number: String) {
        val dotIndex = input.indexOf(".")
        // At most two decimals: with "3.25" the dot is at 1 and length minus index is 3, so
        // further digits are dropped.
        if (dotIndex >= 0 && input.length - dotIndex > 2) {
            return
        }
        if (dotIndex < 0 && input.length >= maxLength) {
            return
        }
        var isAppend = false;
        if(mRaw) {
            //原生输入的情况
            input += number
        } else {
            // A lone "0" is replaced, so "0" then "5" gives "5", reported with isAppend true to
            // overwrite the field.
            if (input == "0") {
                isAppend = true
                input = number
            } else {
                input += number
            }
        }
        // Only the new digit is reported; with isAppend false the listener inserts it at the
        // cursor.
        notifyInputChanged(number, isAppend)
    }

    /**
     * The whole string is reported with isAppend true, e.g. "12" becomes "12." and replaces the
     * field.
     */
    private fun appendDot() {
        if (!input.contains(".") && !mRaw) {
            input += "."
            notifyInputChanged(input, true)
        }
    }

    /**
     * Ignored in raw mode; e.g. "12.5" plus 50 gives 62.5, reformatted by removeTrailingZeros.
     */
    private fun add(number: Int) {
        if(!mRaw) {
            val value = getInputValue() + BigDecimal(number)
            input = value.removeTrailingZeros()
            notifyInputChanged(input, true)
        }
    }

    /**
     * With two or more characters the one before the cursor is deleted in the field itself and no
     * change is reported; a cursor at 0 deletes nothing. With one or none, a cursor past the start
     * resets to "0", or "" in raw mode, and reports it to replace the field.
     */
    private fun backspace() {
        if(!canBackSpace)return
        editText?.let {
            input = it.text.toString()
            val startPos = it.selectionStart

            if (input.length>=2){

                if(startPos>0) {
                    it.text.delete(startPos - 1, startPos)
                }
                input = it.text.toString()

            }else if (input.length<=1){
                if(startPos>0) {
                    input = if(mRaw) "" else "0"
                    notifyInputChanged(input, true)
                }
            }
        }

    }

    private fun confirm() {
        onInputListener?.onConfirmed(getInputValue())
    }

    private fun notifyInputChanged(input: String, isAppend: Boolean) {
        // Taken before the listener runs, as the listener may move the cursor.
        editIndex = editText?.selectionStart ?: 0
        onInputListener?.onChanged(input, isAppend)
    }

    fun setConfirmText(text: String) {
        btn_cpnp_confirm.text = text
    }

    /**
     * True whenever setConfirmText has put a label other than the standard confirm string on the
     * button.
     */
    fun isReadCardInfo():Boolean{
        return btn_cpnp_confirm.text.toString()!=context.getString(R.string.c_checkout_page_button_pad_confirm)
    }

    /**
     * isAppend true overwrites the field and moves the cursor to the end; otherwise the text is
     * inserted at the cursor and input is re-read from the field.
     */
    fun joinEditValue(editText: EditText,input:String,isAppend: Boolean ){
        if(isAppend){
            editText.setText(input)
            editText.setSelection(editText.text.toString().length)
        }else{

            val startPos = editText.selectionStart
            editText.text.insert(startPos,input)
            this.input = editText.text.toString()
        }

    }

    inner class OnButtonClickListener : OnClickListener {

        override fun onClick(v: View?) {
            v ?: return
            when (v.id) {
                // Left empty because initView never gives this listener to the confirm button.
                R.id.btn_cpnp_confirm -> {
                }
                R.id.btn_cpnp_backspace -> {
                    backspace()
                }
                R.id.btn_cpnp_dot -> {
                    appendDot()
                }
                R.id.btn_cpnp_100 -> {
                    add(100)
                }
                R.id.btn_cpnp_50 -> {
                    add(50)
                }
                R.id.btn_cpnp_20 -> {
                    add(20)
                }
                R.id.btn_cpnp_0 -> {
                    append("0")
                }
                R.id.btn_cpnp_1 -> {
                    append("1")
                }
                R.id.btn_cpnp_2 -> {
                    append("2")
                }
                R.id.btn_cpnp_3 -> {
                    append("3")
                }
                R.id.btn_cpnp_4 -> {
                    append("4")
                }
                R.id.btn_cpnp_5 -> {
                    append("5")
                }
                R.id.btn_cpnp_6 -> {
                    append("6")
                }
                R.id.btn_cpnp_7 -> {
                    append("7")
                }
                R.id.btn_cpnp_8 -> {
                    append("8")
                }
                R.id.btn_cpnp_9 -> {
                    append("9")
                }
            }
        }
    }

}

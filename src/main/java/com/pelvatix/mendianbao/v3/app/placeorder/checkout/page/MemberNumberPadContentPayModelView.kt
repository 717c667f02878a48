/*
 * Drives an external EditText from a pad of digit, dot, backspace, confirm, scan and NFC buttons,
 * and mirrors its text in input. Digit and dot presses update input and call onChanged: isAppend
 * true means the string is the whole new text, and false means it is one digit to insert at the
 * cursor. joinEditValue applies either form to an EditText. Backspace edits editText directly at
 * its cursor. Confirm, scan and NFC clicks are throttled and forwarded to OnInputListener, and
 * confirm parses input into a BigDecimal. mRaw turns off the dot button and the leading-zero and
 * "0" defaults.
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
import kotlinx.android.synthetic.main.view_checkout_page_number_pad_containt_pay_model.view.*

import java.math.BigDecimal
import java.util.concurrent.TimeUnit

class MemberNumberPadContentPayModelView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * Must be set for backspace to do anything, and it is where the cursor position is read.
     */
    var editText: EditText? = null
    private val onButtonClickListener = OnButtonClickListener()
    var onInputListener: OnInputListener? = null

    var maxLength = 8
    var input = "0"
    var canBackSpace = true
    /**
     * When true, the text is kept as typed: a leading "0" is not replaced, the dot is refused, and
     * backspace clears to empty instead of "0".
     */
    var mRaw: Boolean = false
    private var editIndex = 0

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(R.layout.view_checkout_page_number_pad_containt_pay_model, this, true)
        initView()
    }

    /**
     * 是否开启 nfc 按钮
     */
    fun enableNfcBtn(value: Boolean) {
        btn_nfc.isEnabled = value
    }

    private fun getInputValue(): BigDecimal {
        // Empty becomes "0"; any other text that BigDecimal cannot parse yields zero through
        // getBigDecimalValue.
        input = if (TextUtils.isEmpty(input)) "0" else input
        return getBigDecimalValue(input)
    }

    private fun getBigDecimalValue(value: String): BigDecimal = try {
        BigDecimal(value)
    } catch (e: Exception) {
        BigDecimal.ZERO
    }

    private fun initView() {
        (0 until vg_cpnp_container.childCount).map { vg_cpnp_container.getChildAt(it) }.forEach {
            if (it.id == R.id.btn_cpnp_confirm) {
                // throttleFirst passes the first click and drops further clicks for the next
                // second, so a quick double tap confirms only once.
                it.clicks().throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe {
                    confirm()
                }
            } else if (it.id == R.id.btn_search_scan) {
                it.clicks().throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe {
                    onInputListener?.onScanConfirmed()
                }
            } else if (it.id == R.id.btn_nfc) {
                it.clicks().throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe {
                    onInputListener?.onNfcConfirmed()
                }
            } else {
                it.setOnClickListener(onButtonClickListener)
            }
        }
    }

    private fun append(number: String) {
        val dotIndex = input.indexOf(".")
        // At most two digits are allowed after the dot, and maxLength characters without one; both
        // limits are checked against input, not against editText's text.
        if (dotIndex >= 0 && input.length - dotIndex > 2) {
            return
        }
        if (dotIndex < 0 && input.length >= maxLength) {
            return
        }
        var isAppend = false
        input = if (mRaw) {
            input.plus(number)
        } else {
            if (input != "0") {
                input.plus(number)
            } else {
                // Replacing the lone "0" sends the digit as the full new text (isAppend true);
                // otherwise only the digit is sent, for insertion at the cursor.
                isAppend = true
                number
            }
        }

        notifyInputChanged(number, isAppend)
    }

    private fun appendDot() {
        if (!input.contains(".") && !mRaw) {
            input = input.plus(".")
            notifyInputChanged(input, true)
        }
    }

    private fun add(number: Int) {
        if (!mRaw) {
            val add = getInputValue().add(BigDecimal(number))
            input = removeTrailingZeros(add)
            notifyInputChanged(input, true)
        }
    }

    fun setConfirmText(text: String) {
        btn_cpnp_confirm.text = text
    }

    fun setScanName(text: String) {
        btn_search_scan.text = text
    }

    fun isReadCardInfo(): Boolean {
        // Returns true once the confirm button shows text other than the default confirm string,
        // for example after setConfirmText with a different label.
        return btn_cpnp_confirm.text.toString() !=
                context.getString(R.string.c_checkout_page_button_pad_confirm)
    }

    private fun backspace() {
        if (!canBackSpace) {
            return
        }
        editText?.let {
            // Resyncs input from the EditText's current text before deciding what to delete.
            input = it.text.toString()
            val selectionStart = it.selectionStart
            if (input.length >= 2) {
               it.text?.run {
                   if (selectionStart > 0) {
                       // Deletes the character before the cursor in place, so "123" with the
                       // cursor at 1 becomes "23"; at cursor 0 nothing is deleted, and this branch
                       // sends no onChanged.
                       delete(selectionStart - 1, selectionStart)
                   }
               }
                input = editText!!.text.toString()
            } else if (input.length <= 1) {
                if (selectionStart > 0) {
                    // A single remaining character is cleared to "" in raw mode or "0" otherwise
                    // and sent as full text, but only when the cursor sits after it.
                    input = if (mRaw) "" else "0"
                    notifyInputChanged(input, true)
                }
            }
        }
    }

    private fun confirm() {
        onInputListener?.onConfirmed(getInputValue())
    }

    private fun notifyInputChanged(input: String, isAppend: Boolean) {
        editIndex = editText?.selectionStart ?: 0
        onInputListener?.onChanged(input, isAppend)
    }

    fun joinEditValue(editText: EditText, input: String, isAppend: Boolean) {
        // Full text replaces the field and the cursor moves to the end, so "0" followed by 5 shows
        // "5" with the cursor at 1.
        if (isAppend) {
            editText.setText(input)
            editText.setSelection(editText.text.toString().length)
        } else {
            val selectionStart = editText.selectionStart
            // A single digit is inserted at the cursor and input is resynced, because the insert
            // may land in the middle of the text.
            editText.text.insert(selectionStart, input)
            this.input = editText.text.toString()
        }
    }

    inner class OnButtonClickListener : OnClickListener {
        override fun onClick(v: View?) {
            if (v == null) return
            when (v.id) {
                R.id.btn_cpnp_0 -> append("0")
                R.id.btn_cpnp_1 -> append("1")
                R.id.btn_cpnp_2 -> append("2")
                R.id.btn_cpnp_3 -> append("3")
                R.id.btn_cpnp_4 -> append("4")
                R.id.btn_cpnp_5 -> append("5")
                R.id.btn_cpnp_6 -> append("6")
                R.id.btn_cpnp_7 -> append("7")
                R.id.btn_cpnp_8 -> append("8")
                R.id.btn_cpnp_9 -> append("9")
                R.id.btn_cpnp_backspace -> backspace()
                R.id.btn_cpnp_dot -> appendDot()
            }
        }
    }

    interface OnInputListener {
        fun onChanged(input: String, isAppend: Boolean)
        fun onConfirmed(value: BigDecimal)
        fun onScanConfirmed()
        fun onNfcConfirmed()
    }
}

/*
 * A numeric keypad view that builds a tip amount as a decimal string. Each button click goes to a
 * handler that edits the private input string under shared limits: at most three integer digits
 * and two decimals, no leading dot, and no redundant leading zero. After the edit, the handler
 * reports the whole string through listener.onChange. The confirm button calls listener.onConfirm
 * without passing a value, so the owner reads the amount through getInputValue.
 */
package com.pelvatix.mendianbao.v3.app.receiveorder.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Button
import android.widget.FrameLayout
import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.placeorder.buttonpad.ButtonPadKey
import java.math.BigDecimal
import timber.log.Timber

class TipPadView(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    /**
     * Characters typed so far; empty means nothing has been entered.
     */
    private var input = ""

    var listener: TipInputChangeListener? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.view_recv_tip_pad, this, true)
        initButton()
    }

    /**
     * Empty input yields zero; a trailing dot, as in "5.", still parses to 5.
     */
    fun getInputValue(): BigDecimal {
        return if (!TextUtils.isEmpty(input)) {
            BigDecimal(input)
        } else {
            BigDecimal.ZERO
        }
    }

    private fun initButton() {
        findViewById<Button>(R.id.btn_roti_00).setOnClickListener { onDoubleZeroClick() }
        findViewById<Button>(R.id.btn_roti_0).setOnClickListener { onNumberInput(0) }
        findViewById<Button>(R.id.btn_roti_1).setOnClickListener { onNumberInput(1) }
        findViewById<Button>(R.id.btn_roti_2).setOnClickListener { onNumberInput(2) }
        findViewById<Button>(R.id.btn_roti_3).setOnClickListener { onNumberInput(3) }
        findViewById<Button>(R.id.btn_roti_4).setOnClickListener { onNumberInput(4) }
        findViewById<Button>(R.id.btn_roti_5).setOnClickListener { onNumberInput(5) }
        findViewById<Button>(R.id.btn_roti_6).setOnClickListener { onNumberInput(6) }
        findViewById<Button>(R.id.btn_roti_7).setOnClickListener { onNumberInput(7) }
        findViewById<Button>(R.id.btn_roti_8).setOnClickListener { onNumberInput(8) }
        findViewById<Button>(R.id.btn_roti_9).setOnClickListener { onNumberInput(9) }
        findViewById<Button>(R.id.btn_roti_dot).setOnClickListener { onDotClick() }
        findViewById<Button>(R.id.btn_roti_delete).setOnClickListener { onDeleteClick() }
        findViewById<Button>(R.id.btn_roti_clear).setOnClickListener { onClearClick() }
        findViewById<Button>(R.id.btn_roti_confirm).setOnClickListener { onConfirmClick() }
    }

    private fun onNumberInput(value: Int) {
        val index = input.indexOf(".")
        Timber.v("onInputNumber(): value = $value")
        // With a dot present, a digit is refused once two decimals exist: "1.25" has length 4 and
        // dot index 1, and 4 - 1 = 3 > 2, whereas "1.2" gives 2 and accepts one more digit.
        if (index >= 0 && input.length - index > 2) {
            return
        }
        // Without a dot the integer part stops at three digits, so "125" refuses further digits
        // but still accepts a dot.
        if (index < 0 && input.length >= 3) {
            return
        }
        // A lone "0" ignores another 0 and is replaced by a nonzero digit, so "0" followed by 7
        // gives "7", not "07".
        if (input == "0" && value == 0) {
            return
        }
        if (input == "0" && value != ButtonPadKey.BUTTON_MENU_DOT.ordinal && value != 0) {
            input = "$value"
            notifyChange()
            return
        }
        input += "$value"
        notifyChange()
    }

    private fun onDoubleZeroClick() {
        // 00 can neither start the input nor follow a lone leading zero.
        if (input.isEmpty()) {
            return
        }
        if (!input.contains(".") && input.startsWith("0")) {
            return
        }
        // Both zeros must fit within the same limits as single digits.
        val index = input.indexOf(".")
        // After a dot, 00 is accepted only directly behind it: "1." gives 2 - 1 = 1 and becomes
        // "1.00", while "1.5" gives 2 and is refused.
        if (index >= 0 && input.length - index > 1) {
            return
        }
        // Without a dot, only a single digit may precede 00: "5" becomes "500", while "12" is
        // refused because "1200" would exceed three integer digits.
        if (index < 0 && input.length > 1) {
            return
        }
        input += "00"
        notifyChange()
    }

    private fun onDotClick() {
        // Empty input gets no dot, so the text never starts with "."; notifyChange still fires
        // when a dot is already present.
        if (input.isEmpty()) {
            return
        }
        if (!input.contains(".")) {
            input += "."
        }
        notifyChange()
    }

    private fun onDeleteClick() {
        // Deleting from empty input leaves it empty but still notifies the listener.
        if (!input.isEmpty()) {
            input = input.substring(0, input.length - 1)
        }
        notifyChange()
    }

    private fun onClearClick() {
        input = ""
        notifyChange()
    }

    /**
     * Confirm carries no amount; the listener is expected to read getInputValue.
     */
    private fun onConfirmClick() {
        listener?.onConfirm()
    }

    private fun notifyChange() {
        listener?.onChange(input)
    }

    /**
     * onChange receives the raw string, which may be empty or end in a dot.
     */
    interface TipInputChangeListener {
        fun onChange(value: String)
        fun onConfirm()
    }
}

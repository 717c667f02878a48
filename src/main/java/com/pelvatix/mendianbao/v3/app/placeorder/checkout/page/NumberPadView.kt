/*
 * A keypad view that keeps the entered amount as a string itself and reports the whole string
 * through onChanged after each change, with confirm passing its BigDecimal to onConfirmed.
 * setInputValue loads a preset amount and clears touched. While clearOnManualInput is set, the
 * first key press other than confirm after that resets input to "0" before acting, so typing
 * replaces a preset amount instead of extending it.
 */
package com.pelvatix.mendianbao.v3.app.placeorder.checkout.page

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.core.util.removeTrailingZeros
import kotlinx.android.synthetic.main.view_checkout_page_number_pad.view.*
import java.math.BigDecimal

class NumberPadView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    var input = "0"
    private val onButtonClickListener = OnButtonClickListener()
    var maxLength = 8

    /**
     * whether to clear inputted when an user input manually
     */
    var clearOnManualInput = true

    init {
        LayoutInflater.from(context).inflate(R.layout.view_checkout_page_number_pad, this, true)
        initView()
    }

    var onInputListener: OnInputListener? = null

    /**
     * E.g. setInputValue(25) shows "25"; pressing "3" next resets to "0" and gives "3".
     */
    fun setInputValue(value: BigDecimal) {
        touched = false
        input = value.removeTrailingZeros()
        notifyInputChanged()
    }

    /**
     * Writes "0" back when input is empty; BigDecimal throws NumberFormatException on text it
     * cannot parse.
     */
    fun getInputValue(): BigDecimal {
        input = if (TextUtils.isEmpty(input)) "0" else input
        return BigDecimal(input)
    }

    interface OnInputListener {
        fun onChanged(input: String)
        fun onConfirmed(value: BigDecimal)
    }

    /**
     * False at start and after setInputValue; set by the first non-confirm press.
     */
    private var touched = false
    private fun initView() {
        (0 until vg_cpnp_container.childCount)
                .map { vg_cpnp_container.getChildAt(it) }
                .forEach { it.setOnClickListener(onButtonClickListener) }
    }

    /**
     * Same limits as the member keypad: two decimals, and maxLength digits while there is no dot;
     * a lone "0" is replaced.
     */
    private fun append(number: String) {
        val dotIndex = input.indexOf(".")
        if (dotIndex >= 0 && input.length - dotIndex > 2) {
            return
        }
        if (dotIndex < 0 && input.length >= maxLength) {
            return
        }
        input = if (input == "0") {
            number
        } else {
            "$input$number"
        }
        notifyInputChanged()
    }

    private fun appendDot() {
        if (!input.contains(".")) {
            input += "."
            notifyInputChanged()
        }
    }

    /**
     * With a fresh preset of 25, pressing 50 first clears to "0", so the result is 50, not 75.
     */
    private fun add(number: Int) {
        val value = getInputValue() + BigDecimal(number)
        input = value.removeTrailingZeros()
        notifyInputChanged()
    }

    fun setConfirmText(text: String) {
        btn_cpnp_confirm.text = text
    }

    /**
     * Drops the last character, e.g. "12.5" to "12."; a single character becomes "0", and the
     * change is reported even when it was already "0".
     */
    private fun backspace() {
        if (input.length >= 2) {
            input = input.substring(0, input.length - 1)
        } else if (input.length <= 1) {
            input = "0"
        }
        notifyInputChanged()
    }

    private fun confirm() {
        onInputListener?.onConfirmed(getInputValue())
    }

    private fun notifyInputChanged() {
        onInputListener?.onChanged(input)
    }

    inner class OnButtonClickListener : OnClickListener {

        override fun onClick(v: View?) {
            v ?: return
            // Confirm is left out so that confirming a preset value submits it unchanged.
            if (!touched && clearOnManualInput && v.id != R.id.btn_cpnp_confirm) {
                touched = true
                input = "0"
            }
            when (v.id) {
                R.id.btn_cpnp_confirm -> {
                    confirm()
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

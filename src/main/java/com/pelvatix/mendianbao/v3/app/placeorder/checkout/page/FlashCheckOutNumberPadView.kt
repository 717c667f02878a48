/*
 * Keeps a decimal amount as a string, edited by the digit, dot, backspace and quick-add buttons
 * inside vg_cpnp_container, and reports it through OnInputListener. Every child of the container
 * shares one click listener that dispatches on view id to a private editing method. Each editing
 * method updates input and then calls onChanged with the new string, while the confirm button
 * parses input into a BigDecimal and passes it to onConfirmed. When canEdit is false, the editing
 * buttons leave input unchanged but still report it, and confirm still works.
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
import kotlinx.android.synthetic.main.view_checkout_page_number_flash_pad.view.*

import java.math.BigDecimal

class FlashCheckOutNumberPadView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val onButtonClickListener = OnButtonClickListener()
    var onInputListener: OnInputListener? = null

    /**
     * Caps the character count only while input has no dot, and add() can go past it.
     */
    var maxLength = 8
    /**
     * Holds the current text, which starts at "0" and drops back to "0" rather than empty after
     * backspace.
     */
    var input = "0"
    var canEdit = true

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(R.layout.view_checkout_page_number_flash_pad, this, true)
        initView()
    }

    val inputValue: BigDecimal
        get() {
            // An empty input is written back as "0" before parsing, so reading this getter also
            // normalizes the field.
            input = if (TextUtils.isEmpty(input)) "0" else input
            return BigDecimal(input)
        }

    private fun initView() {
        (0 until vg_cpnp_container.childCount).map { vg_cpnp_container.getChildAt(it) }.forEach {
            it.setOnClickListener(onButtonClickListener)
        }
    }

    private fun append(number: String) {
        if (!canEdit) {
            notifyInputChanged()
            return
        }

        val dotIndex = input.indexOf(".")
        // Allows at most two digits after the dot: "12.3" (dot at 2, length 4, 4-2=2) accepts one
        // more digit, but "12.34" (5-2=3) rejects it.
        if (dotIndex >= 0 && input.length - dotIndex > 2) {
            return
        }

        if (dotIndex < 0 && input.length >= maxLength) {
            return
        }

        // A lone "0" is replaced rather than extended, so no leading zero appears and pressing 0
        // on "0" keeps "0".
        input = if (input != "0") input.plus(number) else number
        notifyInputChanged()
    }

    private fun appendDot() {
        if (!canEdit) {
            notifyInputChanged()
            return
        }

        if (!input.contains(".")) {
            input = input.plus(".")
            notifyInputChanged()
        }
    }

    private fun add(number: Int) {
        if (!canEdit) {
            notifyInputChanged()
            return
        }
        // Adds the button's amount to the parsed value, so "12.5" plus 20 gives 32.5; the length
        // and two-decimal checks in append are not applied here.
        val add = inputValue.add(BigDecimal(number))
        input = removeTrailingZeros(add)
        notifyInputChanged()
    }

    fun setConfirmText(text: String) {
        btn_cpnp_confirm.text = text
    }

    private fun backspace() {
        if (!canEdit) {
            notifyInputChanged()
            return
        }

        // Drops the last character, so "1.5" becomes "1."; a one-character or empty input becomes
        // "0" rather than empty.
        if (input.length >= 2) {
            input = input.substring(0, input.length - 1)
        } else if (input.length <= 1) {
            input = "0"
        }

        notifyInputChanged()
    }

    private fun confirm() {
        // Runs whatever canEdit is set to.
        onInputListener?.onConfirmed(inputValue)
    }

    private fun notifyInputChanged() {
        onInputListener?.onChanged(input)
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

                R.id.btn_cpnp_20 -> add(20)
                R.id.btn_cpnp_50 -> add(50)
                R.id.btn_cpnp_100 -> add(100)

                R.id.btn_cpnp_backspace -> backspace()
                R.id.btn_cpnp_dot -> appendDot()
                R.id.btn_cpnp_confirm -> confirm()
            }
        }
    }

    interface OnInputListener {
        fun onChanged(input: String)
        fun onConfirmed(value: BigDecimal)
    }
}

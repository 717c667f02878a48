/*
 * Holds the state of a payment keypad that collects an amount paid against an unpaid total. Key
 * presses go through onInput, which edits the input string; paid is input parsed as a number, and
 * change is paid minus unpaid, floored at zero. Change is recomputed whenever paid or unpaid
 * updates. Bank card entry is capped at the unpaid amount, but cash entry is not. showCash,
 * showBankCard and hide set the pay subject and reset input, and backspace on "0" hides the
 * keypad.
 */
package com.pelvatix.mendianbao.v3.app.placeorder.paylist

import android.arch.lifecycle.MediatorLiveData
import android.arch.lifecycle.MutableLiveData

import com.pelvatix.mendianbao.v3.app.base.viewmodel.BaseRequestViewModel
import com.pelvatix.mendianbao.v3.app.placeorder.buttonpad.ButtonPadKey
import com.pelvatix.mendianbao.v3.app.placeorder.buttonpad.ButtonPadKey.*
import com.pelvatix.mendianbao.v3.core.util.removeTrailingZeros

import java.math.BigDecimal
import java.math.BigDecimal.ZERO

import timber.log.Timber

class SimplePayViewModel : BaseRequestViewModel() {

    val paySubject = MutableLiveData<PaySubject>()
    val unpaid = MutableLiveData<BigDecimal>()
    val input = MutableLiveData<String>()
    val paid = MediatorLiveData<BigDecimal>()
    val change = MediatorLiveData<BigDecimal>()

    enum class PaySubject {
        CASH,
        BANK_CARD,
        NONE
    }

    companion object {
        val MAX_INPUT_LENGTH = 15

        val BIG_DECIMAL_20 = BigDecimal(20)
        val BIG_DECIMAL_50 = BigDecimal(50)
        val BIG_DECIMAL_100 = BigDecimal(100)
    }

    init {
        input.value = "0"
        paySubject.value = PaySubject.NONE
        unpaid.value = ZERO

        paid.value = ZERO
        paid.addSource(input) { paid.value = it?.formatValue() ?: ZERO }

        change.value = ZERO
        // Each source recomputes change from the other's current value, so updating either one
        // keeps change in step. For example, unpaid 35 with paid 50 gives change 15, and with paid
        // 20 it gives 0.
        change.addSource(unpaid) { v -> Timber.v("unpaid = $v"); if (v != null) change.value = maxOf((paid.value ?: ZERO) - v, ZERO) }
        change.addSource(paid) { v -> Timber.v("paid = $v"); if (v != null) change.value = maxOf(v - (unpaid.value ?: ZERO), ZERO) }
    }

    fun setUnpaid(unpaidAmount: BigDecimal) {
        unpaid.value = unpaidAmount
    }

    fun showCash() {
        paySubject.value = PaySubject.CASH
        resetInput()
    }

    fun showBankCard() {
        paySubject.value = PaySubject.BANK_CARD
        resetInput()
    }

    fun hide() {
        paySubject.value = PaySubject.NONE
        resetInput()
    }

    fun resetInput() {
        input.value = "0"
        // Change is set directly because mediator sources only propagate while change has an
        // active observer.
        change.value = ZERO
    }

    fun onInput(key: ButtonPadKey) {
        when (key) {
            /* 0-9 */
            BUTTON_CHECKOUT_0 -> appendNumber(0)
            BUTTON_CHECKOUT_1 -> appendNumber(1)
            BUTTON_CHECKOUT_2 -> appendNumber(2)
            BUTTON_CHECKOUT_3 -> appendNumber(3)
            BUTTON_CHECKOUT_4 -> appendNumber(4)
            BUTTON_CHECKOUT_5 -> appendNumber(5)
            BUTTON_CHECKOUT_6 -> appendNumber(6)
            BUTTON_CHECKOUT_7 -> appendNumber(7)
            BUTTON_CHECKOUT_8 -> appendNumber(8)
            BUTTON_CHECKOUT_9 -> appendNumber(9)
            BUTTON_CHECKOUT_DOT -> appendDot()

            BUTTON_CHECKOUT_BACKSPACE -> backspace()

            BUTTON_CHECKOUT_20 -> addValue(BIG_DECIMAL_20)
            BUTTON_CHECKOUT_50 -> addValue(BIG_DECIMAL_50)
            BUTTON_CHECKOUT_100 -> addValue(BIG_DECIMAL_100)
            else -> {}
        }
    }

    private fun appendNumber(number: Int) {
        val inputText = getInputText()

        // 输入不能超过最大长度
        if (inputText.length >= MAX_INPUT_LENGTH) {
            return
        }
        // 如果有小数点，小数点之后不能超过两位
        val indexOfDot = inputText.indexOf(".")
        // This blocks a third decimal digit. For "12.34", the length 5 minus the dot index 2 is 3,
        // so the digit is refused. For "12.3", the result is 2, so the digit is allowed.
        if (indexOfDot >= 0 && inputText.length - indexOfDot > 2/* a . b b */) {
            return
        }

        // A lone "0" is replaced rather than extended, so pressing 5 gives "5", not "05".
        var newText = when (inputText) {
            "0" -> number.toString()
            else -> "$inputText$number"
        }

        if (paySubject.value == PaySubject.BANK_CARD) {
            // 银行卡支付不能超过待支付金额
            val unpaidAmount = unpaid.value ?: ZERO

            // If the amount exceeds unpaid, the input snaps to unpaid. For example, with unpaid
            // 30, "3" followed by 5 gives "35", which becomes "30".
            if (newText.formatValue() > unpaidAmount) {
                newText = unpaidAmount.removeTrailingZeros()
            }
        }

        input.value = newText
    }

    private fun appendDot() {
        val inputText = getInputText()
        // Only the first dot is appended, and later presses leave the text unchanged.
        input.value = if (!inputText.contains(".")) {
            "$inputText."
        } else {
            inputText
        }
    }

    private fun backspace() {
        val inputText = getInputText()
        // Backspace on "0" closes the keypad. Otherwise it drops the last character and falls back
        // to "0" when nothing remains, so "7" becomes "0".
        if (inputText == "0") {
            hide()
        } else {
            val newText = inputText.substring(0, inputText.length - 1)
            input.value = when (newText.isEmpty()) {
                true -> "0"
                false -> newText
            }
        }
    }

    private fun addValue(value: BigDecimal) {
        // Quick-amount keys add to the current value: "12.5" plus 20 gives 32.5. For bank cards,
        // the sum is capped at unpaid.
        var newText = getInputText().formatValue().add(value)

        if (paySubject.value == PaySubject.BANK_CARD) {
            val unpaidAmount = unpaid.value ?: ZERO
            newText = minOf(newText, unpaidAmount)

        }

        input.value = newText.removeTrailingZeros()
    }

    private fun getInputText(): String {
        return input.value ?: "0"
    }

    /**
     * Text that BigDecimal cannot parse is logged and read as zero.
     */
    private fun String.formatValue(): BigDecimal {
        return try {
            BigDecimal(this)
        } catch (exception: NumberFormatException) {
            Timber.e("formatValue(): Error formatting $this")
            ZERO
        }
    }

}

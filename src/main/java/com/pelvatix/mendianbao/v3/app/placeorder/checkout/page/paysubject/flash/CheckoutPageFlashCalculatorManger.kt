/*
 * Builds a sum expression from keypad keys (digits, "00", ".", "+") and keeps its running total.
 * calculator turns away keys that would start a term badly or repeat an operator, then passes the
 * rest to dealOperatorContent, which applies per-term rules. cancel and clear edit the same
 * content string. Every key path ends by calling the callback with content and calculatorResult(),
 * which also refreshes calculateResult; reset changes state with no callback.
 */
package com.pelvatix.mendianbao.v3.app.placeorder.checkout.page.paysubject.flash

import android.text.TextUtils
import java.math.BigDecimal

class CheckoutPageFlashCalculatorManger {
    var content: String = ""
    /**
     * Holds the last total as text; only calculatorResult rewrites it.
     */
    var calculateResult: String = "0"

    fun reset() {
        content = ""
        calculateResult = "0"
    }

    interface CalculatorCall {
        fun operateCallBack(content: String, result: String)
    }

    fun calculator(text: String, call: CalculatorCall) {

        // 首位为+ 、. 、00 不执行
        if (TextUtils.isEmpty(this.content)) {
            // An empty expression refuses these keys, so the first term starts with a digit.
            if (text == "+" || text == "." || text == "00") {
                call.operateCallBack(content, calculatorResult())
                return
            }
            this.content += text
            call.operateCallBack(content, calculatorResult())
            return
        }


        // 重复点+ 不执行
        if (this.content.endsWith("+") && text == "+") {
            call.operateCallBack(content, calculatorResult())
            return
        }

        // 不允许+00
        if (this.content.endsWith("+") && text == "00") {
            call.operateCallBack(content, calculatorResult())
            return
        }

        // 不允许+.
        if (this.content.endsWith("+") && text == ".") {
            call.operateCallBack(content, calculatorResult())
            return
        }


        // 以.结尾时点+，去掉末尾的.
        if (this.content.endsWith(".") && text == "+") {
            // Example: "3." followed by "+" becomes "3+".
            this.content = this.content.substring(0, this.content.length - 1)
            this.content += text
            call.operateCallBack(content, calculatorResult())
            return
        }


        if (!TextUtils.isEmpty(this.content)) {
            dealOperatorContent(text, call)
        }
    }

    fun cancel(call: CalculatorCall) {
        if (TextUtils.isEmpty(this.content)) {
            call.operateCallBack(content, calculatorResult())
            return
        }
        // Drops one character, so an earlier "00" key is undone one zero at a time.
        this.content = this.content.substring(0, this.content.length - 1)
        call.operateCallBack(content, calculatorResult())
    }

    fun clear(call: CalculatorCall) {
        this.content = ""
        call.operateCallBack(content, calculatorResult())
    }

    fun dealOperatorContent(text: String, call: CalculatorCall) {
        // The term being typed; after a trailing "+" the split gives an empty last element.
        val lastValue = this.content.split("+").last()

        if (text == "." && lastValue.contains(".")) {
            call.operateCallBack(content, calculatorResult())
            return
        }

        if (lastValue == "0" && (text == "0" || text == "00")) {
            call.operateCallBack(content, calculatorResult())
            return
        }

        // 去掉前导0
        if (lastValue == "0" && text != "." && text != "+") {
            this.content = this.content.substring(0, this.content.length - 1)
        }

        // 小数最多两位
        if (lastValue.contains(".")) {
            val point = lastValue.split(".").last()
            if (point.length >= 2 && text != "+") {
                call.operateCallBack(content, calculatorResult())
                return
            }
            // Here point has 0 or 1 digits: "1.5" plus "00" appends one zero to give "1.50", while
            // "1." plus "00" falls through and appends both.
            if (text == "00" && (point.length + 2) > 2) {
                this.content += "0"
                call.operateCallBack(content, calculatorResult())
                return
            }
        }




        this.content += text
        call.operateCallBack(content, calculatorResult())

    }

    fun calculatorResult(): String {
        var result = BigDecimal.ZERO
        if (!TextUtils.isEmpty(this.content)) {
            // Empty terms left by a trailing "+" are dropped; a term such as "3." parses as 3, and
            // a term that fails to parse adds nothing.
            val r = this.content.split("+").filter { !TextUtils.isEmpty(it) }
            r.forEach {
                try {
                    result = result.add(BigDecimal(it))
                } catch (e: Exception) {
                }
            }
        }
        calculateResult = "$result"
        return "$result"
    }


}

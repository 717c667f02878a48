package com.pelvatix.mendianbao.v3.app.placeorder.checkout.page.paysubject.flash

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.GridLayout
import android.widget.LinearLayout
import android.widget.TextView
import java.math.BigDecimal

/**
 * Flash pay in calculator mode: amounts are added up on a calculator ("12+3.5") and the sum is
 * paid with the customer's payment code read by the scan gun.
 */
class CheckoutPageFlashCalculateorFragment : CheckoutPageFlashFragment() {

    private val calculator = CheckoutPageFlashCalculatorManger()
    private var tvContent: TextView? = null

    private val calculatorCall = object : CheckoutPageFlashCalculatorManger.CalculatorCall {
        override fun operateCallBack(content: String, result: String) {
            tvContent?.text = content
            showAmount(BigDecimal(result))
        }
    }

    override fun createPad(ctx: Context): View = LinearLayout(ctx).apply {
        orientation = LinearLayout.VERTICAL
        tvContent = TextView(ctx)
        addView(tvContent)
        addView(GridLayout(ctx).apply {
            columnCount = 3
            listOf("7", "8", "9", "4", "5", "6", "1", "2", "3", "00", "0", ".", "+", "←", "C").forEach { key ->
                addView(Button(ctx).apply {
                    text = key
                    setOnClickListener {
                        when (key) {
                            "←" -> calculator.cancel(calculatorCall)
                            "C" -> calculator.clear(calculatorCall)
                            else -> calculator.calculator(key, calculatorCall)
                        }
                    }
                })
            }
        })
    }

    override fun onPaid(amount: BigDecimal) {
        calculator.reset()
        tvContent?.text = ""
        super.onPaid(amount)
    }

    companion object {
        fun newInstance(): CheckoutPageFlashCalculateorFragment = CheckoutPageFlashCalculateorFragment()
    }
}

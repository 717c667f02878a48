package com.pelvatix.mendianbao.v3.app.placeorder.checkout.page.paysubject.flash

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.pelvatix.mendianbao.v3.app.R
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

    override fun createPad(ctx: Context): View =
        LayoutInflater.from(ctx).inflate(R.layout.view_checkout_page_flash_calculator_pad, null).apply {
            tvContent = findViewById(R.id.tv_cpfc_content)
            val keys = findViewById<ViewGroup>(R.id.vg_cpfc_keys)
            for (i in 0 until keys.childCount) {
                val key = keys.getChildAt(i) as Button
                key.setOnClickListener {
                    when (key.id) {
                        R.id.btn_cpfc_backspace -> calculator.cancel(calculatorCall)
                        R.id.btn_cpfc_clear -> calculator.clear(calculatorCall)
                        else -> calculator.calculator(key.text.toString(), calculatorCall)
                    }
                }
            }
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

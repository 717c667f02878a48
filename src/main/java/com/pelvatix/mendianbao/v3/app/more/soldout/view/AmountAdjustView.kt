/*
 * A quantity stepper that inflates a layout with minus and plus buttons and a text field, and
 * keeps a BigDecimal quantity in step with that field. Button presses go through the etNumber
 * setter, which refuses negatives and rewrites the text; typing in the field parses straight into
 * qty, bypassing that check and the 999 cap.
 */
package com.pelvatix.mendianbao.v3.app.more.soldout.view

import android.annotation.SuppressLint
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater

import com.pelvatix.mendianbao.v3.app.R

import java.math.BigDecimal

import kotlinx.android.synthetic.main.view_amount_adjust.view.*

import skin.support.widget.SkinCompatFrameLayout

class AmountAdjustView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null
) : SkinCompatFrameLayout(context, attrs) {
    private val SUB_DEF = BigDecimal.valueOf(-1)

    private val ADD_DEF = BigDecimal.ONE

    private var qty: BigDecimal = BigDecimal.ZERO

    var etNumber: BigDecimal
        get() = qty
        set(value) {
            // Negative values are dropped, so pressing minus at 0 leaves the quantity at 0.
            if (value < BigDecimal.ZERO) return
            qty = value
            initNumber()
        }

    init {
        LayoutInflater.from(context)
                .inflate(R.layout.view_amount_adjust, this, true)
        init()
    }

    private fun init() {
        btn_sub.setOnClickListener {
            updateEtNumber(SUB_DEF)
        }
        btn_add.setOnClickListener {
            updateEtNumber(ADD_DEF)
        }
        et_number.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {

            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                try {
                    // Text that fails to parse, such as an empty field, leaves qty at its previous
                    // value.
                    qty = BigDecimal.valueOf(s.toString().toFloat().toDouble())
                } catch (e: NumberFormatException) {
                    e.printStackTrace()
                }
            }
        })
        initNumber()
    }

    @SuppressLint("SetTextI18n")
    private fun initNumber() {
        // Whole numbers only: a qty of 2.6 is shown as "3", and the resulting text change parses
        // back into qty as 3.
        et_number.setText(String.format("%.0f", qty))
        // Puts the cursor after the last non-blank character
        et_number.setSelection(et_number.text.toString().trim { it <= ' ' }.length)
    }

    private fun updateEtNumber(change: BigDecimal) {
        // At 999 only decreasing is allowed
        if (qty.compareTo(BigDecimal(999)) != 0 || change == SUB_DEF) {
            // Example: at 998, plus gives 999; another plus is then ignored, while minus gives
            // 998.
            etNumber = qty + change
        }

    }
}

/*
 * A plus/minus quantity stepper built around an EditText, whose text is the only store of the
 * numeric value. Each button reads the value, steps it by one, clamps it to the optional bound on
 * that side and writes it back. Typed input is limited only by a digits filter that allows at most
 * 4 integer digits and 3 decimals, not by the bounds.
 */
package com.pelvatix.mendianbao.v3.app.placeorder.misc

import android.content.Context
import android.text.InputFilter
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageButton
import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.misc.QuantityDigitsInputFilter
import com.pelvatix.mendianbao.v3.core.util.removeTrailingZeros
import timber.log.Timber
import java.math.BigDecimal

class NumberInputView : FrameLayout {

    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(R.layout.view_place_order_number_input, this, true)

        initView()
    }

    override fun setEnabled(enabled: Boolean) {
        // Disabling the layout alone does not disable its children, so each control is switched
        // explicitly.
        super.setEnabled(enabled)
        findViewById<ImageButton>(R.id.btn_poni_minus).isEnabled = enabled
        findViewById<EditText>(R.id.et_poni_input).isEnabled = enabled
        findViewById<ImageButton>(R.id.btn_poni_add).isEnabled = enabled
    }

    interface OnButtonClickListener {
        fun onMinus(current: BigDecimal): Boolean

        fun onAdd(current: BigDecimal): Boolean
    }

    var onButtonClickListener: OnButtonClickListener? = null

    /**
     * Checked only when the minus button is pressed; null means there is no floor.
     */
    var lowerBound: BigDecimal? = null

    /**
     * Checked only when the add button is pressed; null means there is no ceiling.
     */
    var upperBound: BigDecimal? = null



    var value: BigDecimal
        get() {
            val text =
             findViewById<EditText>(R.id.et_poni_input).text.toString()
            // Empty or unparsable text reads as zero instead of throwing, so the buttons always
            // step from a number.
            if (text.isNotEmpty()) {
                try {
                    return BigDecimal(text)
                } catch (e: NumberFormatException) {
                    Timber.e(e, "parseValue(): Failed to parse input")
                }
            }
            return BigDecimal.ZERO
        }
        set(value) {
            findViewById<EditText>(R.id.et_poni_input).setText(value.removeTrailingZeros())
        }

    private fun initView() {
        findViewById<ImageButton>(R.id.btn_poni_minus).setOnClickListener {
            lowerBound?.let {
                val newValue = value.subtract(BigDecimal.ONE)
                // A step below the floor snaps to the floor instead. With lowerBound 0 and value
                // 0.5, the result of 0.5 minus 1 is negative, so the field shows 0.
                if (newValue.compareTo(it) < 0) {
                    value = it
                    return@setOnClickListener
                }
            }
            value = value.subtract(BigDecimal.ONE)
        }
        val addButton =
            findViewById<ImageButton>(R.id.btn_poni_add)
        addButton.setOnClickListener {
            upperBound?.let {
                val newValue = value.add(BigDecimal.ONE)
                // A step above the ceiling snaps to it the same way. With upperBound 10 and value
                // 9.5, the field shows 10 instead of 10.5.
                if (newValue.compareTo(it) > 0) {
                    value = it
                    return@setOnClickListener
                }
            }
            value = value.add(BigDecimal.ONE)
        }

        // 数量最多4位数，最多保留3位小数
        val inputFilter = QuantityDigitsInputFilter(4, 3)
        setInputFilter(inputFilter)
    }

    private fun setInputFilter(filter: InputFilter) {
        val input =
            findViewById<EditText>(R.id.et_poni_input)
        // Assigning a new array replaces every filter already on the field, including any declared
        // in the layout.
        input.filters = arrayOf(filter)
    }

    fun resetSelection() {
        val input =
                findViewById<EditText>(R.id.et_poni_input)
        // Moves the cursor to the end of the current text, for example after value has been set
        // from code.
        input.setSelection(input.length())
    }
}

/*
 * A compound view with remove and add buttons around a quantity label, used to show a BigDecimal
 * quantity. Clicks only notify the OnButtonClickListener and never change the value. The owner
 * must set value, and each assignment re-renders the label and button visibility.
 */
package com.pelvatix.mendianbao.v3.app.placeorder.dialog.garnish

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView

import com.pelvatix.mendianbao.v3.app.R

import java.math.BigDecimal

import kotlin.jvm.JvmOverloads

class QuantitySelectView @JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {


    // The setter calls renderChange on every assignment, even when the quantity is the same.
    var value = BigDecimal.ZERO
        set(quantity) {
            field = quantity
            renderChange()
        }

    private var mOnButtonClickListener: OnButtonClickListener? = null
    private var mPassiveMode: Boolean = false

    private val mBtnRemove: Button
    private val mBtnAdd: Button
    private val mEtQuantity: TextView

    init {
        val attributes = context.theme.obtainStyledAttributes(
                attrs, R.styleable.QuantitySelectView, 0, 0)

        try {
            // Reads the first attribute of the QuantitySelectView styleable. The try/finally
            // recycles the TypedArray even if the read throws.
            mPassiveMode = attributes.getBoolean(0, false)
        } finally {
            attributes.recycle()
        }

        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val rootView = inflater.inflate(R.layout.view_emenu_quantity_selector, this, true)
        mBtnRemove = rootView.findViewById(R.id.btn_emenu_quantity_selector_remove)
        mBtnAdd = rootView.findViewById(R.id.btn_emenu_quantity_selector_add)
        mEtQuantity = rootView.findViewById(R.id.tv_emenu_quantity_selector_quantity)

        init()

    }


    fun setOnButtonClickListener(listener: OnButtonClickListener) {
        mOnButtonClickListener = listener
    }

    // INVISIBLE keeps the buttons' space in the layout. A later value assignment above zero makes
    // the remove button visible again.
    fun lockQuantity(lock: Boolean) {
        val visibility = if (lock) View.INVISIBLE else View.VISIBLE
        mBtnRemove.visibility = visibility
        mBtnAdd.visibility = visibility
    }

    fun setPassiveMode(passiveMode: Boolean) {
        mPassiveMode = passiveMode
    }

    private fun init() {
        mBtnAdd.setOnClickListener {
            mOnButtonClickListener?.onIncreaseClick()
        }

        // The value starts at zero, and renderChange has not run yet, so the remove button is
        // hidden here directly.
        mBtnRemove.visibility = View.INVISIBLE
        mBtnRemove.setOnClickListener {
            mOnButtonClickListener?.onDecreaseClick()
        }
    }

    private fun renderChange() {
        // For example, 2.50 shows as "2.5" and 10.00 as "10". toPlainString prevents the "1E+1"
        // form that stripTrailingZeros alone would give.
        mEtQuantity.text = value.stripTrailingZeros().toPlainString()

        // A zero or negative quantity hides both the remove button and the label, leaving only the
        // add button.
        if (value.compareTo(BigDecimal.ZERO) <= 0) {
            mBtnRemove.visibility = View.INVISIBLE
            mEtQuantity.visibility = View.INVISIBLE
        } else if (value.compareTo(BigDecimal.ZERO) > 0) {
            mBtnRemove.visibility = View.VISIBLE
            mEtQuantity.visibility = View.VISIBLE
        }
    }

    interface OnButtonClickListener {
        fun onIncreaseClick()

        fun onDecreaseClick()
    }

    companion object {
        val DEFAULT_UPPER_BOUND = BigDecimal(999)
    }
}

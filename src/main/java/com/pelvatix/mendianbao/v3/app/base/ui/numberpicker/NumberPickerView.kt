/*
 * A numeric stepper made of an EditText between decrease and increase buttons, inflated from
 * view_number_picker. Values are BigDecimal, read from the field's text and written back with
 * trailing zeros stripped. Each button click moves the value by one and clamps it to the range set
 * by setRange. It writes the result into the field and reports it to the optional interface
 * listener and the optional lambda listener. Typing into the field reports nothing.
 */
package com.pelvatix.mendianbao.v3.app.base.ui.numberpicker

import android.content.Context
import android.os.Build
import android.text.InputType
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageButton
import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.pos.util.stripTrailingZeros
import java.math.BigDecimal

class NumberPickerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null)
    : FrameLayout(context, attrs) {

    private var mListener: OnNumberChangeListener? = null
    private var mMemberNumberChangeListener: ((BigDecimal) -> Unit)? = null

    /**
     * Inclusive clamp bounds for the buttons; both stay zero until setRange runs.
     */
    private var mRangeFrom: BigDecimal = BigDecimal.ZERO
    private var mRangeTo: BigDecimal = BigDecimal.ZERO

    private val mBtnDecrease: ImageButton
    private val mBtnIncrease: ImageButton
    /**
     * Public so callers can reach the field directly; its text is the only place the value is
     * kept.
     */
    val mEtInput: EditText

    /**
     * Lenient read: text that BigDecimal cannot parse, such as a lone "-" or ".", is logged and
     * read as 0.
     */
    var value: BigDecimal
        get() {
            try {
                return valueExact
            } catch (e: NumberFormatException) {
                Log.e(LOG_TAG, "getValueInternal(): Invalid input ${mEtInput.text}")
                return BigDecimal.ZERO
            }
        }

        set(bigDecimal) { mEtInput.setText(bigDecimal.stripTrailingZeros(3)) }

    /**
     * Strict read: empty text gives 0, and other text goes to the BigDecimal(String) constructor,
     * which throws NumberFormatException for non-numeric input.
     */
    val valueExact: BigDecimal
        get() {
            val inputStr = mEtInput.text.toString()
            val number: BigDecimal
            if (!TextUtils.isEmpty(inputStr)) {
                number = BigDecimal(inputStr)
            } else {
                number = BigDecimal.ZERO
            }
            return number
        }

    interface OnNumberChangeListener {
        fun onNumberChanged(number:BigDecimal)
    }

    init {
        val inflater = context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.view_number_picker, this, true)
        mBtnDecrease = view.findViewById(R.id.btn_number_picker_decrease) as ImageButton
        mBtnIncrease = view.findViewById(R.id.btn_number_picker_increase) as ImageButton
        mEtInput = view.findViewById(R.id.et_number_picker_input) as EditText
        // Must follow the findViewById calls, since it sets listeners on the buttons.
        init()
    }

    fun setOnNumberChangeListener(listener: OnNumberChangeListener){
        mListener = listener
    }

    fun setOnMemberNumberChangeListener(listener: (BigDecimal) -> Unit) {
        mMemberNumberChangeListener = listener
    }

    private fun init() {
        mBtnDecrease.setOnClickListener( object: OnClickListener {
            override fun onClick(v: View?) {
                // Steps down by one and clamps. For example, 0.5 with a range of 0..10 gives -0.5,
                // which is clamped to 0.
                val current = value
                if (current > mRangeFrom) {
                    var number = current - BigDecimal.ONE
                    if (number < mRangeFrom) {
                        number = mRangeFrom
                    }
                    renderValue(number)
                    notifyNumberChanged(number)
                    notifyMemberNumberChanged(number)
                } else {
                    renderValue(mRangeFrom)
                    notifyNumberChanged(mRangeFrom)
                }
            }
        })

        mBtnIncrease.setOnClickListener(object: OnClickListener {
            override fun onClick(v: View?) {
                val current = value
                if (current < mRangeTo) {
                    // Steps up by one and clamps. For example, 9.5 with a range of 0..10 gives
                    // 10.5, which is clamped to 10.
                    var number = current + BigDecimal.ONE
                    if (number > mRangeTo) {
                        number = mRangeTo
                    }
                    renderValue(number)
                    notifyNumberChanged(number)
                    notifyMemberNumberChanged(number)
                } else {
                    renderValue(mRangeTo)
                    notifyNumberChanged(mRangeTo)
                    // At the upper bound the member listener gets mRangeTo, the same value the
                    // field shows. For example, with 12 typed and a range of 0..10, the field shows
                    // 10 and the listener receives 10.
                    notifyMemberNumberChanged(mRangeTo)
                }
            }
        })
    }

    private fun notifyNumberChanged(number: BigDecimal) {
        mListener?.onNumberChanged(number)
    }

    private fun notifyMemberNumberChanged(number: BigDecimal) {
        mMemberNumberChangeListener?.invoke(number)
    }

    private fun renderValue(value: BigDecimal) {
        // The plain string avoids scientific notation, so 5.00 renders as 5 and 100 as 100 rather
        // than 1E+2.
        mEtInput.setText(value.stripTrailingZeros().toPlainString())
    }

    /**
     * Sets the bounds and resets the field to from without notifying either listener; from is not
     * checked against to.
     */
    fun setRange(from: BigDecimal, to: BigDecimal) {
        mRangeFrom = from
        mRangeTo = to

        // Init value
        mEtInput.setText("")
        mEtInput.append(from.stripTrailingZeros().toPlainString())
    }

    fun setRange(from: Int, to: Int) {
        setRange(BigDecimal(from), BigDecimal(to))
    }

    /**
     * A non-focusable field can't be typed into, so only the buttons change the value.
     */
    fun setCanNotInput() {
        mEtInput.isFocusable = false
        mEtInput.isFocusableInTouchMode = false
    }

    /**
     * Keeps the field's text but stops the soft keyboard appearing on focus. Up to API 10 this
     * sets TYPE_NULL. Later versions try two EditText method names by reflection, ignoring any
     * that are missing or fail.
     */
    fun disableShowSoftInput() {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.GINGERBREAD_MR1) {
            mEtInput.inputType = InputType.TYPE_NULL
        } else {
            try {
                val cls = EditText::class.java
                val setShowSoftInputOnFocus = cls.getMethod("setShowSoftInputOnFocus", Boolean::class.java)
                setShowSoftInputOnFocus.isAccessible = true
                setShowSoftInputOnFocus.invoke(mEtInput, false)
            } catch (e: Exception) {
            }

            try {
                val cls = EditText::class.java
                val setSoftInputShownOnFocus = cls.getMethod("setSoftInputShownOnFocus", Boolean::class.java)
                setSoftInputShownOnFocus.isAccessible = true
                setSoftInputShownOnFocus.invoke(mEtInput, false)
            } catch (e: Exception) {
            }
        }
    }

    companion object {
        private val LOG_TAG = "NumberPickerView"
    }

}

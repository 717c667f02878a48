/*
 * Builds a labelled single-line text field as a RelativeLayout that inflates its own layout into
 * itself. Every constructor stores the context and runs initView, which looks up the label and the
 * edit text. This makes the lateinit views ready before any setter is called. The getter and
 * setters only forward to those two child views.
 */
package com.pelvatix.mendianbao.v3.app.member.misc

import android.content.Context
import android.text.InputFilter
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView

import com.pelvatix.mendianbao.v3.app.R

class MemberInputView : RelativeLayout {

    private lateinit var mContext: Context
    lateinit var wholeView: View
        private set
    lateinit var mKeyTextView: TextView
    lateinit var valueEditText: EditText

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        mContext = context
        initView()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        mContext = context
        initView()
    }

    constructor(context: Context) : super(context) {
        mContext = context
        initView()
    }

    fun getKeyValue(): String {
        return valueEditText.text.toString()
    }

    fun setKeyValue(value: String) {
        valueEditText.setText(value)
    }

    private fun initView() {
        // When a root is given and attaching is on, inflate returns the root, so wholeView is this
        // view itself rather than a separate child.
        wholeView = LayoutInflater.from(mContext).inflate(R.layout.view_member_input, this)
        mKeyTextView = wholeView.findViewById(R.id.key_name_textView)
        valueEditText = wholeView.findViewById(R.id.key_value_editText)
        valueEditText.setSingleLine(true)
    }

    fun setKeyName(keyName: String) {
        mKeyTextView.text = keyName
    }

    fun setValueHit(hit: String) {
        valueEditText.hint = hit
    }

    fun setValueInputType(inputType: Int) {
        valueEditText.inputType = inputType
    }

    /**
     * This replaces any filters already set on the edit text rather than adding to them.
     */
    fun setFilters(filters: Array<InputFilter>) {
        valueEditText.filters = filters
    }
}

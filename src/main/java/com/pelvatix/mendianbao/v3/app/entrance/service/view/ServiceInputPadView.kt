/*
 * Provides an on-screen keypad that edits an EditText supplied by the caller rather than holding
 * text itself. Each grid child gets one shared click listener, which dispatches by view id to
 * insert, delete, clear or enter actions. Callers must set editText before key presses have any
 * effect, and inputListener receives the enter key.
 */
package com.pelvatix.mendianbao.v3.app.entrance.service.view

import android.content.Context
import android.support.v7.widget.GridLayout
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout

import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.util.not

class ServiceInputPadView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
        FrameLayout(context, attrs) {

    /**
     * One listener instance is shared by every keypad button, so all dispatch goes through its id
     * switch.
     */
    private val onButtonClickListener = OnButtonClickListener()
    @set:JvmName("editText")
    var editText: EditText? = null
    @set:JvmName("inputListener")
    var inputListener: (() -> Unit)? = null

    /** Setter-call forms of editText and inputListener, for the callers that use them. */
    fun setEditText(editText: EditText?) {
        this.editText = editText
    }

    fun setInputListener(listener: (() -> Unit)?) {
        inputListener = listener
    }
    var maxLength = 8

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(R.layout.view_service_number_pad, this, true)
        initView()
    }

    /**
     * Every child of the grid gets the listener, including any without a matching id; those clicks
     * fall through the switch and do nothing.
     */
    private fun initView() {
        (0 until findViewById<GridLayout>(R.id.vg_cpnp_container).childCount)
                .map { i -> findViewById<GridLayout>(R.id.vg_cpnp_container).getChildAt(i) }
                .forEach { it.setOnClickListener(onButtonClickListener) }
    }

    private fun append(number: String) {
        notifyInputChanged(number)
    }

    private fun clear() {
        editText?.setText("")
    }

    private fun enter() {
        inputListener?.invoke()
    }

    /**
     * Removes the character before the cursor. For example, "123" with the cursor at 3 becomes
     * "12". If the text has one character and the cursor is after it, the whole field is cleared
     * instead. With the cursor at 0, nothing changes.
     */
    private fun backspace() {
        val input = editText?.text.toString()

        val position = editText?.selectionStart ?: 0

        when {
            input.length >= 2 -> if (position > 0) editText?.text?.delete(position - 1, position)
            input.length <= 1 -> if (position > 0) clear()
        }
    }

    /**
     * Inserts at the cursor rather than at the end. For example, "12" with the cursor at 1 plus
     * "5" gives "152". With no editText attached, nothing happens.
     */
    private fun notifyInputChanged(input: String) {
        val start = editText?.selectionStart ?: 0
        editText?.text?.insert(start, input)
    }

    inner class OnButtonClickListener : View.OnClickListener {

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

                R.id.btn_cpnp_backspace -> backspace()
                R.id.btn_cpnp_clear -> clear()
                // The dot key's text comes from a string resource passed through the imported not,
                // so its character is set by resources rather than hard-coded here.
                R.id.btn_cpnp_dot -> append(not(R.string.c_checkout_page_button_pad_dot))
                R.id.btn_cpnp_enter -> enter()
            }
        }
    }

}

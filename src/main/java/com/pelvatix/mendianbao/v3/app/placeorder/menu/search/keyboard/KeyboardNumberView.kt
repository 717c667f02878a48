/*
 * Inflates a numeric keyboard and forwards each press to an optional InputListener. The init block
 * inflates view_keyboard_number, then subscribes with a 400 ms throttle to clicks on every direct
 * child of the vg_cpnp_container grid. onButtonClick maps control ids to listener calls and sends
 * each other key's label through input.
 */
package com.pelvatix.mendianbao.v3.app.placeorder.menu.search.keyboard

import android.content.Context
import android.support.v7.widget.GridLayout
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.misc.clicks
import java.util.concurrent.TimeUnit

class KeyboardNumberView constructor(
        context: Context,
        attrs: AttributeSet? = null
) :
        FrameLayout(context, attrs) {

    /**
     * Presses are dropped while this is null, since each forwarding method uses a safe call.
     */
    var inputListener: InputListener? = null


    init {
        val inflater =
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(R.layout.view_keyboard_number, this, true)
        // Must follow inflate, because initView looks up the inflated container.
        initView()
    }

    private fun initView() {
        (0 until findViewById<GridLayout>(R.id.vg_cpnp_container).childCount)
                .map { findViewById<GridLayout>(R.id.vg_cpnp_container).getChildAt(it) }
                .forEach {
                    // throttleFirst keeps the first click and drops repeats on that key for 400
                    // ms.
                    clicks(it)
                            .throttleFirst(400, TimeUnit.MILLISECONDS)
                            .subscribe { v ->
                                onButtonClick(v)
                            }
                }
    }


    private fun append(v: String) {
        inputListener?.input(v)
    }

    private fun clear() {
        inputListener?.clear()
    }

    private fun close() {
        inputListener?.close()
    }

    private fun changeKeyboard() {
        inputListener?.changeKeyboard()
    }

    private fun backspace() {
        inputListener?.backSpace()
    }

    private fun onButtonClick(v: View?) {
        v ?: return
        when (v.id) {
            // On this keyboard the abc id switches keyboards, while the grid keyboard uses 123 for
            // that.
            R.id.btn_cpnp_abc -> changeKeyboard()
            R.id.btn_cpnp_backspace -> backspace()
            R.id.btn_cpnp_clear -> clear()
            R.id.btn_cpnp_close -> close()
            else -> {
                // Every child not matched above must be a Button; a key labelled 7 sends the
                // string 7 to input.
                append((v as Button).text.toString())
            }
        }
    }

    interface InputListener {
        fun input(string: String)
        fun backSpace()
        fun clear()
        fun close()
        fun changeKeyboard()
    }
}

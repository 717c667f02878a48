/*
 * Shows a dialog for entering a tip amount. After the layout is set, it hides the header's right
 * button, makes the left one dismiss, sets the title and hooks up the TipPadView. Each keypad
 * change is echoed into a text field. On confirm, the pad's BigDecimal goes to the caller's
 * listener and the dialog closes.
 */
package com.pelvatix.mendianbao.v3.app.receiveorder.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.receiveorder.view.TipPadView
import com.pelvatix.mendianbao.v3.app.util.not
import java.math.BigDecimal

class TipInputDialog(context: Context, private val listener: OnInputConfirmListener) : Dialog(context, R.style.common_dialog) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_recv_tip_input)
        // Must run after setContentView, because every lookup in initView searches the inflated
        // layout.
        initView()
    }

    private fun initView() {
        findViewById<Button>(R.id.btn_partial_dialog_header_right).visibility = View.GONE
        findViewById<Button>(R.id.btn_partial_dialog_header_left).setOnClickListener { dismiss() }
        findViewById<TextView>(R.id.tv_partial_dialog_header_title).text = R.string.c_delivery_tip_consume.not()
        findViewById<TipPadView>(R.id.view_tip_pad).listener = (object : TipPadView.TipInputChangeListener {
            override fun onConfirm() {
                // An empty echo field means nothing was typed, so confirm is ignored and the
                // dialog stays open.
                if (findViewById<TextView>(R.id.tv_dialog_tip_input).text.isEmpty()) return
                listener.onConfirm(findViewById<TipPadView>(R.id.view_tip_pad).getInputValue())
                dismiss()
            }

            override fun onChange(value: String) {
                findViewById<TextView>(R.id.tv_dialog_tip_input).setText(value)
            }
        })
    }

    /**
     * Called with the confirmed amount just before the dialog dismisses itself.
     */
    interface OnInputConfirmListener {
        fun onConfirm(value: BigDecimal)
    }
}

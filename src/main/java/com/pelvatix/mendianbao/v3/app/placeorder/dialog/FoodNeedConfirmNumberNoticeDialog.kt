/*
 * Shows a notice that lists every food in the current order flagged NEED_CONFIRM and offers only a
 * confirm action. initView builds the message from the order held by OrderViewModel, hides the
 * left header button, and wires the right one to run the optional callback and then close the
 * dialog.
 */
package com.pelvatix.mendianbao.v3.app.placeorder.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order.OrderViewModel
import com.pelvatix.mendianbao.v3.app.util.not
import com.pelvatix.mendianbao.v3.base.consts.enums.food.FoodNeedConfirmNumber

class FoodNeedConfirmNumberNoticeDialog(
    context: Context,
    private val orderViewModel: OrderViewModel,
    private val onConfirmListener: (() -> Unit)? = null
) : Dialog(context, R.style.common_dialog) {

    /*********************************************************************
    Lifecycle Methods
     *********************************************************************/
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_need_confirm_number_food)
        // With outside touches ignored and the left button hidden, the right header button is the
        // only on-screen way to close the dialog.
        setCanceledOnTouchOutside(false)
        initView()
    }

    /*********************************************************************
    Initialization
     *********************************************************************/
    private fun initView() {
        var messageFoodDetails = ""
        // Each matching name is followed by a blank line; for foods A (flagged), B (not flagged)
        // and C (flagged), the text is "A\n\nC\n\n". If no food is flagged, the message is empty.
        orderViewModel.getCurrentOrder().foodLst.forEach {
            if (it.isNeedConfirmFoodNumber == FoodNeedConfirmNumber.NEED_CONFIRM) {
                messageFoodDetails += "${it.foodName}\n\n"
            }
        }

        findViewById<Button>(R.id.btn_partial_dialog_header_left).visibility = View.GONE
        findViewById<TextView>(R.id.tv_partial_dialog_header_title).text =
            not(R.string.c_common_operation_notice)
        findViewById<TextView>(R.id.tv_message_food_details).text = messageFoodDetails

        findViewById<Button>(R.id.btn_partial_dialog_header_right).setOnClickListener {
            // The callback is optional; with none given, confirm just closes the dialog.
            onConfirmListener?.invoke()
            dismiss()
        }
    }
}

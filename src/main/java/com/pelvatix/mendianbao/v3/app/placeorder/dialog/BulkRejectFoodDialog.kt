/*
 * Implements the bulk dish-rejection dialog. It loads reject-food-reason notes through the base
 * class, sets its own header title, and on confirm passes the reason to the callback and then
 * closes.
 */
package com.pelvatix.mendianbao.v3.app.placeorder.dialog

import android.content.Context
import android.os.Bundle
import android.widget.TextView
import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.base.consts.enums.note.OrderNoteType

/**
 * 批量退菜对话框
 */
class BulkRejectFoodDialog(context: Context, private val onConfirmListener: (reason: String) -> Unit) : BulkFoodOperationDialog(context, OrderNoteType.REJECT_FOOD_REASON) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This private init is separate from the base class's private init, so both run. It comes
        // after super.onCreate, which has already set the layout.
        init()
    }

    override fun onConfirm(reason: String) {
        onConfirmListener.invoke(reason)
        // The callback runs before the dialog closes.
        dismiss()
    }

    private fun init() {
        findViewById<TextView>(R.id.tv_partial_dialog_header_title)
                .setText(R.string.c_place_order_bulk_reject_food)
    }

}

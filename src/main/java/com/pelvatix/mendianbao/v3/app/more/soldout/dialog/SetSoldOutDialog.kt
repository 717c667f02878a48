/*
 * Shows a modal dialog for editing one food's sold-out settings: its quantity, its default
 * quantity and a take-out sync switch with an auto-manage quantity. The constructor values fill
 * the views in init, which onCreate runs after setContentView. The positive button reads the
 * edited views back, passes them to onConfirmListener and closes the dialog. The negative button
 * only closes it, so the listener is not called. The auto-manage row and caption are visible only
 * while the switch is on.
 */
package com.pelvatix.mendianbao.v3.app.more.soldout.dialog

import android.content.Context
import android.os.Bundle
import android.app.Dialog
import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.util.toShowOrGone
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.food.FoodModel
import kotlinx.android.synthetic.main.dialog_set_sold_out.*
import java.math.BigDecimal

class SetSoldOutDialog(
        context: Context,
        private val food: FoodModel,
        private val qty: BigDecimal,
        private val defaultQty: BigDecimal,
        private val synchronizeDownPlatformFood: Boolean = false,
        private val qtyAutoDownPlatformFood: BigDecimal = BigDecimal.ZERO,
        private val onConfirmListener: OnConfirmListener? = null
) : Dialog(context, R.style.common_dialog) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_set_sold_out)
        // A tap outside the dialog does not close it, so edits are not dropped by a stray touch.
        setCanceledOnTouchOutside(false)

        // init must run after setContentView, because the synthetic view properties it uses are
        // looked up in that content view.
        init()
    }

    private fun init() {
        tv_dialog_header_title.setText(R.string.caption_more_sold_setting)

        btn_dialog_header_negative.setOnClickListener { dismiss() }
        btn_dialog_header_positive.setOnClickListener {
            val isSynchronizeDownPlatformFood = sw_more_soldout_take_out.isChecked
            // With the switch off, zero is reported whatever the hidden field holds; for example,
            // a field showing 5 with the switch off sends 0.
            val qtyAutoDownPlatformFood = if (isSynchronizeDownPlatformFood) {
                amount_auto_manage.etNumber
            } else {
                BigDecimal.ZERO
            }

            // The listener gets the edited view values, not the constructor values. With no
            // listener, confirming just closes the dialog.
            onConfirmListener?.onConfirmed(
                    food,
                    amount_qty.etNumber,
                    amount_default_qty.etNumber,
                    isSynchronizeDownPlatformFood,
                    qtyAutoDownPlatformFood)
            dismiss()
        }

        tv_food_op_food_name.text = food.foodName
        amount_qty.etNumber = qty
        amount_default_qty.etNumber = defaultQty
        sw_more_soldout_take_out.isChecked = synchronizeDownPlatformFood
        // Initial visibility follows the constructor flag, and the switch listener below keeps it
        // in step afterwards.
        ll_auto_manage.visibility = toShowOrGone(synchronizeDownPlatformFood)
        tv_auto_manage.visibility = toShowOrGone(synchronizeDownPlatformFood)
        // The field is filled even while hidden, so turning the switch on shows the passed
        // quantity.
        amount_auto_manage.etNumber = qtyAutoDownPlatformFood
        sw_more_soldout_take_out.setOnCheckedChangeListener { _, isChecked ->
            ll_auto_manage.visibility = toShowOrGone(isChecked)
            tv_auto_manage.visibility = toShowOrGone(isChecked)
        }
    }

    /**
     * The last two parameters have defaults for direct callers, but this dialog always passes all
     * five.
     */
    interface OnConfirmListener {
        fun onConfirmed(food: FoodModel,
                        qty: BigDecimal,
                        defaultQty: BigDecimal,
                        synchronizeDownPlatformFood: Boolean = false,
                        qtyAutoDownPlatformFood: BigDecimal = BigDecimal.ZERO

        )
    }
}

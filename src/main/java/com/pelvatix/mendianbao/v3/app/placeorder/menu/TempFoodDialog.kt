/*
 * Shows a modal dialog for editing a temporary dish's name, price and unit, starting from the food
 * it was given. onCreate inflates the layout, wires the header buttons and price filter, then
 * fills the fields. The right header button trims the inputs and runs validate. It then writes
 * them into its own food object and passes that object to onConfirmListener before dismissing.
 */
package com.pelvatix.mendianbao.v3.app.placeorder.menu

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.InputFilter
import android.widget.Button
import android.widget.TextView

import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.misc.PriceDigitsInputFilter
import com.pelvatix.mendianbao.v3.common.ui.util.ToastUtil
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.food.FoodModel
import com.pelvatix.mendianbao.v3.core.util.removeTrailingZeros

import kotlinx.android.synthetic.main.dialog_place_order_temp_food.*

import java.math.BigDecimal

/**
 * 临时菜设置
 */
class TempFoodDialog(context: Context, tempFood: FoodModel) : Dialog(context, R.style.common_dialog) {
    /**
     * Edits go to the result of deepCopy(), not to tempFood, and this object is what
     * onConfirmListener receives.
     */
    private val food = tempFood.deepCopy()
    var onConfirmListener: ((FoodModel) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_place_order_temp_food)
        // Tapping outside does not close the dialog, so it is left through the header buttons or
        // the back action.
        setCanceledOnTouchOutside(false)
        init()
    }

    private fun init() {
        initView()
        renderFood()
    }

    private fun initView() {
        findViewById<TextView>(R.id.tv_partial_dialog_header_title).setText(R.string.c_place_order_temp_food_config)
        findViewById<Button>(R.id.btn_partial_dialog_header_left).setOnClickListener {
            dismiss()
        }

        findViewById<Button>(R.id.btn_partial_dialog_header_right).setOnClickListener {
            val foodName = et_potf_name.text.toString().trim()
            val price = et_potf_price.text.toString().trim()
            val unit = et_potf_unit.text.toString().trim()
            if (validate(foodName, price, unit)) {
                food.foodName = foodName

                val priceDecimal = BigDecimal(price)
                // Only units[0] is read and written, so the food needs at least one unit. price
                // and vipPrice both get the entered value, e.g. "12.5" sets both to 12.5.
                food.units[0].apply {
                    this.price = priceDecimal
                    this.vipPrice = priceDecimal
                    this.unit = unit
                }
                onConfirmListener?.invoke(food)
                dismiss()
            }
        }

        et_potf_price.filters = arrayOf<InputFilter>(PriceDigitsInputFilter())
    }

    /**
     * Checks the name, then the price, then the unit, then whether the price parses, and toasts
     * only the first failure; e.g. an empty name and an empty price toast just the name message.
     * Returns true only when BigDecimal accepts the trimmed price.
     */
    private fun validate(foodName: String, price: String, unit: String): Boolean {
        if (foodName.isEmpty()) {
            ToastUtil.showNegativeIconToast(context, R.string.m_place_order_temp_food_empty_food_name)
        } else if (price.isEmpty()) {
            ToastUtil.showNegativeIconToast(context, R.string.m_place_order_temp_food_empty_food_price)
        } else if (unit.isEmpty()) {
            ToastUtil.showNegativeIconToast(context, R.string.m_place_order_temp_food_empty_food_unit)
        } else {
            try {
                BigDecimal(price)
                return true
            } catch (e: NumberFormatException) {
                ToastUtil.showNegativeIconToast(context, R.string.m_place_order_temp_food_invalid_food_price)
            }
        }
        return false
    }

    private fun renderFood() {
        et_potf_name.setText(food.foodName)
        et_potf_price.setText(food.units[0].price.removeTrailingZeros())
        et_potf_unit.setText(food.units[0].unit)
    }
}

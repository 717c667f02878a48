/*
 * Turns a food tap in the embedded menu view into an order entry. On each tap it picks a quantity
 * from the button pad input or the food's default, refuses fractional quantities for foods that
 * disallow them, and clears the pad. It then adds the food to the order directly, or, for batch
 * foods when the side-dish popup setting is on, opens a garnish dialog whose confirm adds the
 * edited food. Both view models are scoped to the hosting activity, so the context must be an
 * AppCompatActivity.
 */
package com.pelvatix.mendianbao.v3.app.placeorder.menu

import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.support.v7.app.AppCompatActivity
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.app.App
import com.pelvatix.mendianbao.v3.app.config.Config
import com.pelvatix.mendianbao.v3.app.placeorder.buttonpad.ButtonPadViewModel
import com.pelvatix.mendianbao.v3.app.placeorder.dialog.garnish.GarnishFoodDialog
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.MdServiceViewModelFactory
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order.OrderViewModel
import com.pelvatix.mendianbao.v3.app.util.isIntegerValue
import com.pelvatix.mendianbao.v3.app.util.saveShow
import com.pelvatix.mendianbao.v3.base.consts.enums.food.FoodNeedConfirmNumber
import com.pelvatix.mendianbao.v3.common.ui.util.ToastUtil
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.food.FoodModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.food.FoodUnitModel

import kotlinx.android.synthetic.main.view_place_order_food.view.*

import java.math.BigDecimal

/**
 *菜单单行下点餐视图
 */
class FoodView constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    private val orderViewModel: OrderViewModel
    private val buttonPadViewModel: ButtonPadViewModel

    /**
     * The layout is inflated before init() runs because the listener setup reaches mv_pof_menu
     * from that layout.
     */
    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(R.layout.view_place_order_food, this, true)
        orderViewModel = ViewModelProviders.of(
                context as AppCompatActivity,
                MdServiceViewModelFactory).get(OrderViewModel::class.java)
        // The cast on the line above smart-casts context here, so the pad view model is shared at
        // activity scope.
        buttonPadViewModel = ViewModelProviders.of(context).get(ButtonPadViewModel::class.java)
        init()
    }

    private fun init() {
        mv_pof_menu.onFoodClickListener = (object : MenuView.OnFoodClickListener {
            override fun onFoodClick(food: FoodModel, unit: FoodUnitModel) {
                //如果有输入值,使用输入值,否则使用sanFoodNumber
                //如果需要弹窗确认重量
                var quantity = BigDecimal.ZERO
                // When the shop requires number confirmation and the food is marked NEED_CONFIRM,
                // quantity stays zero. Otherwise pad input wins, then sanFoodNumber, then zero.
                // For example, with an empty pad and a sanFoodNumber of 1, the quantity is 1.
                val isWeighing = App.service.basicData.shopParam.needPopupConfirmNumber
                val isAutoFood = food.isAutomaticWeighing == FoodNeedConfirmNumber.NEED_CONFIRM
                if (!isWeighing || !isAutoFood) {
                    quantity = buttonPadViewModel.getInputValue() ?: food.sanFoodNumber
                    if (quantity == null) quantity = BigDecimal.ZERO
                }
                // For example, a pad input of 0.5 on a food without allowFractionQuantity shows
                // the toast and returns before the pad is cleared, so the value stays for
                // correction.
                if (!isIntegerValue(quantity) && !food.allowFractionQuantity) {//如果有小数且不允许小数,则不允许操作
                    ToastUtil.showNegativeIconToast(context, R.string.m_place_order_food_operation_quantity_fraction_not_allowed)
                    return
                }
                buttonPadViewModel.clearInput()//清除当前输入值,因为已经取到输入值,此值已无效
                if (isGarnishFood(food) && Config.getPopupSideDish()) {//配菜商品
                    showGarnishFoodDialog(food, unit, quantity)
                } else {//普通商品
                    orderViewModel.addFood(food, unit, quantity)
                }
            }
        })
    }

    /**
     * 显示配菜商品弹窗
     */
    private fun showGarnishFoodDialog(food: FoodModel, unit: FoodUnitModel, quantity: BigDecimal) {
        val context = getContext()
        // The dialog works on a copy, and on confirm the dialog's model is added with the original
        // unit and quantity.
        val foodClone = food.copy()
        val garnishFoodDialog = GarnishFoodDialog(context, foodClone)
        garnishFoodDialog.setOnDismissListener {
            // Set on every dismissal, whether or not the dialog was confirmed.
            orderViewModel.keyBoardShowEvent.value = true//配菜弹窗关闭后显示键盘
        }
        garnishFoodDialog.setOnConfirmListener(object : GarnishFoodDialog.OnConfirmListener {
            override fun onConfirm(foodModel: FoodModel) {
                orderViewModel.addFood(foodModel, unit, quantity)
            }
        })
        garnishFoodDialog.saveShow()
    }

    /**
     * 是否是配菜商品
     */
    private fun isGarnishFood(food: FoodModel): Boolean {
        return food.getHasBatchFood()
    }

    /**
     * Holds -1 until assigned, and each assignment is forwarded to the embedded menu view.
     */
    var popupWidth: Int = -1
        set(value) {
            field = value
            mv_pof_menu?.popupWidth = value
        }
}

/*
 * Shows the unit choices of the currently selected order food as a row of radio buttons, and lets
 * the user switch the food to another unit. The activity's OrderViewModel drives the view. A
 * change to the selected food or to the sold-out bundle rebuilds the buttons through renderFood,
 * which decides for each button whether it is checked and enabled. Each button carries its
 * FoodUnitModel as its tag. A click goes through OnButtonClickListener to onUnitClick, which asks
 * the view model to change the unit and, if that fails, puts the check back on the last selected
 * button.
 */
package com.pelvatix.mendianbao.v3.app.placeorder.requirement

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.support.v7.app.AppCompatActivity
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.app.App
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.MdServiceViewModelFactory
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order.OrderViewModel
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order.precondition.checkFoodIsChildBatchingFood
import com.pelvatix.mendianbao.v3.app.util.buildTeaSecUnitRadioButton
import com.pelvatix.mendianbao.v3.app.util.formatPrice
import com.pelvatix.mendianbao.v3.app.util.renderEnable
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.food.FoodUnitModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.soldoutfood.SoldOutFoodBundle
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderFoodModel
import timber.log.Timber

class TeaSecUnitView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    /**
     * Obtained through ViewModelProviders for the host activity, so this view shares the
     * activity's OrderViewModel instance rather than owning one.
     */
    private val orderViewModel: OrderViewModel
    private val onClickListener = OnButtonClickListener()
    /**
     * The button that shows the food's applied unit; onUnitClick re-checks it when a unit change
     * fails.
     */
    private var lastSelectedView: View? = null

    init {
        LayoutInflater.from(context).inflate(
            R.layout.teasec_view_place_order_unit, this, true
        )
        // Casts context to AppCompatActivity, so the view must be inflated with an activity
        // context; any other context type throws here.
        orderViewModel = ViewModelProviders.of(
            context as AppCompatActivity,
            MdServiceViewModelFactory
        ).get(
            OrderViewModel::class.java
        )
        init()
    }

    private fun init() {
        val lifecycleOwner = context as AppCompatActivity
        // 切换菜品，重设
        orderViewModel.selectOrderFood.observe(
            lifecycleOwner,
            OrderFoodObserver()
        )
        orderViewModel.soldoutEvent.observe(
            lifecycleOwner,
            SoldoutObserver()
        )
    }

    private fun renderFood(
        food: OrderFoodModel?
    ) {
        // Rebuilds from scratch: old buttons and the old selection reference are dropped first, so
        // a null food leaves the group empty.
        findViewById<RadioGroup>(R.id.rg_poun_units).removeAllViews()
        lastSelectedView = null
        if (food == null) {
            return
        }
        // canUpDown below is computed once per food, and when any listed condition holds it
        // disables every button; a checked-out order blocks changes unless fjzValue is true.
        val orderValue = orderViewModel.orderValue
        val fjzValue = orderViewModel.fjzValue
        // 以下情况不能修改规格
        val canUpDown = !((orderValue.isCheckouted && !fjzValue)
                || !food.isPendingOrSavedFood || food.isRecipe || food.hasCancelNumber
                || food.isSFDetail || food.hasFreeNumber || food.hasAnyPromotion
                || food.hasFoodDiscount || food.hasModifiedPrice || orderViewModel.checkFoodIsChildBatchingFood(food))
        // 生成规格列表
        val foodUnits = App.service.basicData.foodInfo.getUnitsByFoodKey(
            food.foodKey
        ).sortedBy { it.price }
        // Sold-out entries are looked up by foodKey concatenated with unitKey; with no bundle yet,
        // every unit counts as available.
        val soldOut = orderViewModel.soldoutEvent.value
        // 遍历每一条记录
        for (foodUnit in foodUnits) {
            // 每一条记录，生成一个规格控件，加到 RadioGroup 中
            val radioButton =
                buildTeaSecUnitRadioButton(context, "${trimUnit(foodUnit)}\n${formatPrice(foodUnit.price)}")
            radioButton.tag = foodUnit
            radioButton.setOnClickListener(
                onClickListener
            )
            findViewById<RadioGroup>(R.id.rg_poun_units).addView(
                radioButton
            )
            // 设置选中状态
            radioButton.isChecked = (food.unit == foodUnit.unit
                    && food.unitKey == foodUnit.unitKey)
            val canClick =
                if (soldOut != null) {
                    val soldOutInfo = soldOut.getSoldOut(
                        food.foodKey + foodUnit.unitKey
                    )
                    // A missing entry, or isSoldOut false, keeps the unit clickable; only an
                    // explicit true disables it.
                    soldOutInfo?.isSoldOut != true
                } else {
                    true
                }
            // The checked button is disabled too when canUpDown is false, so the current unit
            // stays visible but cannot be used.
            radioButton.renderEnable(canUpDown && canClick)
            // 设置已点项目
            if (radioButton.isChecked) {
                lastSelectedView =
                    radioButton
            }
        }
    }

    private fun onUnitClick(v: View, unit: FoodUnitModel) {
        // 取当前选中的菜品
        val selectedFood = orderViewModel.selectOrderFood.value
        if (selectedFood == null) {
            lastSelectedView = null
            return
        }
        // Clicking the unit that is already applied is ignored, so nothing is sent to the view
        // model.
        if (selectedFood.unit == unit.unit && selectedFood.unitKey == unit.unitKey) {
            // 菜品规格不变时，什么都不做
            return
        } else {
            val result = orderViewModel.changeFoodUnit(selectedFood, unit)
            // On failure the clicked button is already checked by the click, so re-checking the
            // previous button makes the RadioGroup uncheck it again; if there is no previous
            // button, the clicked one stays checked.
            lastSelectedView = if (result) {
                // 菜品信息修改成功，将这个菜品设为 selected
                v
            } else {
                // 修改失败，则将 radio button 设为 selected 中的那一个菜品
                if (lastSelectedView is RadioButton) {
                    (lastSelectedView as RadioButton).isChecked = true
                }
                lastSelectedView
            }
        }
    }

    /**
     * Cuts the unit name to a display width of 8, where a character in the isChinese range costs 2
     * and any other character costs 1, stopping at the first character that reaches 8. Four
     * Chinese characters fill the width exactly, an ASCII name keeps 8 characters, and seven ASCII
     * letters followed by a Chinese character keep all 8 characters at a width of 9.
     */
    private fun trimUnit(foodUnit: FoodUnitModel): String {
        // 中文规格最多显示四个字
        // 英文最多显示八个字符
        val unit = foodUnit.unit
        var numberOfCharsToShow = 0
        var counts = 0
        for (char in unit.toCharArray()) {
            numberOfCharsToShow++
            counts++
            if (char.isChinese()) {
                counts++
            }
            if (counts >= 8) {
                break
            }
        }
        return if (numberOfCharsToShow in 0..unit.length) unit.substring(
            0,
            numberOfCharsToShow
        ) else unit
    }

    private fun Char.isChinese(): Boolean {
        // Covers only the basic CJK Unified Ideographs range; other Han blocks and full-width
        // punctuation count as width 1.
        return this in '\u4e00'..'\u9fa5'
    }

    private inner class OrderFoodObserver : Observer<OrderFoodModel> {
        override fun onChanged(
            t: OrderFoodModel?
        ) {
            renderFood(t)
        }
    }

    private inner class SoldoutObserver : Observer<SoldOutFoodBundle> {
        /**
         * A sold-out change re-renders the currently selected food, so the enabled states follow
         * the new bundle.
         */
        override fun onChanged(t: SoldOutFoodBundle?) {
            renderFood(
                orderViewModel.selectOrderFood.value
            )
        }
    }

    private inner class OnButtonClickListener : OnClickListener {
        override fun onClick(v: View) {
            val tag = v.tag
            // Only buttons built by renderFood carry a FoodUnitModel tag; anything else is logged
            // and ignored.
            if (tag == null || tag !is FoodUnitModel) {
                Timber.e("onClick(): Illegal tag $tag found on $v")
                return
            }
            Timber.e("onClick(): tag = $tag")
            onUnitClick(v, tag)
        }
    }
}

/*
 * Shows a full-screen dialog where the user picks foods for one promotion: a three-column grid
 * lists its optional foods and a vertical list shows the picks. Each food's selectedCount on the
 * passed promotion drives the state; the dialog zeroes it, then raises or lowers it on clicks,
 * keeping the sum at or below optionalMaxCountPerPromotion and updating the tip text each time.
 * When no choice is needed, init pre-selects foods through the same click handler. The confirm
 * button passes the dialog to the caller's listener, and the counts stay on the promotion object.
 */
package com.pelvatix.mendianbao.v3.app.placeorder.foodpromotion

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.WindowManager
import android.widget.Button
import android.widget.TextView

import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.placeorder.dialog.promotion.PromotionFoodAdapter
import com.pelvatix.mendianbao.v3.app.placeorder.dialog.promotion.SelectedFoodAdapter
import com.pelvatix.mendianbao.v3.app.util.not
import com.pelvatix.mendianbao.v3.app.util.rem
import com.pelvatix.mendianbao.v3.common.ui.util.ToastUtil
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.promotion.excute.ExcuteV2Model

/**
 * Description: 选择促销商品的Dialog
 *
 */
class PromotionFoodSelectDialog(context: Context,
                                private val promotion: ExcuteV2Model,
                                private val onFinishClickListener: ((Dialog) -> Unit)? = null) : Dialog(context, R.style.common_dialog) {

    private val foodAdapter = PromotionFoodAdapter()
    /**
     * Gets one addItem per accepted pick and one removeItem per removal, matching the
     * selectedCount changes on the promotion's foods.
     */
    private val sFoodAdapter = SelectedFoodAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.run {
            decorView?.apply {
                setPadding(0, 0, 0, 0)
            }
        }
        window?.apply {
            attributes?.apply {
                width = WindowManager.LayoutParams.MATCH_PARENT
                height = WindowManager.LayoutParams.MATCH_PARENT
            }
            // Reassigning attributes applies the changed width and height to the window; editing
            // the returned object alone does not.
            attributes = attributes
        }
        setContentView(R.layout.dialog_place_order_promotion_food_select)
        setCanceledOnTouchOutside(false)
        init()
    }

    private fun init() {

        //Header
        //关闭
        findViewById<Button>(R.id.btn_partial_dialog_header_left).setOnClickListener {
            dismiss()
        }
        //确定
        findViewById<Button>(R.id.btn_partial_dialog_header_right).setOnClickListener {
            onFinish()
        }

        //标题
        val title = promotion.promotion?.promotionName ?: not(R.string.c_place_order_food_promotion)
        findViewById<TextView>(R.id.tv_partial_dialog_header_title).text = title

        //可选的商品
        findViewById<RecyclerView>(R.id.rv_pofp_foods).apply {
            setHasFixedSize(true)
            layoutManager = GridLayoutManager(context, 3)
            adapter = foodAdapter
            foodAdapter.onItemClickListener = ::onPromotionFoodClick
        }

        //已选的商品
        findViewById<RecyclerView>(R.id.rv_pofp_selected_foods).apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context)
            adapter = sFoodAdapter
            sFoodAdapter.onItemClickListener = ::onSelectedFoodClick
        }

        // The grid shows the same food objects whose selectedCount fields are changed below.
        foodAdapter.items = promotion.optionalFoods

        //兜底处理
        promotion.optionalFoods.forEach {
            it.selectedCount = 0
        }

        //如果是可选，就不处理。
        val needSelect = promotion.needSelect && promotion.optionalFoods.size != 1
        //如果是不可选就需要把商品加到已选列表里
        if (needSelect) {
            findViewById<TextView>(R.id.rv_pofp_tips).text = not(R.string.c_place_order_promotion_choose_food)
        } else {
            val optionalMaxCount = promotion.optionalMaxCountPerPromotion
            val optionalFoods = promotion.optionalFoods
            // Example: with max 3 and 3 foods, each is picked once; with max 3 and 1 food, it is
            // picked three times; with max 3 and 2 foods, opFood stays null and nothing is picked.
            for (index in 0 until optionalMaxCount) {
                var opFood: ExcuteV2Model.OptionalFood? = null
                if (optionalFoods.size == optionalMaxCount) {
                    opFood = optionalFoods[index]
                } else if (optionalFoods.size == 1) {
                    opFood = optionalFoods[0]
                }
                if (opFood != null) {
                    onPromotionFoodClick(opFood)
                }
            }
        }
    }

    private fun onPromotionFoodClick(opFood: ExcuteV2Model.OptionalFood) {
        val promotion = promotion
        val existCount = promotion.optionalFoods.map {
            it.selectedCount
        }.sum()
        // existCount is the sum before this click; with max 2 and a sum of 2 the click changes
        // nothing.
        if (existCount >= promotion.optionalMaxCountPerPromotion) {
            //停止增加
            return
        }
        promotion.optionalFoods.find {
            it == opFood
        }?.let {
            it.selectedCount += 1
            //添加到已选，不用判断数量（已做判断）
            sFoodAdapter.addItem(opFood)
        }
        //停止增加以及更新文案
        if (existCount + 1 >= promotion.optionalMaxCountPerPromotion) {
            findViewById<TextView>(R.id.rv_pofp_tips).text = not(R.string.c_place_order_promotion_finished)
        } else {
            //且added + 1 < max即可以增加继续提示
            findViewById<TextView>(R.id.rv_pofp_tips).text = rem(not(R.string.c_place_order_promotion_unfinished),
                    promotion.optionalMaxCountPerPromotion - 1 - existCount)
        }
    }

    private fun onSelectedFoodClick(opFood: ExcuteV2Model.OptionalFood) {
        val promotion = promotion
        // When needSelect is false the selection is fixed, and a toast is shown instead of
        // removing.
        if (promotion.needSelect) {
            promotion.optionalFoods.find {
                it == opFood
            }?.let {
                it.selectedCount -= 1
                //从已选删除
                sFoodAdapter.removeItem(opFood)
            }
            // The sum is taken after the decrement; with max 3 and 2 picks left, 1 open pick is
            // shown, and a sum of 0 restores the initial prompt.
            val existCount = promotion.optionalFoods.map {
                it.selectedCount
            }.sum()
            if (existCount == 0) {
                findViewById<TextView>(R.id.rv_pofp_tips).text = not(R.string.c_place_order_promotion_choose_food)
            } else {
                findViewById<TextView>(R.id.rv_pofp_tips).text = rem(not(R.string.c_place_order_promotion_unfinished),
                        promotion.optionalMaxCountPerPromotion - existCount)
            }
        } else {
            ToastUtil.showNegativeIconToast(context, R.string.m_place_order_promotion_can_not_modify)
        }
    }

    private fun onFinish() {
        // The dialog is not dismissed here; the listener receives it and decides what to do.
        onFinishClickListener?.invoke(this)
    }
}

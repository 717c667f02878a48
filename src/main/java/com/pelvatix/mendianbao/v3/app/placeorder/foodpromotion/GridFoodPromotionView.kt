/*
 * Shows the promotions for the food picked while placing an order. Setting selectedFood while
 * checked is true starts queryPromotion. onPromotionsFound fills the adapter, and the view is
 * visible only when auto food promotion is on, checked is true and the result is non-empty. Item
 * clicks run excutePromotion, and the more button opens the current items in a larger list.
 */
package com.pelvatix.mendianbao.v3.app.placeorder.foodpromotion

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.config.Config
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderFoodModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.promotion.excute.ExcuteV2Model

class GridFoodPromotionView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null) : BaseFoodPromotionView(context, attrs) {
    private var rvPromotions: RecyclerView? = null
    private var btnMore: Button? = null

    var selectedFood: OrderFoodModel? = null
        set(value) {
            field = value
            // A food set while unchecked runs no query, and turning checked on later does not
            // query either, so checked should be set before selectedFood.
            if (checked) {
                selectedFood?.let { queryPromotion(it) }
            }
        }

    var checked: Boolean = false
        set(value) {
            field = value
            // Setting checked to true does not show the view; only a later non-empty result from
            // onPromotionsFound can.
            if (!field) {
                gone()
            }
        }

    private val adapter: FoodPromotionAdapter by lazy { FoodPromotionAdapter() }
    override val layoutId = R.layout.view_place_order_food_promotion_grid


    override fun onPromotionsFound(promotions: List<ExcuteV2Model>) {
        // An empty result keeps the previous items in the adapter, so the more button would still
        // list them even though the view is hidden.
        if (promotions.isNotEmpty()) {
            adapter.items = promotions
        }
        if (Config.autoFoodPromotion &&
                checked &&
                promotions.isNotEmpty()) {
            visible()
        } else {
            gone()
        }
    }

    override fun onViewInflated(realView: View) {
        btnMore = realView.findViewById(R.id.btn_pofg_more_promotion)
        rvPromotions = realView.findViewById(R.id.rv_pofg_promotion_list)
        rvPromotions?.setHasFixedSize(true)
        rvPromotions?.layoutManager = LinearLayoutManager(context)
        rvPromotions?.adapter = adapter
        // Clicks go to the base view's excutePromotion, while the more button reads adapter.items
        // at click time rather than at inflation.
        adapter.onItemClickListener = this::excutePromotion
        btnMore?.setOnClickListener { showMorePromotions(adapter.items) }
    }
}

/*
 * Backs the sold-out search result list: it gives BaseSoldOutAdapter this row layout and holder,
 * fills each row with the food code and a red set-sold-out caption, and passes taps on that
 * caption to onItemOperateListener with the row's FoodModel. Each holder registers its tap handler
 * once, when it is created.
 */
package com.pelvatix.mendianbao.v3.app.more.soldout.adapter

import android.support.v4.content.ContextCompat
import android.view.View
import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.util.accessClick
import com.pelvatix.mendianbao.v3.base.consts.enums.emp.RightType
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.food.FoodModel
import kotlinx.android.synthetic.main.item_more_soldout_search_operating.view.*

class SearchOperateSoldOutAdapter : BaseSoldOutAdapter() {

    override fun getResID(): Int = R.layout.item_more_soldout_search_operating

    override fun getViewHolder(itemView: View): SoldOutViewHolder = ViewHolder(itemView)

    override fun renderOtherSettings(food: FoodModel, holder: SoldOutViewHolder) {
        // getViewHolder here only builds ViewHolder, but the guard returns early for any other
        // holder type, so the synthetic view lookups below run only on this layout.
        if (holder !is ViewHolder) return

        val context = holder.itemView.context

        holder.itemView.tv_food_code.text = food.foodCode
        holder.itemView.tv_set_soldout.setText(R.string.caption_more_set_soldout)
        holder.itemView.tv_set_soldout.setTextColor(ContextCompat.getColor(context, R.color.red))
    }

    // When null, taps do nothing. It may be set after holders exist, because the handler reads it
    // at tap time.
    var onItemOperateListener: OnItemOperateListener? = null

    inner class ViewHolder(itemView: View) : SoldOutViewHolder(itemView) {

        init {
            itemView.tv_set_soldout.accessClick(RightType.SETUP_SET_SOLDOUT) {
                // layoutPosition is read when the tap happens, so a reused holder reports the row
                // it shows now.
                onItemOperateListener?.onSetSoldOut(getItem(layoutPosition))
            }
        }
    }

    interface OnItemOperateListener {
        fun onSetSoldOut(food: FoodModel)
    }
}

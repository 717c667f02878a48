/*
 * Extends the base sold-out list with per-row actions and multi-selection. Each holder wires its
 * modify, set/cancel and checkbox views once. At tap time it resolves the row through
 * layoutPosition and forwards the action to onItemOperateListener. Ticked boxes are collected so
 * clearSelectedCache can untick them all, while protectFromChecked keeps those unticks from
 * reaching the listener.
 */
package com.pelvatix.mendianbao.v3.app.more.soldout.adapter

import android.support.v4.content.ContextCompat
import android.view.View
import android.widget.CompoundButton

import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.util.accessClick
import com.pelvatix.mendianbao.v3.base.consts.enums.emp.RightType
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.food.FoodModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.soldoutfood.SoldOutFoodModel
import kotlinx.android.synthetic.main.item_more_soldout_multi_operating.view.*

class MultiOperateSoldOutAdapter : BaseSoldOutAdapter() {

    // Suppresses check-change callbacks while the selection is being cleared
    private var protectFromChecked: Boolean = false
    // Receives each checkbox that becomes ticked. It is not pruned when a box is unticked by hand
    // and is only emptied by clearSelectedCache.
    private val compoundButtons: HashSet<CompoundButton> = HashSet()

    var onItemOperateListener: OnItemOperateListener? = null

    private val item_layoutID = R.layout.item_more_soldout_multi_operating

    override fun getResID(): Int = item_layoutID

    override fun getViewHolder(itemView: View): SoldOutViewHolder {
        return ViewHolder(itemView)
    }

    override fun renderOtherSettings(food: FoodModel, holder: SoldOutViewHolder) {
        if (holder !is ViewHolder) {
            return
        }
        val soldOutBundle = this.soldOutBundle
        val context = holder.itemView.context
        // A row counts as sold out when the bundle contains its food unit key. The action then
        // reads cancel and modify turns green; otherwise the action reads set and modify is
        // greyed.
        if (soldOutBundle != null && soldOutBundle.contains(food.foodUnitKey)) {
            holder.itemView.tv_set_or_cancel.setText(R.string.caption_more_cancel_soldout)
            holder.itemView.tv_modify.setTextColor(ContextCompat.getColor(context, R.color.green))
        } else {
            holder.itemView.tv_set_or_cancel.setText(R.string.caption_more_set_soldout)
            holder.itemView.tv_modify
                .setTextColor(ContextCompat.getColor(context, R.color.theme_text_disabled))
        }
    }


    inner class ViewHolder(itemView: View) : SoldOutViewHolder(itemView) {

        init {
            // Modify only forwards when a sold-out record exists for the tapped food; otherwise
            // the tap does nothing.
            itemView.tv_modify.accessClick(RightType.SETUP_SET_SOLDOUT) {
                val soldOutBundle = soldOutBundle
                val soldOut = soldOutBundle?.getSoldOut(getItem(layoutPosition))
                if (soldOutBundle == null || soldOut == null) return@accessClick
                onItemOperateListener?.onModifySoldOut(getItem(layoutPosition), soldOut)
            }
            itemView.tv_set_or_cancel.accessClick(RightType.SETUP_SET_SOLDOUT) {
                // Chooses cancel or set by the same key test that renderOtherSettings uses for the
                // label.
                if (soldOutBundle?.contains(getItem(layoutPosition).foodUnitKey) == true) {
                    onItemOperateListener?.onCancelSoldOut(getItem(layoutPosition))
                } else {
                    onItemOperateListener?.onSetSoldOut(getItem(layoutPosition))
                }
            }
            itemView.chk_food_checked.setOnCheckedChangeListener { button, isChecked ->
                if (isChecked) {
                    // Recording happens before the guard check, so every tick is tracked even when
                    // the listener is not told.
                    compoundButtons.add(button)
                }
                if (protectFromChecked) {
                    return@setOnCheckedChangeListener
                }
                onItemOperateListener?.onCheckedChange(isChecked, getItem(layoutPosition))
            }
        }

    }

    interface OnItemOperateListener {
        fun onModifySoldOut(food: FoodModel, soldOut: SoldOutFoodModel)

        fun onCheckedChange(checked: Boolean, food: FoodModel)

        fun onSetSoldOut(food: FoodModel)

        fun onCancelSoldOut(food: FoodModel)
    }

    // Raises the flag first so that each programmatic untick returns early instead of reporting
    // onCheckedChange(false). It then forgets the buttons and lowers the flag.
    fun clearSelectedCache() {
        protectFromChecked = true
        compoundButtons.forEach { it.isChecked = false }
        compoundButtons.clear()
        protectFromChecked = false
    }

}

/*
 * Shows food items, optionally under category headers, with name, price and stock warnings. The
 * base class supplies items, isEnabled and generateRandomColor. Content view types get the recipe
 * layout and every other type gets the header layout. bindHolder renders a row only when both the
 * holder class and the item type match. Assigning soldOutBundle redraws every row, and
 * renderSoldOut reads the bundle per row; its result decides how the price is aligned. A click
 * reports the FoodModel at the holder's current position.
 */
package com.pelvatix.mendianbao.v3.app.placeorder.requirement

import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.util.formatPrice
import com.pelvatix.mendianbao.v3.app.util.not
import com.pelvatix.mendianbao.v3.app.util.rem
import com.pelvatix.mendianbao.v3.app.util.renderEnable
import com.pelvatix.mendianbao.v3.app.util.toShowOrGone
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.food.FoodModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.soldoutfood.SoldOutFoodBundle
import com.pelvatix.mendianbao.v3.pos.util.stripTrailingZeros

import java.math.BigDecimal

class TeaSecBatchAdapter : TeaSecBaseAdapter<FoodModel>() {

    /**
     * Every assignment redraws all rows; a null bundle hides all stock markers.
     */
    var soldOutBundle: SoldOutFoodBundle? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * Only FoodModel rows count as content.
     */
    override fun isContent(positon: Int) = items[positon] is FoodModel

    /**
     * Foods are grouped by category name; a null category gets the FOOD_SPECIAL header text when
     * it is rendered.
     */
    override fun createHeader(item: FoodModel) = item.foodCategoryName

    override fun buildHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            if (viewType == TeaSecBaseGroupAdapter.TYPE_CONTENT)
                ContentHolder(LayoutInflater.from(parent.context).inflate(R.layout.teasec_item_place_order_food_recipe, parent, false))
            else HeaderHolder(LayoutInflater.from(parent.context).inflate(R.layout.teasec_item_place_order_requirement_header, parent, false))

    override fun bindHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        val itemView = holder.itemView
        // When holder kind and item kind disagree, nothing is bound.
        if (holder is HeaderHolder && (item == null || item is String))
            renderHeader(itemView, item as? String)
        else if (holder is ContentHolder && item is FoodModel)
            renderContent(itemView, item)
    }

    private fun renderHeader(itemView: View, item: String?) {
        // A null group key is shown as FOOD_SPECIAL.
        itemView.findViewById<TextView>(R.id.tv_porm_header).text = item ?: TeaSecBaseGroupAdapter.FOOD_SPECIAL
    }

    private fun renderContent(itemView: View, item: FoodModel) {
        itemView.findViewById<TextView>(R.id.tv_porm_requirement).text = item.foodName
        // Limits the name to one line.
        itemView.findViewById<TextView>(R.id.tv_porm_requirement).setLines(1)
        itemView.renderEnable(isEnabled)
        itemView.findViewById<View>(R.id.view_porm_mark)
                .setBackgroundResource(generateRandomColor(item.foodCategoryName))
        itemView.findViewById<TextView>(R.id.tv_porm_food_price).text =
                if (item.units.size == 1)
                    formatPrice(item.units[0].price)
                else not(R.string.c_place_order_menu_price_with_unit)
                        .rem(formatPrice(item.minPriceUnit.price))
        renderSoldOut(itemView, item)
                .let {
                    // The price is right-aligned when renderSoldOut returns true and centered
                    // otherwise.
                    itemView.findViewById<TextView>(R.id.tv_porm_food_price).gravity = if (it) Gravity.RIGHT else Gravity.CENTER
                }
    }

    /**
     * Returns true for a single-unit food that has any stock record, even when qty above ten hides
     * the label. For several units it returns true only when every unit has a record marked sold
     * out.
     */
    private fun renderSoldOut(itemView: View, food: FoodModel): Boolean {
        val context = itemView.context
        if (soldOutBundle == null) {
            hideSoldOut(itemView)
            return false
        }
        if (food.units.size == 1) {
            val soldOutFoodModel = soldOutBundle!!.getSoldOut(food, food.units[0])
            if (soldOutFoodModel != null) {
                val qty = soldOutFoodModel.qty
                // A sold-out record gets a red label; otherwise qty up to and including ten gets a
                // yellow label with trailing zeros stripped (5.50 shows as 5.5), and qty 10.5 or
                // more hides the label.
                if (soldOutFoodModel.isSoldOut) {
                    itemView.findViewById<View>(R.id.v_porm_food_bg).visibility = View.VISIBLE
                    itemView.findViewById<View>(R.id.v_porm_food_bg).setBackgroundResource(R.color.theme_teasec_transparent_red)
                    itemView.findViewById<TextView>(R.id.tv_porm_food_soldout).visibility = View.VISIBLE
                    itemView.findViewById<TextView>(R.id.tv_porm_food_soldout).text = not(R.string.c_place_order_menu_soldout)
                    itemView.findViewById<TextView>(R.id.tv_porm_food_soldout).setTextColor(ContextCompat.getColor(context, R.color.theme_teasec_text_red))
                } else if (qty <= BigDecimal.TEN) {
                    itemView.findViewById<View>(R.id.v_porm_food_bg).visibility = View.VISIBLE
                    itemView.findViewById<View>(R.id.v_porm_food_bg).setBackgroundResource(R.color.theme_teasec_transparent_yellow)
                    itemView.findViewById<TextView>(R.id.tv_porm_food_soldout).visibility = View.VISIBLE
                    itemView.findViewById<TextView>(R.id.tv_porm_food_soldout).text =
                            not(R.string.c_place_order_menu_pre_soldout)
                                    .rem(stripTrailingZeros(qty))
                    itemView.findViewById<TextView>(R.id.tv_porm_food_soldout).setTextColor(ContextCompat.getColor(context, R.color.theme_teasec_text_yellow))
                } else {
                    hideSoldOut(itemView)
                }
                return true
            } else {
                hideSoldOut(itemView)
                return false
            }
        } else {
            // A unit with no record counts as not sold out, so two units where one is sold out and
            // one has no record give false. An empty units list makes all() true.
            val isSoldOut = food
                    .units
                    .map {
                        soldOutBundle!!.getSoldOut(food, it)
                    }
                    .all { it != null && it.isSoldOut }
            // Visibility is set both ways so that recycled views are reset; the multi-unit case
            // has no yellow low-stock state.
            itemView.findViewById<View>(R.id.v_porm_food_bg).visibility = isSoldOut.toShowOrGone()
            itemView.findViewById<TextView>(R.id.tv_porm_food_soldout).visibility = isSoldOut.toShowOrGone()
            if (isSoldOut) {
                itemView.findViewById<View>(R.id.v_porm_food_bg).setBackgroundResource(R.color.theme_teasec_transparent_red)
                itemView.findViewById<TextView>(R.id.tv_porm_food_soldout).setTextColor(ContextCompat.getColor(context, R.color.theme_teasec_text_red))
                itemView.findViewById<TextView>(R.id.tv_porm_food_soldout).text = not(R.string.c_place_order_menu_soldout)
            }
            return isSoldOut
        }
    }

    /**
     * Hides only the tint and the label; price alignment is set separately by the caller.
     */
    private fun hideSoldOut(itemView: View) {
        itemView.findViewById<View>(R.id.v_porm_food_bg).visibility = View.GONE
        itemView.findViewById<TextView>(R.id.tv_porm_food_soldout).visibility = View.GONE
    }

    protected inner class ContentHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        init {
            // The position is read when the click happens, so it matches the current row; a
            // non-food row or a null listener does nothing.
            itemView.setOnClickListener {
                (items[layoutPosition] as? FoodModel)?.apply { onItemClickListener?.invoke(this) }
            }
        }
    }

    /**
     * Keeps no fields; renderHeader looks its TextView up on each bind.
     */
    protected inner class HeaderHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

}

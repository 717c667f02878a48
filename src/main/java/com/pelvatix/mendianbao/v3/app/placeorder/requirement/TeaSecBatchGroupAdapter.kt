/*
 * Renders a grid of foods grouped under tag headers, where each food cell shows its name, a price,
 * a sold-out or low-stock banner, and a selected or unselected look. Rows in items are either
 * String headers (or null) or FoodModel entries, and isContent plus the base class decide which
 * holder type each position gets. bindHolder sends each row to renderHeader or renderContent, and
 * renderContent relies on renderSoldOut both to draw the banner and to report whether one was
 * shown. soldOutBundle and notifySelected both change what is drawn, so each one triggers a full
 * rebind.
 */
package com.pelvatix.mendianbao.v3.app.placeorder.requirement

import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.util.SkinUtil
import com.pelvatix.mendianbao.v3.app.util.formatPrice
import com.pelvatix.mendianbao.v3.app.util.not
import com.pelvatix.mendianbao.v3.app.util.rem
import com.pelvatix.mendianbao.v3.app.util.renderEnable
import com.pelvatix.mendianbao.v3.app.util.toShowOrGone
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.food.FoodModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.soldoutfood.SoldOutFoodBundle
import com.pelvatix.mendianbao.v3.pos.util.stripTrailingZeros as stripZeros

import kotlinx.android.synthetic.main.teasec_item_place_order_food_recipe.view.*
import kotlinx.android.synthetic.main.teasec_item_place_order_requirement_header.view.*

class TeaSecBatchGroupAdapter : TeaSecBaseBatchingFoodGroupAdapter<FoodModel>() {

    // Sold-out data used by renderSoldOut; a null bundle hides stock banners for sellable foods.
    var soldOutBundle: SoldOutFoodBundle? = null
        set(value) {
            // The field is stored before notifyDataSetChanged, so the rebind already reads the new
            // bundle.
            field = value
            notifyDataSetChanged()
        }

    // A position is content only when its item is a FoodModel; any other item, including null, is
    // treated as a header.
    override fun isContent(positon: Int): Boolean {
        return items[positon] is FoodModel
    }

    // The grouping tag of a food, which may be null; renderHeader shows a fixed fallback label for
    // null.
    override fun createHeader(item: FoodModel): String? {
        return item.batchingFoodTagName
    }

    override fun buildHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Only TYPE_CONTENT inflates the food cell; every other view type gets the header layout.
        return if (viewType == TeaSecBaseBatchingFoodGroupAdapter.TYPE_CONTENT) {
            ContentHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.teasec_item_place_order_food_recipe,
                    parent,
                    false
                )
            )
        } else {
            HeaderHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.teasec_item_place_order_requirement_header,
                    parent,
                    false
                )
            )
        }
    }

    override fun bindHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemView = holder.itemView
        val item = items[position]
        when (holder) {
            is HeaderHolder -> if ((item == null) || (item is String)) {
                renderHeader(itemView, item as String?)
            }
            is ContentHolder -> if (item is FoodModel) {
                renderContent(itemView, item)
            }
        }
    }

    private fun renderHeader(itemView: View, item: String?) {
        val tag = if (item == null) "专属" else item
        itemView.tv_porm_header.text = tag
    }

    private fun renderContent(itemView: View, item: FoodModel) {
        itemView.tv_porm_requirement.text = item.foodName

        // Forces the name onto one line so cells with long names keep the same height.
        itemView.tv_porm_requirement.setLines(1)

        itemView.renderEnable(isEnabled)
        // 分类色
        itemView.view_porm_mark.setBackgroundResource(generateRandomColor(item.foodCategoryName))
        // 价格
        itemView.tv_porm_food_price.text =
            when {
                // With one unit the price is that unit's price; with two or more it is
                // minPriceUnit's price passed through the with-unit format string, so the cell
                // shows the cheapest unit's price.
                item.units.size == 1 -> (item.units[0]).price.formatPrice()
                else -> not(R.string.c_place_order_menu_price_with_unit)
                    .rem(item.minPriceUnit.price.formatPrice())
            }

        // 售罄
        val soldOut = itemView.renderSoldOut(item)
        // 价格位置调整
        itemView.tv_porm_food_price.gravity = if (soldOut) Gravity.RIGHT else Gravity.CENTER

        // Only an explicit true counts as selected, so a null isSelected is drawn as unselected.
        if (item.isSelected == true) {
            itemView.fl_bg.setBackgroundResource(R.drawable.selector_teasec_bg_common_checkable_border_pre)
            itemView.tv_porm_requirement.setTextColor(itemView.context.getColor(R.color.white))
            itemView.tv_porm_food_price.setTextColor(itemView.context.getColor(R.color.white))
        } else {
            itemView.fl_bg.setBackgroundResource(R.drawable.selector_teasec_bg_common_checkable_border)
            // Unselected text uses a colour state list chosen by theme, so text colour follows the
            // cell's state.
            if (SkinUtil.isNightTheme()) {
                itemView.tv_porm_requirement.setTextColor(ContextCompat.getColorStateList(itemView.context, R.color.selector_teasec_text_common_checkable_content_night))
                itemView.tv_porm_food_price.setTextColor(ContextCompat.getColorStateList(itemView.context, R.color.selector_teasec_text_common_checkable_content_night))
            } else {
                itemView.tv_porm_requirement.setTextColor(ContextCompat.getColorStateList(itemView.context, R.color.selector_teasec_text_common_checkable_content))
                itemView.tv_porm_food_price.setTextColor(ContextCompat.getColorStateList(itemView.context, R.color.selector_teasec_text_common_checkable_content))
            }
        }
    }

    // Returns whether a banner is visible, which renderContent uses to align the price. The checks
    // run in a fixed order: not for sale, then missing bundle, then per-unit stock.
    private fun View.renderSoldOut(food: FoodModel): Boolean {

        val context = context

        // A food that cannot be sold gets the red banner even when no sold-out bundle is set.
        if (food.foodCanSale == false) {
            v_porm_food_bg.visibility = View.VISIBLE
            tv_porm_food_soldout.visibility = View.VISIBLE
            v_porm_food_bg.setBackgroundResource(R.color.theme_teasec_transparent_red)
            tv_porm_food_soldout.text = not(R.string.c_place_order_menu_food_time_out)
            tv_porm_food_soldout.setTextColor(ContextCompat.getColor(context, R.color.theme_teasec_text_red))
            return true
        }

        // Copying the property into a local lets the null check smart-cast it for the rest of the
        // method.
        val soldOutBundle = soldOutBundle
        if (soldOutBundle == null) {
            hideSoldOut()
            return false
        }

        // A single-unit food is judged on its one unit and can show either a sold-out or a
        // low-stock banner.
        if (food.units.size == 1) {
            val unit = food.units[0]
            val soldOutFood = soldOutBundle.getSoldOut(food, unit)
            return if (soldOutFood == null) {
                hideSoldOut()
                false
            } else {
                val remain = soldOutFood.qty
                when {
                    soldOutFood.isSoldOut -> {
                        v_porm_food_bg.visibility = View.VISIBLE
                        v_porm_food_bg.setBackgroundResource(R.color.theme_teasec_transparent_red)
                        tv_porm_food_soldout.visibility = View.VISIBLE
                        tv_porm_food_soldout.text = not(R.string.c_place_order_menu_soldout)
                        tv_porm_food_soldout.setTextColor(
                            ContextCompat.getColor(
                                context,
                                R.color.theme_teasec_text_red
                            )
                        )
                    }
                    // A remaining qty of 10 or less shows the yellow warning with the qty stripped
                    // of trailing zeros. For example, 3.00 shows as 3, while 10.5 falls through
                    // and the banner is hidden.
                    remain <= 10.toBigDecimal() -> {
                        v_porm_food_bg.visibility = View.VISIBLE
                        v_porm_food_bg.setBackgroundResource(R.color.theme_teasec_transparent_yellow)
                        tv_porm_food_soldout.visibility = View.VISIBLE
                        tv_porm_food_soldout.text =
                            not(R.string.c_place_order_menu_pre_soldout).rem(remain.stripZeros())
                        tv_porm_food_soldout.setTextColor(
                            ContextCompat.getColor(
                                context,
                                R.color.theme_teasec_text_yellow
                            )
                        )
                    }
                    else -> {
                        hideSoldOut()
                    }
                }
                // True is returned whenever the bundle has a record for this unit, whichever of
                // the three branches ran.
                true
            }
        } else {
            // Looks up one sold-out record per unit, in the same order as units; units with no
            // record give null.
            val soldOutList = food.units
                .map { soldOutBundle.getSoldOut(food, it) }
            // 多规格全部售罄时才显示售罄
            val isSoldOutAll = soldOutList.all {
                // A null record counts as not sold out. For example, with units A (sold out) and B
                // (no record), isSoldOutAll is false and no banner is drawn.
                it?.isSoldOut == true
            }
            v_porm_food_bg.visibility = isSoldOutAll.toShowOrGone()
            tv_porm_food_soldout.visibility = isSoldOutAll.toShowOrGone()
            if (isSoldOutAll) {
                v_porm_food_bg.setBackgroundResource(R.color.theme_teasec_transparent_red)
                tv_porm_food_soldout.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.theme_teasec_text_red
                    )
                )
                tv_porm_food_soldout.text = not(R.string.c_place_order_menu_soldout)
            }
            return isSoldOutAll
        }

    }

    private fun View.hideSoldOut() {
        v_porm_food_bg.visibility = View.GONE
        tv_porm_food_soldout.visibility = View.GONE
    }

    // Sets isSelected on every entry in datas that has the same foodKey as batchFood and an equal
    // price. Single-unit foods compare their only unit's price, and multi-unit foods compare
    // minPriceUnit's price, so the same food listed at another price is left alone.
    fun notifySelected(batchFood: FoodModel, isSelected: Boolean) {
        datas.filter {
            if (batchFood.units.size == 1) {
                it.foodKey == batchFood.foodKey &&
                        it.units[0].price.compareTo(batchFood.units[0].price) == 0
            } else {
                it.foodKey == batchFood.foodKey &&
                        it.minPriceUnit.price.compareTo(batchFood.minPriceUnit.price) == 0
            }
        }
            .forEach {
                it.isSelected = isSelected
            }
        // A full rebind, because the matching entries can sit at any positions.
        notifyDataSetChanged()
    }

    protected inner class HeaderHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    protected inner class ContentHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        init {
            // layoutPosition is read when the click happens, not when the holder is built, so a
            // recycled holder reports its current row. A row that is not a FoodModel is ignored.
            itemView.setOnClickListener {
                (items[layoutPosition] as? FoodModel)?.let { model -> onItemClickListener?.invoke(model) }
            }
        }

    }

}

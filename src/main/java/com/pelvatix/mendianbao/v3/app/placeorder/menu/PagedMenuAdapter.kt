/*
 * Renders the paged grid of menu food cells for placing orders, padding each page of rowCount by
 * colCount cells with dummy cells that keep their space but show nothing. Setting foods or
 * soldOutBundle rebinds the whole grid. Each real cell is drawn in three passes: name and price,
 * the corner tag icon, then the sold-out state taken from foodCanSale and the bundle. Clicks turn
 * the layout position back into an index into foods through getIndexOfPosition, and only cells
 * backed by a real food reach onItemClickListener.
 */
package com.pelvatix.mendianbao.v3.app.placeorder.menu

import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.app.App
import com.pelvatix.mendianbao.v3.app.misc.pagedlist.PagedAdapter
import com.pelvatix.mendianbao.v3.base.consts.enums.food.FoodTag
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.food.FoodModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.soldoutfood.SoldOutFoodBundle
import com.pelvatix.mendianbao.v3.core.util.removeTrailingZeros

import kotlinx.android.synthetic.main.item_place_order_menu.view.*

import java.math.BigDecimal

class PagedMenuAdapter(
        rowCount: Int, colCount: Int
) : PagedAdapter<PagedMenuAdapter.ViewHolder>(rowCount, colCount) {

    companion object {
        /**
         * The remaining count is shown only below this value; for example, a quantity of 999.5 is
         * shown and 1000 is hidden.
         */
        private val SHOW_SOLD_OUT_QUANTITY_THRESHOLD = BigDecimal(1000)
    }

    /**
     * Only assigning a new list rebinds the grid; changing the list's contents in place sends no
     * notification.
     */
    var foods: List<FoodModel> = listOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * While this is null, cells show only the foodCanSale label and never a remaining count.
     */
    var soldOutBundle: SoldOutFoodBundle? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }
    var onItemClickListener: ((FoodModel) -> Unit)? = null

    override fun getRealItemCount(): Int = foods.size

    override fun createHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_place_order_menu, parent, false)
        return ViewHolder(view)
    }

    override fun bindRealViewHolder(holder: ViewHolder, position: Int) {
        val model = foods[position]
        // A recycled holder may last have been bound as a dummy cell and left INVISIBLE, so the
        // container must be shown again here.
        holder.itemView.vg_ipom_container.visibility = View.VISIBLE
        renderFoodInfo(model, holder)
        renderCornerLabel(model, holder)
        renderSoldOut(model, holder)
    }

    override fun bindDummyViewHolder(holder: ViewHolder, position: Int) {
        // INVISIBLE rather than GONE keeps the empty cell's space, so the grid keeps its shape on
        // a short page.
        holder.itemView.vg_ipom_container.visibility = View.INVISIBLE
    }

    private fun renderFoodInfo(food: FoodModel, holder: ViewHolder) {
        holder.itemView.tv_ipom_name.text = food.foodName
        // With exactly one unit, its price and unit name are shown. With any other count,
        // including zero, the price comes from minPriceUnit with the starting-price text.
        if (food.units.size == 1) {
            val model = food.units[0]
            holder.itemView.tv_ipom_price.text = model.price.removeTrailingZeros()
            holder.itemView.tv_ipom_unit.text = String.format(App.context.getString(R.string.c_place_order_menu_unit),
                    model.unit)
        } else {
            val minPriceModel = food.minPriceUnit
            holder.itemView.tv_ipom_price.text = minPriceModel.price.removeTrailingZeros()
            holder.itemView.tv_ipom_unit.text = App.context.getString(R.string.c_place_order_menu_starting_price)
        }

    }

    private fun renderCornerLabel(food: FoodModel, holder: ViewHolder) {
        // -1 marks "no icon", since it never matches a drawable id.
        val img = when (food.ZXJ) {
            FoodTag.SPECIALTY -> R.drawable.ic_menu_item_specialty
            FoodTag.NEW -> R.drawable.ic_menu_item_new
            FoodTag.RECOMMEND -> R.drawable.ic_menu_item_recommend
            else -> -1
        }
        // Temp food label wins over set food label, both win over the tag label
        val foodTypeImg = if (food.isTempFood) {
            R.drawable.ic_menu_item_temp
        } else if (food.isSetFood) {
            R.drawable.ic_menu_item_set_food
        } else {
            -1
        }
        if (foodTypeImg != -1) {
            holder.itemView.iv_ipom_tag.setImageResource(foodTypeImg)
        } else if (img != -1) {
            holder.itemView.iv_ipom_tag.setImageResource(img)
        } else {
            // Clearing the image matters because holders are reused and would otherwise keep the
            // previous food's icon.
            holder.itemView.iv_ipom_tag.setImageDrawable(null)
        }
    }

    private fun renderSoldOut(food: FoodModel, holder: ViewHolder) {
        // A food with foodCanSale false gets its own label and skips the bundle checks. Any other
        // value resets both views before the bundle decides.
        when (food.foodCanSale) {
            false -> {
                holder.itemView.iv_ipom_sold_out_label.visibility = View.VISIBLE
                holder.itemView.tv_ipom_remain.visibility = View.GONE
                holder.itemView.iv_ipom_sold_out_label.setImageDrawable(ContextCompat.getDrawable(holder.itemView.context,R.drawable.ic_menu_food_sell))
                return
            }
            else -> {
                holder.itemView.iv_ipom_sold_out_label.visibility = View.GONE
                holder.itemView.tv_ipom_remain.visibility = View.GONE
            }
        }
        // hideSoldOut returns Unit, so the elvis operator can both hide the views and leave the
        // method.
        val bundle = soldOutBundle ?: return hideSoldOut(holder)
        if (food.units.size == 1) {
            val unit = food.units[0]
            val soldOutFood = bundle.getSoldOut(food, unit) ?: return hideSoldOut(holder)
            val qty = soldOutFood.qty

            // Since the count is checked apart from the label, 0.5 shows "0.5" with a label, and
            // 50 shows "50" with no label.
            if (qty < SHOW_SOLD_OUT_QUANTITY_THRESHOLD) {
                holder.itemView.tv_ipom_remain.visibility = View.VISIBLE
                holder.itemView.tv_ipom_remain.text = qty.removeTrailingZeros()
            } else {
                holder.itemView.tv_ipom_remain.visibility = View.GONE
            }

            if (soldOutFood.isSoldOut) {
                holder.itemView.iv_ipom_sold_out_label.visibility = View.VISIBLE
                holder.itemView.iv_ipom_sold_out_label.setImageResource(R.drawable.ic_menu_item_sold_out)
            } else {
                when {
                    // Foods that are not yet sold out but have 10 or fewer left get the
                    // pre-sold-out label. For example, 10 shows it and 10.5 does not.
                    qty <= BigDecimal.TEN -> {
                        holder.itemView.iv_ipom_sold_out_label.visibility = View.VISIBLE
                        holder.itemView.iv_ipom_sold_out_label.setImageResource(R.drawable.ic_menu_item_pre_sold_out)
                    }
                    else -> {
                        holder.itemView.iv_ipom_sold_out_label.visibility = View.GONE
                    }
                }
            }

        } else {
            // Multi-unit foods never show a count. The label was already hidden above, so it
            // appears only when every unit is sold out. An empty units list leaves allSoldOut true
            // and shows the sold-out label.
            holder.itemView.tv_ipom_remain.visibility = View.GONE
            // A multi-unit food counts as sold out only when every unit is sold out
            var allSoldOut = true
            for (unit in food.units) {
                val soldOutFood = bundle.getSoldOut(food, unit)
                // A unit missing from the bundle counts as available.
                if (soldOutFood == null || !soldOutFood.isSoldOut) {
                    allSoldOut = false
                    break
                }
            }
            if (allSoldOut) {
                holder.itemView.iv_ipom_sold_out_label.visibility = View.VISIBLE
                holder.itemView.iv_ipom_sold_out_label.setImageResource(R.drawable.ic_menu_item_sold_out)
            }
        }


    }

    private fun hideSoldOut(holder: ViewHolder) {
        holder.itemView.iv_ipom_sold_out_label.visibility = View.GONE
        holder.itemView.tv_ipom_remain.visibility = View.GONE
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        init {
            itemView.vg_ipom_container.setOnClickListener {
                // A negative index or one at or past realItemCount means the tapped cell is a
                // dummy cell, so the tap is ignored.
                val position = getIndexOfPosition(layoutPosition)
                if (position < 0 || realItemCount <= position) {
                    return@setOnClickListener
                }
                onItemClickListener?.invoke(foods[position])
            }
        }
    }
}

/*
 * Renders menu foods as list rows. Each row gets a background that repeats every three positions,
 * a name and price text, an optional add button, and a sold-out or low-stock overlay taken from
 * soldOutBundle. Replacing foods or soldOutBundle rebinds all rows. Each bind runs renderBg, then
 * renderFoodHolder, then renderSoldOut on the same recycled view, so each step must set every view
 * it touches. A tap on the row goes to onItemClickListener, and a tap on the add button goes to
 * onButtonItemClickListenr.
 */
package com.pelvatix.mendianbao.v3.app.placeorder.menu

import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.util.formatPrice
import com.pelvatix.mendianbao.v3.app.util.not
import com.pelvatix.mendianbao.v3.app.util.rem
import com.pelvatix.mendianbao.v3.app.util.toShowOrGone
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.food.FoodModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.soldoutfood.SoldOutFoodBundle
import com.pelvatix.mendianbao.v3.pos.util.stripTrailingZeros
import kotlinx.android.synthetic.main.teasec_item_place_order_menu.view.*
import java.math.BigDecimal

class TeaSecMenuAdapter : RecyclerView.Adapter<TeaSecMenuAdapter.ViewHolder>() {
    companion object {
        private val SHOW_SOLD_OUT_QUANTITY_THRESHOLD = BigDecimal(1000)
    }

    /**
     * Called with the tapped food and its layout position.
     */
    var onItemClickListener: ((foodData: FoodModel, adapterPsition: Int) -> Unit)? = null

    /**
     * Called from btn_add_food with the food and the position it was bound at.
     */
    var onButtonItemClickListenr: ((foodData: FoodModel, adapterPsition: Int) -> Unit)? = null

    /**
     * When this is null, renderSoldOut hides the overlay on every food that can be sold.
     */
    var soldOutBundle: SoldOutFoodBundle? = null
        set(value) {
            field = value

            notifyDataSetChanged()
        }

    var foods: List<FoodModel> = emptyList()
        set(value) {
            field = value

            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v = LayoutInflater.from(parent.context)
                .inflate(R.layout.teasec_item_place_order_menu, parent, false)
        return ViewHolder(v)
    }

    override fun getItemCount(): Int = foods.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val foodData = foods[position]

        with(holder.itemView) {
            renderBg(this, position)

            renderFoodHolder(this, foodData, position)

            renderSoldOut(this, foodData)
        }
    }

    private fun renderBg(view: View, position: Int) {
        // For example, position 4 gives 1 and selects the second background, and position 6 gives
        // 0 and selects the first.
        val phi = position % 3

        with(view) {
            when (phi) {
                0 -> item_menu_food.background = ContextCompat.getDrawable(context, R.drawable.selector_teasec_bg_menu_1)
                1 -> item_menu_food.background = ContextCompat.getDrawable(context, R.drawable.selector_teasec_bg_menu_2)
                2 -> item_menu_food.background = ContextCompat.getDrawable(context, R.drawable.selector_teasec_bg_menu_3)
            }
        }
    }

    private fun renderFoodHolder(view: View, foodData: FoodModel, position: Int) {
        with(view) {
            tv_menu_food_name.text = foodNameWithUnit(foodData)
            tv_menu_food_price.text = pricePerUnit(foodData)

            // The flag passed to toShowOrGone is true only when addFood is false. A null or true
            // addFood gives false.
            rl_food_add.visibility = (foodData.addFood != null && !foodData.addFood!!).toShowOrGone()

            // The listener is set again on every bind because rows are recycled, and each one
            // captures the position it was bound at.
            btn_add_food.setOnClickListener {
                onButtonItemClickListenr?.invoke(foodData, position)
            }
        }
    }

    private fun renderSoldOut(view: View, foodData: FoodModel) {
        val context = view.context

        // Only an explicit false counts here. For those foods the sold-out overlay is hidden and
        // the not-for-sale marker is shown. A null or true value goes on to the sold-out checks.
        if (foodData.foodCanSale == false) {
            view.iv_sell.visibility = View.VISIBLE
            hideSoldOut(view)
        } else {
            view.iv_sell.visibility = View.GONE

            soldOutBundle?.let { bundle ->
                return@let when (foodData.units.size) {
                    1 -> {
                        // When the bundle has no record for the unit, the elvis after this block
                        // hides the overlay.
                        bundle.getSoldOut(foodData, foodData.units[0])
                                ?.let { soldOutModel ->
                                    val qty = soldOutModel.qty

                                    // The sold-out flag wins over the quantity, whatever the value
                                    // of qty.
                                    if (soldOutModel.isSoldOut) {
                                        view.findViewById<View>(R.id.v_menu_food_bg).visibility = View.VISIBLE
                                        view.findViewById<View>(R.id.v_menu_food_bg).setBackgroundResource(R.color.theme_teasec_transparent_red)
                                        view.findViewById<TextView>(R.id.tv_menu_food_soldout).visibility = View.VISIBLE
                                        view.findViewById<TextView>(R.id.tv_menu_food_soldout).text = not(R.string.c_place_order_menu_soldout)
                                        view.findViewById<TextView>(R.id.tv_menu_food_soldout).setTextColor(ContextCompat.getColor(context, R.color.theme_teasec_text_red))
                                    } else if (qty <= BigDecimal(10)) {
                                        // The yellow warning shows the remaining qty when it is 10
                                        // or less. For example, a qty of 10 shows the warning and
                                        // a qty of 11 shows nothing.
                                        view.findViewById<View>(R.id.v_menu_food_bg).visibility = View.VISIBLE
                                        view.findViewById<View>(R.id.v_menu_food_bg).setBackgroundResource(R.color.theme_teasec_transparent_yellow)
                                        view.findViewById<TextView>(R.id.tv_menu_food_soldout).visibility = View.VISIBLE
                                        view.findViewById<TextView>(R.id.tv_menu_food_soldout).text = rem(
                                                not(R.string.c_place_order_menu_pre_soldout),
                                                stripTrailingZeros(qty))
                                        view.findViewById<TextView>(R.id.tv_menu_food_soldout).setTextColor(ContextCompat.getColor(context, R.color.theme_teasec_text_yellow))
                                    } else {
                                        // A qty above 10 that is not sold out leaves no overlay.
                                        hideSoldOut(view)
                                    }
                                }
                                ?: hideSoldOut(view)
                    }
                    else -> {
                        // Makes one lookup per unit, with null where the bundle holds no record.
                        val soldOutList = foodData.units.map {
                            bundle.getSoldOut(foodData, it)
                        }

                        // The result is true only when every unit has a record that is sold out. A
                        // single missing record or available unit makes it false. An empty units
                        // list makes all() return true.
                        val isReallySoldOut = soldOutList
                                .all {
                                    it?.isSoldOut == true
                                }

                        // Both views get their visibility set in either case, so this branch does
                        // not call hideSoldOut.
                        view.findViewById<View>(R.id.v_menu_food_bg).visibility = isReallySoldOut.toShowOrGone()
                        view.findViewById<TextView>(R.id.tv_menu_food_soldout).visibility = isReallySoldOut.toShowOrGone()

                        if (isReallySoldOut) {
                            view.findViewById<View>(R.id.v_menu_food_bg).setBackgroundResource(R.color.theme_teasec_transparent_red)
                            view.findViewById<TextView>(R.id.tv_menu_food_soldout).setTextColor(ContextCompat.getColor(context, R.color.theme_teasec_text_red))
                            view.findViewById<TextView>(R.id.tv_menu_food_soldout).text = not(R.string.c_place_order_menu_soldout)
                        } else Unit
                    }
                }
            } ?: hideSoldOut(view)
        }
    }

    /**
     * Hides both overlay views. renderSoldOut calls it on every path that must not show an
     * overlay, so a recycled row loses any overlay from a previous food.
     */
    private fun hideSoldOut(view: View) {
        view.findViewById<View>(R.id.v_menu_food_bg).visibility = View.GONE
        view.findViewById<TextView>(R.id.tv_menu_food_soldout).visibility = View.GONE
    }

    /**
     * A single unit is added to the name through the c_place_order_detail_food_unit format. Foods
     * with zero or several units show the name alone.
     */
    private fun foodNameWithUnit(foodData: FoodModel): String {
        return if (foodData.units.size == 1) {
            String.format(not(R.string.c_place_order_detail_food_unit), foodData.foodName, foodData.units[0].unit)
        } else {
            foodData.foodName
        }
    }

    /**
     * For foods with several units, the price of minPriceUnit is put into the
     * c_place_order_menu_price_with_unit text.
     */
    private fun pricePerUnit(foodData: FoodModel): String {
        return if (foodData.units.size == 1) {
            formatPrice(foodData.units[0].price)
        } else {
            rem(not(R.string.c_place_order_menu_price_with_unit), formatPrice(foodData.minPriceUnit.price))
        }
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        init {
            itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    // Checks the position against the current foods size before reading from the
                    // list, so a click on a row that is no longer in the list is ignored.
                    if (layoutPosition < foods.size) {
                        onItemClickListener?.invoke(foods[layoutPosition], layoutPosition)
                    }
                }
            })
        }
    }
}
